/*
 * Edits a dica book held in the static pages list. currentPage is the one index every button works
 * from: showPage clamps it, and refresh draws that page through pageView and updates the page
 * label. Adding a page copies the last page's design. A photo returned by request 15 replaces the
 * selected frame's slot and opens its guide. The cart button starts ProductAsyncTask 40.
 */
package fenralix.app.dicabook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.book.FloatRect;
import app.book.LayoutBox;
import app.delivery.ConfirmationDialog;
import app.delivery.GuideDialog;
import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.output.OutputPresenter;
import fenralix.app.output.OutputProduct;
import fenralix.app.output.PageSize;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;

/**
 * The dica book editor: its pages one at a time (a frame tapped twice asks for its photo), the photo edit of a chosen
 * frame, the guide of a photo put in a frame (the part the frame prints), adding a page (with the page-add notice
 * unless turned off) and the cart (which first offers the page with an empty frame).
 */
public class DicaBookEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the book outlives any one instance of this screen and is shared by all of them;
     * nothing here clears it.
     */
    public static final List pages = new ArrayList();
    public BookInfo design;
    public SharedPreferences preferences;
    public OutputPresenter pageView;
    public int currentPage;
    /**
     * The cart entry id from key_param1 (0 when absent); put stores the id returned by putInCart,
     * so the next put passes it back.
     */
    public long cartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_edit);
        design = (BookInfo) getIntent().getSerializableExtra("designInfo");
        cartId = getIntent().getLongExtra("key_param1", 0);
        preferences = getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
        pageView = new OutputPresenter(this, new OutputProduct(), (FrameLayout) findViewById(R.id.page_container));
        ((TextView) findViewById(R.id.btn_design)).setText("페이지 추가");
        ((TextView) findViewById(R.id.btn_style)).setText("사진 편집");
        for (int id : new int[] {R.id.btn_back, R.id.btnCart, R.id.btn_prev, R.id.btn_next, R.id.btn_design, R.id.btn_style}) {
            findViewById(id).setOnClickListener(this);
        }
        showPage(0);
    }

    public void showPage(int index) {
        // Clamps to the valid range: with 3 pages, −1 becomes 0 and 5 becomes 2; with no pages,
        // min gives −1 and max raises it to 0.
        currentPage = Math.max(0, Math.min(index, pages.size() - 1));
        refresh();
    }

    public void refresh() {
        // An empty book draws nothing and leaves the page label as it was.
        if (pages.isEmpty()) {
            return;
        }
        pageView.printPage = (DicaBookPage) pages.get(currentPage);
        pageView.refresh();
        ((TextView) findViewById(R.id.txt_page_label)).setText((currentPage + 1) + " / " + pages.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_prev) {
            showPage(currentPage - 1);
        } else if (id == R.id.btn_next) {
            showPage(currentPage + 1);
        } else if (id == R.id.btn_design) {
            // The new page copies the design and option of the last page, whichever page is on
            // screen.
            DicaBookPage last = (DicaBookPage) pages.get(pages.size() - 1);
            // The new page's index is the current size, so it takes the next page number.
            DicaBookPage added = new DicaBookPage(pages.size(), design);
            added.setDesign(last.designId, last.designOption);
            pages.add(added);
            // The notice shows unless the preference has been set to false; it defaults to true.
            if (preferences.getBoolean("dicabook_pageadd_alarm", true)) {
                ConfirmationDialog notice = new ConfirmationDialog(this, "페이지 추가", "페이지가 추가되었습니다.", "", "", "");
                // a pro book's page holder (makeprobook: Product 22, 23) goes to dicabook DismissHandler 7
                boolean pro = design.productCode.equals("22") || design.productCode.equals("23");
                notice.setOnDismissListener(pro ? new DismissHandler(new fenralix.app.dicabook.probook.PageHolder(this), 7)
                        : new DismissHandler(new DicaBookPageHolder(this), 2));
                notice.show();
            }
            // Jumps to the page just added, whether or not the notice showed.
            showPage(pages.size() - 1);
        } else if (id == R.id.btn_style) {
            DicaBookPage page = (DicaBookPage) pages.get(currentPage);
            // Photo edit opens only when a frame is selected and holds a photo; otherwise the
            // button does nothing.
            if (page.selectedIndex >= 0 && page.photos.get(page.selectedIndex) != null) {
                Intent intent = new Intent(this, DicaBookPhotoEditActivity.class);
                intent.putExtra("photo", (PhotoSlot) page.photos.get(page.selectedIndex));
                startActivity(intent);
            }
        } else if (id == R.id.btnCart) {
            new ProductAsyncTask(this, 40).execute();
        }
    }

    /** The book put in the cart, its cover page drawn as its picture; off the main thread (ProductAsyncTask 40). */
    public void put() {
        DicaBookPage cover = (DicaBookPage) pages.get(0);
        // The description is comma-joined: "DB", product code, design id, page count, the cover's
        // option and a trailing comma. For example, product 22, design 7, 10 pages and option
        // "w_3" give "DB,22,7,10,w_3,". The cart gets a copy of the list, so pages added later are
        // not in it.
        cartId = ProductDesigns.putInCart(this, cartId, "DB," + design.productCode + "," + design.id + "," + pages.size() + ","
                + cover.designOption + ",", ProductDesigns.drawPage(this, cover), new ArrayList<>(pages), design.title, "*",
                design.price);
    }

    /**
     * The photo slot's guide (GuideDialog 1, its picture drawn by ActionListener 15): the photo placed, with the part
     * of it the frame prints (the middle of it in the frame's proportions).
     */
    void showSlotGuide(PhotoSlot slot, PageSize frame) {
        // An orientation of 90 or 270 swaps width and height, so a 4000×3000 photo at 90 is
        // treated as 3000×4000.
        boolean turned = slot.orientation % 180 != 0;
        slot.layoutBox = new LayoutBox();
        slot.layoutBox.width = turned ? slot.height : slot.width;
        slot.layoutBox.height = turned ? slot.width : slot.height;
        // cut is the largest scale at which the frame still fits inside the photo. A 3000×4000
        // photo with a 300×200 frame gives min(10, 20) = 10: a 3000×2000 rect with left 0 and top
        // 1000.
        float cut = Math.min(slot.layoutBox.width / frame.width, slot.layoutBox.height / frame.height);
        slot.layoutBox.items.add(new FloatRect((slot.layoutBox.width - frame.width * cut) / 2,
                (slot.layoutBox.height - frame.height * cut) / 2, frame.width * cut, frame.height * cut));
        GuideDialog guide = new GuideDialog(this, 1);
        guide.payload = slot;
        // The guide's picture is drawn by its ActionListener 15 from the slot set as its payload.
        guide.handler = new ActionListener(guide, 15);
        guide.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result of request 15 that carries data.
        if (requestCode == 15 && resultCode == RESULT_OK && data != null) {
            PhotoInfo photo = (PhotoInfo) data.getSerializableExtra("SelFile");
            DicaBookPage page = (DicaBookPage) pages.get(currentPage);
            // A missing photo, or no selected frame in range, leaves the page unchanged.
            if (photo != null && page.selectedIndex >= 0 && page.selectedIndex < page.photos.size()) {
                // The slot is built fresh from the photo's path, size and rotation, replacing
                // whatever the frame held.
                PhotoSlot slot = new PhotoSlot(photo.path, photo.width, photo.height, photo.rotation);
                page.photos.set(page.selectedIndex, slot);
                refresh();
                // The frame's size comes from the sizes entry at the same index as the slot.
                showSlotGuide(slot, (PageSize) page.sizes.get(page.selectedIndex));
            }
        }
    }
}

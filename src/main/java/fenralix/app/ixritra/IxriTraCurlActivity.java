/*
 * Runs the photobook page editor. onCreate reads the serialized book from the intent, wires the
 * pager and the buttons, and calls buildPages, which refills the shared static bookPages list and
 * the flat frameSlots vector and then points the pager at them. Clicks open dialogs or activities.
 * Their dismissal comes back through listener objects that carry small numbers, and their results
 * come back through onActivityResult, which folds the returned book, photo order, text edit or
 * replaced photo into the pages and redraws through refreshPages. Because bookPages is static, the
 * page manage screen swaps its entries directly.
 */
package fenralix.app.ixritra;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Vector;

import app.book.BookDocument;
import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.PhotoElement;
import app.book.TextElement2;
import androidx.fragment.app.FragmentActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fenralix.app.CartActivity;
import fenralix.app.download.DownloadCache;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.photoprint.CartPrints;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppUtils;
import androidx.viewpager.widget.ViewPager;
import fenralix.app.R;

/**
 * The page editor of a photobook (PHOTO_BOOK): its pages, built from the theme's layouts and the book's photos,
 * one spread at a time; the page dialogs (layout template, page layout, border colour, photo and page manage,
 * date captions), the book settings, texts and photos change them; order sends the book to the cart.
 */
public class IxriTraCurlActivity extends FragmentActivity implements View.OnClickListener {
    /** The book's pages (IxriTraPage), cover first and epilogue last. */
    public static final ArrayList bookPages = new ArrayList();

    /** The photo slots of the whole book, page after page. */
    public static final class Controller {
        /**
         * Filled by buildPages from each page's pages list in book order, so a page's slots follow
         * all the slots of earlier pages. It is cleared on every rebuild.
         */
        public final Vector frameSlots = new Vector();
    }

    public final Controller controller = new Controller();
    public BookDocument ixriTra;
    /**
     * Index into bookPages of the spread on screen. buildPages clamps it after a rebuild, and
     * showPage ignores values outside the list.
     */
    public int currentPageIndex = 0;
    public boolean ready = false;
    public CurlPagerAdapter pagerAdapter;
    public ViewPager curlPager;
    /**
     * Created with mode 1 and messaged by refreshPages. onCreate also sends one message through a
     * second handler made with mode 0.
     */
    public PageLabelHandler labelHandler;
    /** The text frame being typed in the text editor. */
    public TextElement2 editedText;
    /** The photo slot whose photo is being replaced: page, then slot. */
    public int[] replacedSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_curl);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        curlPager = findViewById(R.id.curl_pager);
        // The adapter and labelHandler must exist before buildPages runs, because buildPages hands
        // the adapter to the pager and messages labelHandler through refreshPages.
        pagerAdapter = new CurlPagerAdapter(getSupportFragmentManager());
        pagerAdapter.activity = this;
        pagerAdapter.viewPager = curlPager;
        labelHandler = new PageLabelHandler(this, 1);
        buildPages(false);
        // Every listed button goes to onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.btn_prev, R.id.btn_next, R.id.btn_setting, R.id.btn_order,
                R.id.page_apply_text, R.id.page_swap_text, R.id.page_rotate_text, R.id.page_manage_text, R.id.page_vcover_text,
                R.id.btn_home}) {
            findViewById(id).setOnClickListener(this);
        }
        new PageLabelHandler(this, 0).sendEmptyMessage(0);
    }

    /** Lays the book's pages out again from its theme and photos. */
    public void buildPages(boolean useTheme) {
        // The static list is emptied and refilled in place, so code elsewhere that reads bookPages
        // sees the new pages. useTheme is passed straight through to the book's own buildPages.
        bookPages.clear();
        bookPages.addAll(ixriTra.buildPages(this, ixriTra.pageStyle, useTheme));
        controller.frameSlots.clear();
        for (Object page : bookPages) {
            controller.frameSlots.addAll(((IxriTraPage) page).pages);
            // the cover's title frames show the title typed for the book
            for (Object text : ((IxriTraPage) page).textFrames) {
                // Only a page whose currentPage is 1, and only its frames of kind 5, take the
                // memo. This happens only when the memo is non-empty, so an empty memo leaves the
                // layout's own text and font.
                if (((IxriTraPage) page).currentPage == 1 && ((TextElement2) text).kind == 5 && !ixriTra.bookMemo.isEmpty()) {
                    ((TextElement2) text).text = ixriTra.bookMemo;
                    ((TextElement2) text).fontName = ixriTra.fontName;
                }
            }
        }
        pagerAdapter.document = ixriTra;
        pagerAdapter.pageCount = bookPages.size();
        curlPager.setAdapter(pagerAdapter);
        // Keeps the index inside the rebuilt list. For example, index 7 with 5 pages becomes 4;
        // with no pages at all it becomes -1.
        currentPageIndex = Math.min(currentPageIndex, bookPages.size() - 1);
        curlPager.setCurrentItem(currentPageIndex);
        refreshPages();
    }

    /** Shows the current spread again with its page labels. */
    public void refreshPages() {
        labelHandler.sendEmptyMessage(0);
    }

    /**
     * Indexes outside bookPages are dropped with no effect, so prev on the first spread and next
     * on the last do nothing.
     */
    public void showPage(int index) {
        if (index < 0 || index >= bookPages.size()) {
            return;
        }
        currentPageIndex = index;
        curlPager.setCurrentItem(index);
        refreshPages();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read before the dispatch, so every branch, prev and next included, needs
        // currentPageIndex to be valid in bookPages.
        IxriTraPage page = (IxriTraPage) bookPages.get(currentPageIndex);
        if (id == R.id.btn_prev) {
            showPage(currentPageIndex - 1);
        } else if (id == R.id.btn_next) {
            showPage(currentPageIndex + 1);
        } else if (id == R.id.page_apply_text) {
            // spread layout templates of the page's size, the first category shown
            TemplatePickerDialog dialog = new TemplatePickerDialog(this);
            dialog.activity = this;
            dialog.spec = page;
            dialog.items = new ArrayList();
            // A page whose currentPage is 0 lists from source 2 (designList); any other page lists
            // from source 0 (defaultList), which the loop below follows.
            dialog.source = page.currentPage == 0 ? 2 : 0;
            // The subcategory is the part of the page's file name before "_app_". A path ending in
            // "/abc_app_1.png" gives "abc", and a name without "_app_" gives an empty string.
            String file = page.getPath().substring(page.getPath().lastIndexOf('/') + 1);
            dialog.subcategory = file.contains("_app_") ? file.substring(0, file.indexOf("_app_")) : "";
            DownloadCache.load(this, dialog.source);
            // The LinkedHashSet keeps each folder once, in first-seen order, so the categories
            // have no duplicates and the first one is the folder of the first cached item.
            java.util.LinkedHashSet<String> folders = new java.util.LinkedHashSet<>();
            for (Object ref : dialog.source == 2 ? DownloadCache.designList : DownloadCache.defaultList) {
                folders.add(((app.book.ImageFileRef) ref).folder);
            }
            dialog.itemNames = folders.toArray(new String[0]);
            // With no cached items there are no categories, and category is set to an empty
            // string.
            dialog.category = dialog.itemNames.length > 0 ? dialog.itemNames[0] : "";
            dialog.selectedIndex = -1;
            dialog.loadItems();
            // The swap button stops responding while the template dialog is open. The dismissal is
            // handled by DialogDismissListener with 0.
            findViewById(R.id.page_swap_text).setClickable(false);
            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            dialog.show();
        } else if (id == R.id.page_swap_text) {
            PageSwapDialog dialog = new PageSwapDialog(this, ixriTra.bookName, ixriTra.pageStyle);
            // Each dialog gets its own number, 0 to 4, on the shared DialogDismissListener class.
            dialog.setOnDismissListener(new DialogDismissListener(this, 1));
            dialog.show();
        } else if (id == R.id.page_rotate_text) {
            SwatchGridDialog dialog = new SwatchGridDialog(this);
            dialog.setOnDismissListener(new DialogDismissListener(this, 2));
            dialog.show();
        } else if (id == R.id.page_manage_text) {
            ManageChoiceDialog dialog = new ManageChoiceDialog(this);
            dialog.setOnDismissListener(new DialogDismissListener(this, 3));
            dialog.show();
        } else if (id == R.id.page_vcover_text) {
            OptionToggleDialog dialog = new OptionToggleDialog(this);
            // The dialog starts from the page's offset value.
            dialog.mode = page.offset;
            dialog.setOnDismissListener(new DialogDismissListener(this, 4));
            dialog.show();
        } else if (id == R.id.btn_home) {
            new android.app.AlertDialog.Builder(this).setTitle("편집을 마치고 홈으로 가시겠습니까?")
                    .setItems(new String[]{"홈으로"}, new DialogItemClickListener(2, this)).show();
        } else if (id == R.id.btn_setting) {
            Intent intent = new Intent(this, IxriTraSettingActivity.class);
            intent.putExtra("PHOTO_BOOK", ixriTra);
            // Request code 12 brings the edited book back to onActivityResult, where
            // IS_SELECT_THEME decides between a full rebuild and a plain redraw.
            startActivityForResult(intent, 12);
        } else if (id == R.id.btn_order) {
            InfoDialog dialog = new InfoDialog(this);
            dialog.title = "포토북 주문";
            dialog.designName = ixriTra.bookName;
            // The dialog shows the book's name and the size name derived from coverMode. Its
            // dismissal goes to the photocard DismissListener with 10.
            dialog.sizeName = IxriTraThemeMainActivity.sizeName(ixriTra.coverMode);
            dialog.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 10));
            dialog.show();
        }
    }

    /** The book goes to the cart (put, ProductAsyncTask 30), and the cart opens. */
    public void order() {
        new ProductAsyncTask(this, 30).execute();
    }

    /** The book goes to the cart (addToBasket) with its cover drawn. */
    public void put() {
        // hardMode picks the cover letter, H or S. The cover file is drawn first, so it exists by
        // the time addToBasket decodes and sends it.
        addToBasket(this, IxriTraThemeMainActivity.sizeName(ixriTra.coverMode), ixriTra.hardMode ? "H" : "S", ixriTra.bookName,
                drawCover());
    }

    /** The book's cover drawn 1200 px wide, as the editor shows it: each photo filling its frame, over white. Gives its file. */
    String drawCover() {
        // Only the first page is drawn, so bookPages must not be empty.
        IxriTraPage cover = (IxriTraPage) bookPages.get(0);
        ArrayList<String> files = new ArrayList<>();
        ArrayList<RectF> places = new ArrayList<>();
        // Frames and slots are paired by index up to the shorter of the two lists, so any extra
        // frames or extra slots are skipped.
        for (int i = 0; i < cover.imageFrames.size() && i < cover.pages.size(); i++) {
            PhotoElement frame = (PhotoElement) cover.imageFrames.get(i);
            // An empty (null) slot leaves its frame blank over the white background.
            if (cover.pages.get(i) != null) {
                OnePageDesignSelectActivity.place(files, places, ((BookItem2) cover.pages.get(i)).path, frame.x, frame.y, frame.width, frame.height);
            }
        }
        // The scale makes the output 1200 px wide; a cover 300 units wide gives 4.0. Math.max(1f,
        // ...) keeps a zero width from dividing by zero, in which case the scale is 1200.
        return OnePageDesignSelectActivity.draw(this, "ixritra", new float[]{cover.getPageWidth(), cover.getPageHeight()},
                1200 / Math.max(1f, cover.getPageWidth()), files, places, files);
    }

    /**
     * Puts a photobook in the member's basket on the server: an item for it (the product table's photobook of its size,
     * at its price) with its cover (H hard, S soft), content (its theme or design) and its cover's picture (a file; it
     * goes to the server, as the dica book's first page does).
     */
    public static void addToBasket(Context context, String size, String cover, String content, String picture) {
        try {
            // The product row for this server name, type UT, size and content supplies both the
            // price and the display name. A row without product_name falls back to the default
            // name.
            JSONObject product = ProductDesigns.productRow("ixritra_information", "UT", size, content);
            int price = ProductDesigns.price(product);
            JSONArray basket = CartActivity.readBasket(context);
            JSONObject item = new JSONObject();
            // basket_no is one past the current basket length, so with three items the new one is
            // numbered 4.
            item.put("basket_no", String.valueOf(basket.length() + 1));
            item.put("book_server", "ixritra_information");
            item.put("book_type", "UT");
            item.put("book_size", size);
            item.put("book_cover", cover);
            item.put("book_content", content);
            item.put("book_name", product.optString("product_name", "포토북"));
            item.put("book_price", price);
            item.put("quantity", 1);
            // The cover file is decoded to a bitmap and sent along with the current time in
            // milliseconds. Whatever sendPicture returns is stored as the preview URL.
            item.put("preview_image_url", CartPrints.sendPicture(System.currentTimeMillis(), BitmapFactory.decodeFile(picture)));
            basket.put(item);
            // The whole basket array is posted, the old items together with the new one, not just
            // the new item.
            AppUtils.httpPost(CartActivity.basketUrl(context), basket.toString());
        } catch (JSONException e) {
            Log.w("IxriTraCurlActivity", "order: " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or a result without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10) {
            // page manage: the book with its pages in their new order (the spreads were swapped in place)
            ixriTra = (BookDocument) data.getSerializableExtra("PHOTO_BOOK");
            // Only the book and the adapter's document are replaced. bookPages is not rebuilt
            // here, because the page manage screen swapped its entries in the static list already.
            pagerAdapter.document = ixriTra;
            refreshPages();
        } else if (requestCode == 11) {
            // photo manage: the book's photos in their new order, handed to the pages slot by slot
            ixriTra = (BookDocument) data.getSerializableExtra("REORDER_IXRITRA");
            // Photos are handed out in order across the pages. With pages of 1, 2 and 2 slots and
            // four photos, the fourth photo goes to the last page's first slot, and that page's
            // second slot keeps its old photo.
            int next = 0;
            for (Object o : bookPages) {
                IxriTraPage page = (IxriTraPage) o;
                for (int slot = 0; slot < page.pages.size() && next < ixriTra.photos.size(); slot++) {
                    page.pages.set(slot, ixriTra.photos.get(next++));
                }
            }
            refreshPages();
        } else if (requestCode == 12) {
            // settings: a new theme lays the pages out again; the photos were handed out by the settings
            ixriTra = (BookDocument) data.getSerializableExtra("PHOTO_BOOK");
            // A theme change empties the book's page list and rebuilds every page. Any other
            // settings change keeps the current pages and only redraws them.
            if (data.getBooleanExtra("IS_SELECT_THEME", false)) {
                ixriTra.pages.clear();
                buildPages(false);
            } else {
                pagerAdapter.document = ixriTra;
                refreshPages();
            }
        } else if (requestCode == 13 && editedText != null) {
            editedText.text = data.getStringExtra("strText");
            // A missing fontSize keeps the current size, and a missing fontColor defaults to
            // opaque black.
            editedText.fontSize = data.getIntExtra("fontSize", editedText.fontSize);
            editedText.fontName = data.getStringExtra("strFont");
            int color = data.getIntExtra("fontColor", 0xFF000000);
            // The packed ARGB colour is split into its channels and the alpha is dropped. For
            // example, 0xFF3366CC gives red 0x33, green 0x66 and blue 0xCC.
            editedText.red = (color >> 16) & 0xFF;
            editedText.green = (color >> 8) & 0xFF;
            editedText.blue = color & 0xFF;
            // Align code 1 means left and 2 means right; anything else, including a missing extra,
            // means centre.
            int align = data.getIntExtra("textAlign", 0);
            editedText.align = align == 1 ? android.graphics.Paint.Align.LEFT
                    : align == 2 ? android.graphics.Paint.Align.RIGHT : android.graphics.Paint.Align.CENTER;
            refreshPages();
        } else if (requestCode == 14 && replacedSlot != null) {
            BookItem2 photo = (BookItem2) data.getSerializableExtra("SelFile");
            // The new photo takes its date taken as its caption. replacedSlot holds the page index
            // first and then the slot index within that page.
            photo.caption = photo.dateTaken;
            ((IxriTraPage) bookPages.get(replacedSlot[0])).pages.set(replacedSlot[1], photo);
            refreshPages();
        }
    }
}

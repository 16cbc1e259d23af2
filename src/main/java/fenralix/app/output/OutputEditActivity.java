/*
 * Edits an output product page by page, with the pages held in the static pages list that the make
 * screen fills before starting this screen. currentPage points into that list: loadPage clamps the
 * index and hands the page to the OutputPresenter, and every redraw goes through pageHandler. The
 * design, style and page-label buttons open dialogs whose dismiss listeners apply the choice, with
 * design-ID variants when the product code is 22. Save checks that every frame has a photo, then
 * ProductAsyncTask 31 calls putInCart; kind 33 does the same on a memory trim.
 */
package fenralix.app.output;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.delivery.ConfirmDialog;
import app.delivery.GuideCheckDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.output.designid.DesignIdEditFragment;
import fenralix.app.output.designid.DesignIdFragment;
import fenralix.app.output.designid.DesignIdPreviewFragment;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;

/**
 * The output product editor (slogans, posters, postcards, design ID): one page at a time with prev/next, a tap on a
 * frame twice picks its photo, the design and style buttons change the page's design (with a resolution check) or
 * its background, the page label previews another design, and save puts the product in the cart.
 */
public class OutputEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so the make screen can fill it before this activity exists; it outlives the activity
     * and is replaced wholesale on the next make.
     */
    public static final List<PrintPage> pages = new ArrayList<>();

    public OutputProduct product;
    public OutputPresenter pageView;
    public int currentPage;
    public boolean loadFinished;
    public boolean fromCart;
    /**
     * 0 for a new item; putInCart passes the current id and keeps the one returned, so later saves
     * use that id.
     */
    public long cartId;
    public int dialogState;
    /**
     * Working copies of the product's paper and colour options; applySettings writes them back.
     */
    public int paperMode;
    public int colorMode;
    public final OutputEditHandler loadHandler = new OutputEditHandler(this, 0);
    public final OutputEditHandler pageHandler = new OutputEditHandler(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_edit);
        product = (OutputProduct) getIntent().getSerializableExtra("Product");
        fromCart = getIntent().getBooleanExtra("From_Cart", false);
        cartId = getIntent().getLongExtra("key_param1", 0);
        paperMode = product.paperMode;
        colorMode = product.colorMode;
        pageView = new OutputPresenter(this, product, (FrameLayout) findViewById(R.id.page_container));
        for (int id : new int[] {R.id.btn_back, R.id.btnCart, R.id.btn_prev, R.id.btn_next, R.id.btn_design, R.id.btn_style, R.id.txt_page_label}) {
            findViewById(id).setOnClickListener(this);
        }
        // On an empty pages list, loadPage(0) returns without touching the presenter.
        loadPage(0);
        loadHandler.sendEmptyMessage(0);
        // The postcard guide shows only for code 21 while the stored flag is true, which is also
        // the default when unset; OutputDialogListener kind 0 handles its dismiss.
        if (product.productCode == 21 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("OUTPUTPOSTCARD57_GUIDE", true)) {
            Dialog guide = new GuideCheckDialog(this, "엽서는 앞면과 뒷면을 각각 편집합니다.");
            guide.setOnDismissListener(new OutputDialogListener(this, 0));
            guide.show();
        }
    }

    /** Shows page index (its design, photos and label). */
    public void loadPage(int index) {
        if (pages.isEmpty()) {
            return;
        }
        // Clamps to the valid range, so prev on the first page or next on the last just redraws
        // the same page; e.g. with 2 pages, index 2 becomes 1.
        currentPage = Math.max(0, Math.min(index, pages.size() - 1));
        pageView.printPage = pages.get(currentPage);
        refreshViews();
    }

    public void refreshViews() {
        pageHandler.sendEmptyMessage(1);
    }

    /** Puts design on page index and shows it. */
    public void applyDesign(DesignResult design, int index) {
        // The stored page is updated first so the redraw that follows shows the new design.
        pages.get(index).setDesign(design.designId, design.designOption);
        loadPage(index);
    }

    /** The paper and colour options go into the product that the cart keeps. */
    public void applySettings() {
        product.paperMode = paperMode;
        product.colorMode = colorMode;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click reads the current page first, so pages must be non-empty whenever these
        // buttons are tapped.
        PrintPage page = pages.get(currentPage);
        boolean designId = product.productCode == 22;
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_prev) {
            loadPage(currentPage - 1);
        } else if (id == R.id.btn_next) {
            loadPage(currentPage + 1);
        } else if (id == R.id.btn_design) {
            ((Button) v).setTextColor(Color.parseColor("#00B0F0"));
            Dialog dialog = designId ? new DesignIdPreviewFragment(this, product.designs) : new DesignSelectResult(this, product.designs);
            // Dismiss kinds 2/3 for design and 4/5 for style tell OutputDialogListener which
            // dialog closed; the even kind is the design-ID variant.
            dialog.setOnDismissListener(new OutputDialogListener(this, designId ? 2 : 3));
            dialog.show();
        } else if (id == R.id.btn_style) {
            ((Button) v).setTextColor(Color.parseColor("#00B0F0"));
            Dialog dialog = designId ? new DesignIdFragment(this, product.styles) : new OutputFragment(this, product.styles);
            dialog.setOnDismissListener(new OutputDialogListener(this, designId ? 4 : 5));
            dialog.show();
        } else if (id == R.id.txt_page_label) {
            Dialog dialog = designId ? new DesignIdEditFragment(this, product.designs) : new OutputPreviewFragment(this, product.designs);
            // The page captured at click time goes to the listener, so the label dialog acts on
            // the page shown when it opened.
            dialog.setOnDismissListener(new OutputPageDialogListener(this, page, designId ? 0 : 1));
            dialog.show();
        } else if (id == R.id.btnCart) {
            save();
        }
    }

    /** Every frame must have its photo; then the pages go into the cart. */
    public void save() {
        for (PrintPage page : pages) {
            // An empty frame is a null slot, so one null on any page stops the save with a message
            // before any task starts.
            if (page.slots.contains(null)) {
                new app.delivery.MessageDialog(this, "사진이 들어가지 않은 사진틀이 있습니다.", 1).show();
                return;
            }
        }
        new ProductAsyncTask(this, 31).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == RESULT_OK && data != null) {
            PhotoInfo photo = (PhotoInfo) data.getSerializableExtra("SelFile");
            PrintPage page = pages.get(currentPage);
            // The photo lands in the current page's selected frame; an out-of-range selectedIndex,
            // such as -1 for none, drops it.
            if (photo != null && page.selectedIndex >= 0 && page.selectedIndex < page.slots.size()) {
                page.slots.set(page.selectedIndex, new PhotoSlot(photo.path, photo.width, photo.height, photo.rotation));
                refreshViews();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new ConfirmDialog(this, "편집을 종료하시겠습니까?", "예", "아니오");
        dialog.setOnDismissListener(new OutputDialogListener(this, 1));
        dialog.show();
    }

    @Override
    public void onTrimMemory(int level) {
        // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, so the auto-save runs when the UI
        // leaves view and the edit_auto_save_check preference is true or unset.
        if (level == 20 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            new ProductAsyncTask(this, 33).execute();
        }
    }

    /** Puts the product in the cart with its first page drawn, under its code, size, name and price (ProductAsyncTask 31, 33). */
    public void putInCart() {
        // The cart gets a copy of the page list and a drawing of the first page only, with the
        // price that the make screen stored on bookInfo.
        cartId = ProductDesigns.putInCart(this, cartId, code(product), ProductDesigns.drawPage(this, pages.get(0)),
                new ArrayList<>(pages), product.bookInfo.title, size(product), product.bookInfo.price);
    }

    /** The product's order code: NA, its product code, its design, and its options (paperMode then colorMode, 1 ticked). */
    public static String code(OutputProduct product) {
        // Paper and colour modes are joined with no separator; e.g. code 11, design d1, paper 1
        // and colour 0 give NA,11,d1,10, with a trailing comma.
        return "NA," + product.productCode + "," + product.bookInfo.id + "," + product.paperMode + product.colorMode + ",";
    }

    /** The product's size: a design ID's own, the others' by their product code. */
    public static String size(OutputProduct product) {
        return product.productCode == 22 ? product.bookInfo.size : util.ImageUtil.getSizeString(product.productCode);
    }
}

/*
 * Runs the photobook editor over the spreads that the design screen left in the static pages list,
 * filling their photo places from the picked photos. onCreate builds photos from the bookmarks in
 * place order. placed is the shared cursor into that list, used both by auto fill, which walks the
 * spreads one posted step at a time, and by manual taps. After auto fill, guidePages builds one
 * session of page entries, and showPage walks pageIndex through it. The static fields are shared
 * with other screens and outlive this activity; every create reloads pageList and productInfo.
 */
package fenralix.app.newphotobook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import app.book.BookItem2;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.FloatRect;
import app.book.FramePart;
import app.book.ImageFile2;
import app.book.LayoutBox;
import app.book.PageLayoutParser;
import app.book.PhotoItem;
import app.delivery.ActivityDialog;
import app.delivery.GuideDialog;
import app.handler.ActionListener;
import fenralix.app.Owner;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * The photobook editor ("Product", "Design"): the book's spreads (pages, from IxriTraDesignUpdateActivity) one at a
 * time, and the photos picked for them (BookMarkList.bookmarks). The edit guide offers auto edit (the photos put in the
 * places spread by spread, the progress shown) or manual edit (a tap on the spread puts the next photo in its next
 * empty place); an inner spread may take another of the design's layouts (IxriTraPreviewFragment), a spread's text
 * (the cover's title) is typed in InputTextActivity1, the cover changes between soft and hard (IxriTraSettingActivity,
 * which writes the title on a hard cover's spine); after auto edit the page guide shows the spreads one by one (GuideDialog 0,
 * PageDialogListener); order makes the book (IxriTraMakeProductActivity).
 */
public class IxriTraEditActivity extends Owner implements View.OnClickListener {
    /**
     * Filled by IxriTraDesignUpdateActivity before this screen starts; index 0 is the cover.
     */
    public static Vector<IxriTraSession> pages = new Vector<>();
    /**
     * Holds only the session that guidePages builds, so sessionIndex stays 0.
     */
    public static ArrayList sessions = new ArrayList();
    /**
     * A copy of pages, taken again on every create.
     */
    public static ArrayList pageList = new ArrayList();
    public static app.book.PageSettings setting;
    public static EditState editState = new EditState();
    public static IxriTraBookData bookData = new IxriTraBookData();
    /**
     * Rebuilt on every create; the order button hands this same object to
     * IxriTraMakeProductActivity.
     */
    public static IxriTraProductInfo productInfo = new IxriTraProductInfo();
    public BookInfo design;
    /** The photos picked, in the order of their places; placed counts those put in the spreads. */
    public ArrayList<ImageFile2> photos = new ArrayList<>();
    /**
     * Index of the next photo to place; it is checked against photos.size() before each increment,
     * so it never goes past it.
     */
    public int placed;
    /**
     * Index into pages of the spread on screen.
     */
    public int currentPage;
    /**
     * pageIndex names both the guide entry and the spread rendered for it.
     */
    public int pageIndex;
    public int sessionIndex;
    public int progressCount;
    public boolean autoMode;
    /**
     * While true, onClick ignores every tap, including prev and next.
     */
    public boolean busy;
    /** The page guide's "don't show again" box was ticked (PageDialogListener). */
    public boolean doNotShowAgain;
    public TextView titleView;
    public TextView currentPageText;
    public TextView totalPageText;
    public View progressLayout;
    public ImageView spreadView;
    /** The loading picture shown while auto edit runs. */
    public IxriTraEditFragment loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_edit);
        // A fresh product every time, so a cover change made for an earlier book does not carry
        // over.
        productInfo = new IxriTraProductInfo();
        productInfo.code = getIntent().getIntExtra("Product", 3);
        design = (BookInfo) getIntent().getSerializableExtra("Design");
        titleView = findViewById(R.id.title_text);
        titleView.setText("포토북 " + ImageUtil.productSize(productInfo.code) + " - " + design.title);
        currentPageText = findViewById(R.id.current_page_text);
        totalPageText = findViewById(R.id.total_page_text);
        progressLayout = findViewById(R.id.progress_layout);
        spreadView = findViewById(R.id.spread_image);
        // One listener serves all the buttons and the spread picture; onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.btn_prev, R.id.btn_next, R.id.btn_layout, R.id.btn_text, R.id.btn_cover, R.id.btn_order, R.id.spread_image}) {
            findViewById(id).setOnClickListener(this);
        }
        pageList.clear();
        pageList.addAll(pages);
        // Built once here, so later changes to the bookmarks are not seen by this screen.
        photos = pickedPhotos();
        refresh();
        // The edit guide opens unless the pref is exactly 1.
        if (AppUtils.getPrefInt(this, "ixritra_autoedit_guide") != 1) {
            new ActivityDialog(this).show();
        }
    }

    /** The photos of BookMarkList.bookmarks by their places: the device's photos, and the albums' copies (AsyncLoadTask 4). */
    static ArrayList<ImageFile2> pickedPhotos() {
        // An insertion sort of the bookmarks by startX, then by startY; the strict comparisons
        // keep equal ones in bookmark order. For example, (2,0), (1,5), (1,3) become (1,3), (1,5),
        // (2,0).
        ArrayList<BookMark> marks = new ArrayList<>();
        for (Object item : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) item;
            int at = marks.size();
            while (at > 0 && (marks.get(at - 1).startX > mark.startX
                    || marks.get(at - 1).startX == mark.startX && marks.get(at - 1).startY > mark.startY)) {
                at--;
            }
            marks.add(at, mark);
        }
        ArrayList<ImageFile2> photos = new ArrayList<>();
        for (BookMark mark : marks) {
            ImageFile2 photo = new ImageFile2();
            // pageIndex 0 means a device photo looked up by id. Any other value picks an album,
            // and the copy's path is that album's ALBUM_PATHS entry plus the file name and
            // "_.jpg".
            if (mark.pageIndex == 0) {
                PhotoInfo info = PhotoRepository.findPhoto(mark.bookId);
                photo.filePath = info.path;
                photo.width = info.width;
                photo.height = info.height;
            } else {
                PhotoItem item = BookMarkList.pending.elementAt(mark.pageIndex).findElement(mark.bookId);
                photo.filePath = AppConstants.ALBUM_PATHS[mark.pageIndex] + item.fileName + "_.jpg";
                photo.width = item.width;
                photo.height = item.height;
            }
            // The label is the text after the last slash, or the whole path when there is no
            // slash.
            photo.label = photo.filePath.substring(photo.filePath.lastIndexOf('/') + 1);
            photos.add(photo);
        }
        return photos;
    }

    /** Starts the automatic (1) or manual (0) filling of the spreads from the first one. */
    public void startEdit(int mode) {
        // Auto mode restarts from photo 0 with every place emptied; manual mode keeps placed and
        // any photos already in place.
        autoMode = mode == 1;
        currentPage = 0;
        if (autoMode) {
            placed = 0;
            for (IxriTraSession spread : pages) {
                Collections.fill(spread.bookItems, null);
            }
            loading = new IxriTraEditFragment(this);
            // The loading picture stays up until the last spread has been filled.
            loading.show();
            autoFill();
        } else {
            refresh();
        }
    }

    /** Auto edit: the current spread's places get the next photos, then the next spread does, until the last. */
    public void autoFill() {
        IxriTraSession spread = pages.get(currentPage);
        // Stops at the end of the spread or at the end of the photos. With 5 photos and spreads of
        // 1, 4 and 4 places, the cover takes photo 0, the next spread takes photos 1 to 4, and the
        // last spread keeps every place empty.
        for (int i = 0; i < spread.bookItems.size() && placed < photos.size(); i++) {
            spread.bookItems.set(i, photos.get(placed++));
        }
        progressCount++;
        currentPageText.setText(String.valueOf(currentPage + 1));
        refresh();
        // The next step is posted to the view's queue (tasks.TaskRunnable 8) rather than run
        // inside this call, so control returns to the main loop between spreads.
        if (currentPage + 1 < pages.size()) {
            currentPage++;
            spreadView.post(new tasks.TaskRunnable(this, 8));
        } else {
            // Finished: back to the cover, progress hidden, loading closed, then the page guide.
            currentPage = 0;
            busy = false;
            progressLayout.setVisibility(View.GONE);
            loading.dismiss();
            refresh();
            guidePages();
        }
    }

    /** After auto edit the page guide goes through the spreads: one session, a page (BookItem2) for each, unchecked. */
    void guidePages() {
        // Entry i has id i and stands for spread i; the same list is stored as the session's items
        // and as bookData's only page list.
        IxriTraSession book = new IxriTraSession();
        ArrayList<BookItem2> bookPages = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            BookItem2 page = new BookItem2();
            page.id = i;
            bookPages.add(page);
        }
        ((ArrayList) book.items).addAll(bookPages);
        sessions.clear();
        sessions.add(book);
        bookData.pageLists.clear();
        bookData.pageLists.add(bookPages);
        sessionIndex = 0;
        pageIndex = 0;
        showPage(0);
    }

    /**
     * The page guide (GuideDialog of this mode, its picture drawn by ActionListener 4) on the page pageIndex of the
     * session sessionIndex: the spread's picture with its photo places; nothing once the pages are through or "don't
     * show again" was ticked (PageDialogListener).
     */
    public void showPage(int mode) {
        // A pageIndex past the last entry ends the guide without a dialog, which is how the guide
        // stops after the last spread.
        ArrayList bookPages = (ArrayList) ((IxriTraSession) sessions.get(sessionIndex)).items;
        if (doNotShowAgain || pageIndex >= bookPages.size()) {
            return;
        }
        BookItem2 page = (BookItem2) bookPages.get(pageIndex);
        Bitmap picture = pages.get(pageIndex).render(800);
        // Every page writes the same cache file, so only the page on show has its picture there.
        page.imagePath = new File(getCacheDir(), "page_guide.png").getPath();
        try (FileOutputStream out = new FileOutputStream(page.imagePath)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        page.layoutBox = new LayoutBox();
        page.layoutBox.width = picture.getWidth();
        page.layoutBox.height = picture.getHeight();
        PageLayoutParser layout = new PageLayoutParser(AppConstants.ixritraLayoutDir + pages.get(pageIndex).layout);
        // Frames are scaled from layout units to picture pixels, and max(1, ...) keeps a zero page
        // width from dividing by zero. For example, a picture width of 800 and a page width of 400
        // give a scale of 2, so a frame at x 10 with width 100 becomes 20 and 200.
        float scale = picture.getWidth() / Math.max(1f, layout.pageWidth);
        for (FramePart frame : layout.frames) {
            page.layoutBox.items.add(new FloatRect(frame.x * scale, frame.y * scale, frame.width * scale, frame.height * scale));
        }
        GuideDialog guide = new GuideDialog(this, mode);
        guide.callback = this;
        guide.payload = page;
        guide.handler = new ActionListener(guide, 4);
        guide.show();
    }

    /** Shows the spread with this index, when the book has it. */
    public void showSpread(int page) {
        // Indexes out of range are ignored, so prev on the cover and next on the last spread do
        // nothing.
        if (page >= 0 && page < pages.size()) {
            currentPage = page;
            refresh();
        }
    }

    /** Shows the current spread again. */
    public void refresh() {
        spreadView.setImageBitmap(pages.get(currentPage).render(800));
        // filled counts the places that are not null. The label names the cover alone and names
        // spread p as pages 2p-1 and 2p; for example, p 3 gives 5-6.
        int filled = 0;
        for (ImageFile2 photo : pages.get(currentPage).bookItems) {
            filled += photo == null ? 0 : 1;
        }
        ((TextView) findViewById(R.id.page_text)).setText((currentPage == 0 ? "커버" : (currentPage * 2 - 1) + "-" + currentPage * 2 + "페이지")
                + " (" + (currentPage + 1) + "/" + pages.size() + ") 사진 " + filled + "/" + pages.get(currentPage).bookItems.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (busy) {
            return;
        }
        if (id == R.id.btn_prev) {
            showSpread(currentPage - 1);
        } else if (id == R.id.btn_next) {
            showSpread(currentPage + 1);
        } else if (id == R.id.spread_image) {
            // manual edit: the next photo into the spread's next empty place
            int empty = pages.get(currentPage).bookItems.indexOf(null);
            // indexOf(null) gave the first empty place; a full spread, or no photos left, makes
            // the tap do nothing.
            if (empty >= 0 && placed < photos.size()) {
                pages.get(currentPage).bookItems.set(empty, photos.get(placed++));
                refresh();
            }
        } else if (id == R.id.btn_layout && pages.get(currentPage).type != 1) {
            // the inner spread's other layouts, previewed with its photos; the one chosen goes through DismissListener 20
            IxriTraPreviewFragment preview = new IxriTraPreviewFragment(this);
            preview.info = design;
            preview.page = pages.get(currentPage);
            preview.options.addAll(design.designs);
            preview.setOnDismissListener(new DismissListener(20, this, pages.get(currentPage)));
            // The title text turns grey as the preview opens.
            titleView.setTextColor(Color.GRAY);
            preview.show();
        } else if (id == R.id.btn_text && editedText() != null) {
            // Runs only when the spread has a text to edit; editedText is called again for each
            // extra and must return the same item.
            Intent intent = new Intent(this, InputTextActivity1.class);
            intent.putExtra("Text", editedText().value);
            intent.putExtra("Font", editedText().font);
            startActivityForResult(intent, 1);
        } else if (id == R.id.btn_cover && otherCover() > 0) {
            // the same size with the other cover: the setting screen fetches the book's layouts for it (AsyncLoadTask 5)
            DesignResult files = new DesignResult();
            files.coverLayoutFile = pages.get(0).layout;
            files.layoutFile = pages.get(pages.size() - 1).layout;
            Intent intent = new Intent(this, IxriTraSettingActivity.class);
            intent.putExtra("bookCode", ImageUtil.bookCode(otherCover()));
            intent.putExtra("spineText", design.title);
            intent.putExtra("Design", files);
            startActivityForResult(intent, 2);
        } else if (id == R.id.btn_order) {
            // Static hand-off: the order screen gets productInfo through its own static field, not
            // through the intent.
            IxriTraMakeProductActivity.product = productInfo;
            Intent intent = new Intent(this, IxriTraMakeProductActivity.class);
            intent.putExtra("Design", design);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /** The product of the book's size with the other cover (hard for soft, soft for hard); 0 when there is none. */
    int otherCover() {
        // For example, a code ending in S searches products 1 to 11 for the same size ending in H;
        // the first match wins, and 0 means none was found.
        String code = ImageUtil.bookCode(productInfo.code);
        String other = ImageUtil.productSize(productInfo.code) + (code.endsWith("S") ? "H" : "S");
        for (int product = 1; product <= 11; product++) {
            if (ImageUtil.bookCode(product).equals(other)) {
                return product;
            }
        }
        return 0;
    }

    /** The text the text button edits: the spread's first text box but the spine's; null when it has none. */
    IxriTraTextItem editedText() {
        for (IxriTraTextItem item : pages.get(currentPage).items) {
            // The first item without the spine key is returned, so a spread whose only text is the
            // spine has nothing to edit.
            if (!item.key.equals("book_textbox_seneca")) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Text and font go back to whichever item editedText finds now on the current spread.
            editedText().value = data.getStringExtra("Text");
            editedText().font = data.getStringExtra("Font");
            refresh();
        } else if (requestCode == 2 && resultCode == RESULT_OK && data.getBooleanExtra("SizeChange", false)) {
            // Only a result with SizeChange set to true switches the product to the other cover;
            // the title is then rebuilt for it.
            productInfo.code = otherCover();
            titleView.setText("포토북 " + ImageUtil.productSize(productInfo.code) + " - " + design.title);
            refresh();
        }
    }

    /** Puts the spine text and the other texts back on a spread after its layout changed. */
    public void saveTexts(int page, String spine, ArrayList<IxriTraTextItem> texts) {
        for (IxriTraTextItem item : pages.get(page).items) {
            // Every spine text box on the spread gets the spine text.
            if (item.key.equals("book_textbox_seneca")) {
                item.value = spine;
            }
        }
        for (int i = 0; i < texts.size(); i++) {
            for (IxriTraTextItem item : pages.get(page).items) {
                // Each given text goes to every item with the same key; keys the spread lacks are
                // dropped.
                if (item.key.equals(texts.get(i).key)) {
                    item.value = texts.get(i).value;
                }
            }
        }
    }

    /** Lays a spread out on the design chosen for it in the preview, its photos kept in their order as far as its places go. */
    public void openPreview(BookInfo info, DesignResult design, int page) {
        // A separate list of the current photos in their order, untouched by whatever setName does
        // to bookItems.
        ArrayList<ImageFile2> kept = new ArrayList<>(pages.get(page).bookItems);
        pages.get(page).setName(design.layoutFile);
        pages.get(page).placePhotos(kept);
        // Only the spread on screen is redrawn, so the change shows only when page is the current
        // spread.
        refresh();
    }
}

/*
 * Helpers shared by the card and sticker screens. showDesignRows fetches a product's design list
 * in the background and builds tappable rows on the main thread. askPhotos then loads the tapped
 * design's template off the main thread, clears earlier picks and opens the picker through pick.
 * picked and pickAgain handle the picker's result and a retry. After picking, pickedPhotos turns
 * the shared bookmark list into file paths, and make or putInCart draws the page with draw and
 * adds it to the basket. Template and sticker files are kept under AppConstants.templatePath and
 * downloaded only when absent.
 */
package fenralix.app.photocard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.book.BookItem;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;
import download.ProductList;
import fenralix.app.R;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.transparentphotocard.BookPageParser;
import fenralix.app.transparentphotocard.ImageFrameItem;
import fenralix.app.tumbler.ProductDesigns;
import util.AppConstants;
import util.AppUtils;

/**
 * The one-page designs of the sticker and card products: a product's design list from the server (its folder's
 * list.json, items of app.book.BookItem whose xml is the design's page template), the template fetched with its
 * background into AppConstants.templatePath and read (BookPageParser.load), and the page drawn with the picked photos.
 */
public final class CardTemplates {
    /**
     * Base of the design lists' and sticker art's paths; product folders and file names are
     * appended to it.
     */
    public static final String SERVER = "https://app100.photo-print.example//download/";
    /** The stickers' art on the server (sticker_<n>.png: the n-th sticker offered). */
    public static final String STICKER_ART = SERVER + "sticker/art/";

    private CardTemplates() {
    }

    /**
     * Shows the designs of the product's folder whose category_no is category (all when null) as the rows of the
     * screen's list (activity_card_design_select), each with its design as its tag; a tap on one hands the row to open.
     */
    public static void showDesignRows(Activity screen, String folder, String category, View.OnClickListener open) {
        // The list is loaded in doInBackground, off the main thread. onPostExecute then adds the
        // rows on the main thread, where views may be touched.
        new AsyncTask<Void, Void, ArrayList<BookItem>>() {
            @Override
            protected ArrayList<BookItem> doInBackground(Void... params) {
                return ProductList.load(screen, SERVER + folder + "/list.json");
            }

            @Override
            protected void onPostExecute(ArrayList<BookItem> designs) {
                LinearLayout rows = screen.findViewById(R.id.design_rows);
                for (BookItem design : designs) {
                    // A null category keeps every design. Otherwise only designs whose categoryNo
                    // equals it as a string are kept.
                    if (category == null || category.equals(design.categoryNo)) {
                        TextView row = new TextView(screen);
                        row.setPadding(24, 24, 24, 24);
                        row.setText(design.categoryName + " " + design.name);
                        // The tag carries the design, so the one shared listener can tell which
                        // row was tapped; PhotocardOptionActivity.onClick reads it back.
                        row.setTag(design);
                        row.setOnClickListener(open);
                        rows.addView(row);
                    }
                }
            }
        }.execute();
    }

    /** The design's page template, fetched with its background (from the template's folder) when not here yet, and read. */
    public static BookPageParser template(Context context, BookItem design) {
        AppUtils.initPaths(context);
        // Keeps everything up to and including the last slash. For an xml of "a/b/page.xml" the
        // folder is "a/b/". With no slash, lastIndexOf gives -1 and the folder is empty.
        String folder = design.xml.substring(0, design.xml.lastIndexOf('/') + 1);
        BookPageParser page = new BookPageParser();
        page.fileName = AppUtils.fileNameOf(design.xml);
        // The fetch comes before load so that the file it names is present. Load must run before
        // hasBackground and backgroundFileName are known, so the background fetch can only follow
        // it.
        fetch(folder, page.fileName);
        page.load();
        if (page.hasBackground) {
            fetch(folder, page.backgroundFileName);
        }
        return page;
    }

    private static void fetch(String folder, String name) {
        // A file already under templatePath is never downloaded again, even if the server copy has
        // changed since.
        if (!new File(AppConstants.templatePath + name).exists()) {
            AppUtils.download(folder + name, AppConstants.templatePath + name);
        }
    }

    /** The files of the picked photos (BookMarkList.bookmarks), in the order picked: a device photo's, or an album photo's copy. */
    public static ArrayList<String> pickedPhotos() {
        ArrayList<String> paths = new ArrayList<>();
        // The bookmarks are shared static state filled by the picker. Their order sets the order
        // of the paths, which draw matches to the frames one by one.
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            // pageIndex 0 marks a device photo, looked up by id. Any other index names an album
            // whose pending items and ALBUM_PATHS entry share that index: a mark with pageIndex 2
            // gives ALBUM_PATHS[2] plus its file name plus "_.jpg".
            if (mark.pageIndex == 0) {
                paths.add(PhotoRepository.findPhoto(mark.bookId).path);
            } else {
                PhotoItem item = BookMarkList.pending.elementAt(mark.pageIndex).findElement(mark.bookId);
                paths.add(AppConstants.ALBUM_PATHS[mark.pageIndex] + item.fileName + "_.jpg");
            }
        }
        return paths;
    }

    /**
     * Draws the page at its template's size: its background, the photos one a frame in order, each filling its frame,
     * then the stickers (their art files, fetched when not here) a fifth of its width each, in rows from its top left.
     * Gives the PNG written.
     */
    public static String draw(Context context, BookPageParser page, ArrayList<String> photos, java.util.List<String> stickers) {
        ArrayList<String> files = new ArrayList<>();
        ArrayList<RectF> places = new ArrayList<>();
        if (page.hasBackground) {
            // The background goes in first, at 0,0 with the page's full width and height.
            OnePageDesignSelectActivity.place(files, places, AppConstants.templatePath + page.backgroundFileName, 0, 0,
                    page.getWidth(), page.getHeight());
        }
        // Stops at the shorter of frames and photos. With 4 frames and 3 photos, frames 0 to 2 are
        // filled and the last stays empty; any extra photos are dropped.
        for (int i = 0; i < page.imageFrames.size() && i < photos.size(); i++) {
            ImageFrameItem frame = (ImageFrameItem) page.imageFrames.get(i);
            OnePageDesignSelectActivity.place(files, places, photos.get(i), frame.x, frame.y, frame.width, frame.height);
        }
        // The side of a sticker cell, five cells to a row: a page 1000 wide gives squares 200
        // wide.
        float side = page.getWidth() / 5;
        for (int i = 0; i < stickers.size(); i++) {
            fetch(STICKER_ART, stickers.get(i));
            // i % 5 picks the column and i / 5 the row. The seventh sticker (i = 6) lands in
            // column 1, row 1, at (200, 200) on a page 1000 wide.
            OnePageDesignSelectActivity.place(files, places, AppConstants.templatePath + stickers.get(i), i % 5 * side, i / 5 * side,
                    side, side);
        }
        return OnePageDesignSelectActivity.draw(context, page.fileName, new float[] {page.getWidth(), page.getHeight()}, 1,
                files, places, photos);
    }

    /**
     * Puts the design's order in the member's basket: its template drawn with the picked photos and the stickers (their
     * art files) on the page, under its order code and size, at the product table's price for them.
     */
    public static void putInCart(Activity activity, BookItem design, String code, String size, java.io.Serializable product,
                                 java.util.List<String> stickers) {
        // template may download files, so this overload belongs off the main thread, where make
        // runs it.
        putInCart(activity, design, template(activity, design), pickedPhotos(), stickers, code, size, product);
    }

    /** The same with the design's template (page) read already and drawn with these pictures, one a frame, and stickers. */
    public static void putInCart(Activity activity, BookItem design, BookPageParser page, ArrayList<String> photos,
                                 java.util.List<String> stickers, String code, String size, java.io.Serializable product) {
        // The title is the design's category name and name joined by a space, as the rows of
        // showDesignRows show them. The price is the product table row for this code and size.
        ProductDesigns.putInCart(activity, 0, code, draw(activity, page, photos, stickers), product,
                design.categoryName + " " + design.name, size, ProductDesigns.price(ProductDesigns.productRow(code, size)));
    }

    /**
     * Fetches the design's template off the main thread and gives it to the screen as kind says (0 keeps it in the
     * task alone, 1 as the sticker sheet's page, 2 as the photo cards' page); then the picker screen is asked
     * (request 1, with the screen's extras) for a photo a frame of it, each at least its frame's size.
     */
    public static AsyncTask askPhotos(Activity screen, BookItem design, Class<?> picker, int kind) {
        return new AsyncTask<Void, Void, BookPageParser>() {
            @Override
            protected BookPageParser doInBackground(Void... params) {
                return template(screen, design);
            }

            @Override
            protected void onPostExecute(BookPageParser page) {
                // Kind 1 replaces the sticker editor's pages with one page of this template. Kind
                // 2 stores it on the screen, so that cast holds only for a
                // PhotocardOptionActivity. Kind 0 keeps it only as this task's result, which
                // pickAgain reads with get().
                if (kind == 1) {
                    fenralix.app.sticker.StickerEditActivity.pages.clear();
                    fenralix.app.sticker.StickerEditActivity.pages.add(new fenralix.app.sticker.StickerPage(page.fileName));
                } else if (kind == 2) {
                    ((PhotocardOptionActivity) screen).page = page;
                }
                // Earlier picks are cleared before the picker opens, so pickedPhotos gives only
                // this round's photos.
                BookMarkList.bookmarks.clear();
                pick(screen, page, picker);
            }
        }.execute();
    }

    /** Asks the picker for a photo a frame of the template (request 1), the first frame's size the smallest taken. */
    static void pick(Activity screen, BookPageParser page, Class<?> picker) {
        // The minimum comes from frame 0 alone and is sent for every photo. The casts truncate, so
        // a first frame of 600.7 by 900.2 asks for at least 600 by 900, with IMG_COUNT set to the
        // number of all frames.
        ImageFrameItem frame = (ImageFrameItem) page.imageFrames.get(0);
        screen.startActivityForResult(new Intent(screen, picker).putExtras(screen.getIntent()).putExtra("IMG_COUNT", page.imageFrames.size())
                .putExtra("MIN_WIDTH", (int) frame.width).putExtra("MIN_HEIGHT", (int) frame.height), 1);
    }

    /**
     * An update screen's pick (request 1): back on the picker asks the screen's stop question (its 그만두기 goes back to
     * the design list); the picks go on to next, with the screen's extras, in the screen's place.
     */
    public static void picked(Activity screen, int requestCode, int resultCode, Class<?> next) {
        // A cancelled pick doesn't finish the screen here. onBackPressed shows the screen's stop
        // question, and the return skips the finish below.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            screen.onBackPressed();
            return;
        }
        // A transition of 0,0 puts the next screen in this one's place without animation.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            screen.startActivity(new Intent(screen, next).putExtras(screen.getIntent()));
            screen.overridePendingTransition(0, 0);
        }
        // Reached for OK and for any other request or result, so the screen closes in every case
        // except a cancelled request 1.
        screen.finish();
    }

    /**
     * 계속하기 on an update screen's stop question: once its template is loaded (askPhotos' load), the picker again,
     * with the picks made; while it loads, the load goes on to the picker itself.
     */
    public static void pickAgain(Activity screen, AsyncTask load, Class<?> picker) {
        // Only a finished, uncancelled load holds a template to reuse, and get() then returns at
        // once without blocking. While the load still runs this does nothing; the load's own
        // onPostExecute opens the picker.
        if (load.getStatus() == AsyncTask.Status.FINISHED && !load.isCancelled()) {
            try {
                pick(screen, (BookPageParser) load.get(), picker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A make screen's load: the design's order (putInCart) put in the basket off the main thread (ProductAsyncTask 24),
     * then the cart in the screen's place.
     */
    public static AsyncTask make(Activity screen, BookItem design, String code, String size, java.io.Serializable product,
                                 java.util.List<String> stickers) {
        // The task gets the mode 24 and these inputs as given. The returned task lets the screen
        // follow the load.
        ProductAsyncTask task = new ProductAsyncTask(screen, 24);
        task.input = new Object[] {design, code, size, product, stickers};
        return task.execute();
    }
}

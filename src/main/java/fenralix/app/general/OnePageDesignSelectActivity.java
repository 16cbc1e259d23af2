/*
 * Base screen for one-page products; a subclass supplies the server folder, device folder, layout
 * reader, order code and layer list. A tap on a listed design runs choose, which fetches the
 * layout if needed, reads it off the main thread and opens the picker for one photo a frame.
 * onActivityResult turns the bookmarks into photo paths and starts ProductAsyncTask 29, which
 * leads to put, draw and the cart. design, layout and photos carry state between these steps.
 */
package fenralix.app.general;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.phonecase.PhoneCasePhotoSettingActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppConstants;
import util.AppUtils;

/**
 * The design list of a one-page product whose layout file brings its art along (the photo button's BookLayout, the
 * mug cup's BookLayoutLoader): the designs of the product's list.json (AsyncLoader 12); a design's layout is fetched
 * and read, a photo is picked for each of its frames (SinglePageSelectImageActivity), and the product, drawn with
 * them, goes into the cart under its order code at the product table's price.
 */
public abstract class OnePageDesignSelectActivity extends BaseActivity {
    /**
     * Raw list of BookInfo taken from the third loaded list; choose indexes it by row position.
     */
    public ArrayList designs = new ArrayList();
    /**
     * The design last tapped; choose reads its first image's layout name and put reads its title.
     */
    public BookInfo design;
    /** The chosen design's layout, as its reader made it. */
    public Serializable layout;
    /** The photos picked, one a frame in the order picked. */
    public final ArrayList<String> photos = new ArrayList<>();

    /** The product's folder on the server (list.json, xml/, background/, icon/). */
    public abstract String base();

    /** The product's folder on the device. */
    protected abstract String folder();

    /** Reads the layout file (its missing art fetched) into layout, for design; gives its frame count. */
    protected abstract int readLayout(String path);

    /** The layout's order code. */
    protected abstract String orderCode();

    /** The layout's size, and its layers in drawing order: each background, each frame with its photo, each icon. */
    protected abstract float[] layers(ArrayList<String> photos, ArrayList<String> files, ArrayList<RectF> places);

    /** Adds a layer: the file drawn in the place x, y, width, height. */
    public static void place(ArrayList<String> files, ArrayList<RectF> places, String file, float x, float y, float w, float h) {
        // files and places stay parallel, so the i-th file is drawn in the i-th rect and every add
        // must go to both.
        files.add(file);
        // Turns size into edges: place(f, p, "a.png", 10, 20, 100, 50) gives left 10, top 20,
        // right 110, bottom 70.
        places.add(new RectF(x, y, x + w, y + h));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    /** Shows the loaded list ({categories, designs by category, designs}): a row a design, a tap choosing it. */
    public void showDesigns(Object[] lists) {
        // Replaces the list and removeAllViews drops the old rows, so a second call redraws
        // without duplicates.
        designs = (ArrayList) lists[2];
        LinearLayout rows = findViewById(R.id.item_rows);
        rows.removeAllViews();
        for (int i = 0; i < designs.size(); i++) {
            BookInfo info = (BookInfo) designs.get(i);
            TextView row = new TextView(this);
            row.setPadding(24, 24, 24, 24);
            // The price is grouped by the default locale, e.g. 15000 shows as 15,000원.
            row.setText(info.title + "  " + String.format("%,d원", info.price));
            // Copied to a final local so each row's lambda chooses its own design.
            final int index = i;
            row.setOnClickListener(v -> choose(index));
            rows.addView(row);
        }
    }

    /** Fetches and reads the design's layout, then asks for a photo a frame. */
    void choose(int index) {
        // Set before the task runs, so the background step and the later put see the chosen
        // design.
        design = (BookInfo) designs.get(index);
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Only the first image's xmlName is used as the layout file.
                String name = ((DesignResult) design.images.get(0)).xmlName;
                String path = AppConstants.storageDir + folder() + "/xml/" + name;
                // A file already in storageDir is reused and never fetched again while the local
                // copy exists.
                if (!new File(path).exists()) {
                    AppUtils.download(base() + "xml/" + name, path);
                }
                // readLayout runs on the background thread, and its frame count becomes IMG_COUNT
                // for the picker.
                return readLayout(path);
            }

            @Override
            protected void onPostExecute(Integer frames) {
                // Bookmarks are shared state; clearing them starts the pick with no earlier
                // bookmarks.
                BookMarkList.bookmarks.clear();
                startActivityForResult(new Intent(OnePageDesignSelectActivity.this, SinglePageSelectImageActivity.class)
                        .putExtra("product_name", folder()).putExtra("IMG_COUNT", frames), 1);
            }
        }.execute();
    }

    /** The photos picked, one a frame in the order picked: the product drawn with them goes into the cart. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled pick leaves photos and the cart untouched.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        // Rebuilt in bookmark order; a bookmark whose photo is not found adds null, so positions
        // still line up with frames.
        photos.clear();
        for (Object mark : BookMarkList.bookmarks) {
            PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) mark).bookId);
            photos.add(photo == null ? null : photo.path);
        }
        new ProductAsyncTask(this, 29).execute();
    }

    /** The product drawn with the photos picked goes into the basket; off the main thread (ProductAsyncTask 29). */
    public void put() {
        // The price comes from the product table row for this code and the "*" size.
        String code = orderCode();
        ProductDesigns.putInCart(this, 0, code, draw(photos), layout, design.title, "*",
                ProductDesigns.price(ProductDesigns.productRow(code, "*")));
    }

    /** Draws the product at its layout's size; gives the PNG file written. */
    String draw(ArrayList<String> photos) {
        ArrayList<String> files = new ArrayList<>();
        ArrayList<RectF> places = new ArrayList<>();
        // The subclass fills files and places and returns the page size, with width at [0] and
        // height at [1].
        float[] size = layers(photos, files, places);
        // Drawn at scale 1 under the device folder's name, so the file is that name plus
        // "_product.png" in the cache dir.
        return draw(this, folder(), size, 1, files, places, photos);
    }

    /**
     * The one-page products' renderer: a page of this size drawn at scale, each file in its place in order, over white:
     * art stretched to its place, each of the photos turned upright, at most 1000 px, filling its place from its centre.
     * Gives the PNG file (name_product.png) written.
     */
    public static String draw(Context context, String name, float[] size, float scale, ArrayList<String> files,
                              ArrayList<RectF> places, List<String> photos) {
        // Sizes are truncated to int and kept at least 1 px, since createBitmap rejects zero; e.g.
        // 800.6 by 0.4 at scale 1 gives 800 by 1.
        Bitmap page = Bitmap.createBitmap(Math.max(1, (int) (size[0] * scale)), Math.max(1, (int) (size[1] * scale)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // A white base so places left undrawn are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            RectF place = places.get(i);
            // A null file, such as a photo that was not found, leaves its place white.
            if (file != null) {
                // Whether a layer is a photo depends on its path being in photos, and this picks
                // both the decoding and the last flag passed to draw.
                boolean photo = photos.contains(file);
                PhoneCasePhotoSettingActivity.draw(canvas, photo ? AppUtils.decodeBitmap(1000, AppUtils.getRotation(file), file)
                        : BitmapFactory.decodeFile(file), place.left, place.top, place.width(), place.height(), scale, photo);
            }
        }
        // The name is the same on every call, so a later draw of the same product overwrites the
        // earlier file.
        File file = new File(context.getCacheDir(), name + "_product.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}

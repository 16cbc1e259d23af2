package fenralix.app.photoprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.Book;
import app.book.BookMark;
import app.book.BookItem;
import app.book.BookMarkList;
import app.book.FrameImage;
import app.book.PriceInfo;
import download.ProductList;
import fenralix.app.R;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import util.AppUtils;
import util.FileUtil;
import util.ImageUtil;

/**
 * The frame products (aluminum, diagonal, metal and canvas frames): a design's layout (its page and photo frames, the
 * XML fetched into the product's folder when missing), the photo pick it asks for, the picked photos cut to the
 * frames, and the frame drawn and put in the member's basket at the product table's price.
 */
public final class FramePrints {
    private FramePrints() {
    }

    /**
     * Reads the screen's designs (off the main thread) into designs and their layouts (fetched into the product's
     * folder dir when missing) into layouts, then shows them; kind names the screen: 0 a FrameDesignSelectActivity
     * (its loadDesigns), 1 the aluminum frames' (the config's designs).
     */
    public static void loadDesigns(Activity screen, int kind, String dir, List<BookItem> designs, List<Book> layouts) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    List<BookItem> list = kind == 1 ? aluminum.AluminumConfigDownloader.CONFIG.designs(screen)
                            : ((FrameDesignSelectActivity) screen).loadDesigns();
                    for (BookItem item : list) {
                        layouts.add(layout(screen, item.xml, dir));
                        designs.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                if (kind == 1) {
                    ((fenralix.app.aluminum.AluminumFrameDesignSelectActivity) screen).showDesigns();
                } else {
                    ((FrameDesignSelectActivity) screen).showDesigns();
                }
            }
        }.execute();
    }

    /** Adds a design's row (its picture and name) to a design list; a tap goes to the listener, the tag is the index. */
    public static void designRow(LinearLayout list, BookItem item, int index, View.OnClickListener listener) {
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_frame_design, list, false);
        app.imageloader.ImageLoader.getInstance().displayImage(item.img, (ImageView) row.findViewById(R.id.thumb), null);
        ((TextView) row.findViewById(R.id.design_name)).setText(item.name);
        row.setTag(index);
        row.setOnClickListener(listener);
        list.addView(row);
    }

    /** The design's layout: its XML at the URL, fetched into the product's folder (dir) when not there. */
    public static Book layout(Context context, String url, String dir) {
        AppUtils.initPaths(context);
        String path = ProductList.localPath(dir, url);
        if (!new File(path).isFile()) {
            AppUtils.download(url, path);
        }
        return new Book(context, path);
    }

    /**
     * The photo pick's extras for the layout: a photo for each frame, each at least the first frame's share of the
     * print (size "<width>x<height>" in inches) at 100 pixels an inch.
     */
    public static Intent pick(Intent intent, Book layout, String inches) {
        FrameImage frame = (FrameImage) layout.frames.get(0);
        return intent.putExtra("IMG_COUNT", layout.frameCount)
                .putExtra("MIN_WIDTH", ImageUtil.calcMinWidth(layout.pageWidth, inches, frame.width, inches))
                .putExtra("MIN_HEIGHT", ImageUtil.calcMinHeight(layout.pageHeight, inches, frame.height, inches));
    }

    /** The picked photos (BookMarkList.bookmarks, in their slots' order), each cut to its frame's shape. */
    public static ArrayList<fenralix.app.photoprint.id.PhotoInfo> picked(Book layout) {
        ArrayList<fenralix.app.photoprint.id.PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < layout.frameCount; i++) {
            photos.add(null);
        }
        for (Object item : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) item;
            PhotoInfo photo = PhotoRepository.findPhoto(mark.bookId);
            if (photo != null && mark.startY < photos.size()) {
                photos.set(mark.startY, placed(photo.path, (FrameImage) layout.frames.get(mark.startY)));
            }
        }
        return photos;
    }

    /** The photo of the path cut to the frame's shape, centred. */
    public static fenralix.app.photoprint.id.PhotoInfo placed(String path, FrameImage frame) {
        fenralix.app.photoprint.id.PhotoInfo photo = new fenralix.app.photoprint.id.PhotoInfo();
        photo.path = path;
        photo.loadRotation();
        photo.computeCropRect(frame.width, frame.height);
        return photo;
    }

    /** The layout drawn on white, each frame's photo (where there is one) cut into it. */
    public static Bitmap draw(Book layout, List<fenralix.app.photoprint.id.PhotoInfo> photos) {
        Bitmap page = Bitmap.createBitmap(Math.max(1, (int) layout.pageWidth), Math.max(1, (int) layout.pageHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < layout.frameCount && i < photos.size(); i++) {
            FrameImage frame = (FrameImage) layout.frames.get(i);
            Bitmap photo = photos.get(i) == null ? null : photos.get(i).cropBitmap();
            if (photo != null) {
                canvas.drawBitmap(photo, null, new RectF(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height), null);
            }
        }
        return page;
    }

    /**
     * Puts the drawn frame in the member's basket as a new item: its product-table type, size and content (design and
     * options), priced by the product table; gives whether it is in. Network work: off the main thread.
     */
    public static boolean put(Context context, String type, String size, String content, String name, Bitmap page) throws Exception {
        PriceInfo price = FileUtil.loadPriceInfo(context, type);
        return CartPrints.put(context, CartPrints.PRICE_MODE, System.currentTimeMillis(), type, size, content, name,
                price == null ? 0 : (int) price.salePrice, 1, page);
    }

    /** put with a frame product task's input: type, size, content, name and the drawn frame; false when it failed. */
    public static boolean put(Context context, Object[] input) {
        try {
            return put(context, (String) input[0], (String) input[1], (String) input[2], (String) input[3], (Bitmap) input[4]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts the drawn frame in the basket off the main thread (ProductAsyncTask 21), then opens the cart in its place;
     * when it could not be put, says so and stays.
     */
    public static void order(Activity activity, String type, String size, String content, String name, Bitmap page) {
        ProductAsyncTask task = new ProductAsyncTask(activity, 21);
        task.input = new Object[] {type, size, content, name, page};
        task.execute();
    }
}

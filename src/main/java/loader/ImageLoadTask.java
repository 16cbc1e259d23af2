/*
 * Runs one of two kinds of background work, chosen by the constructor that built it. The activity
 * form draws a quarter-scale picture of the page passed to execute and hands it, with its index,
 * to the page manage screen. The dialog form ignores execute's arguments, parses every layout file
 * under each theme's xml folder and reports progress. progressBar must be assigned before execute
 * in the dialog form, because onProgressUpdate uses it. Both forms finish on the UI thread in
 * onPostExecute.
 */
package loader;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.PhotoElement;
import fenralix.app.ixritra.IxriTraPageManageActivity;
import util.AppConstants;
import util.AppUtils;

/**
 * Photobook loads: a picture of a page for the page manage screen; for a loading dialog (mode 8) the layouts of
 * the installed themes read one by one, the spinner's bar counting them, and the dialog closes.
 */
public final class ImageLoadTask extends AsyncTask<Object, Integer, Object> {
    /**
     * This is either the page manage activity or the loading dialog, and doInBackground and
     * onPostExecute branch on its type.
     */
    public final Object owner;
    public final ImageView view;
    public final int index;
    public ProgressBar progressBar;

    public ImageLoadTask(IxriTraPageManageActivity activity, ImageView view, int index) {
        this.owner = activity;
        this.view = view;
        this.index = index;
    }

    public ImageLoadTask(Dialog dialog, int mode) {
        this.owner = dialog;
        this.view = null;
        this.index = mode;
    }

    @Override
    protected Object doInBackground(Object... pages) {
        if (owner instanceof Dialog) {
            AppUtils.initPaths(((Dialog) owner).getContext());
            java.util.ArrayList<File> layouts = new java.util.ArrayList<>();
            // A missing or unreadable base folder gives null, which the loop condition treats as
            // no themes.
            File[] themes = new File(AppConstants.baseDir).listFiles();
            for (int i = 0; themes != null && i < themes.length; i++) {
                File[] files = new File(themes[i], "xml").listFiles();
                if (files != null) {
                    layouts.addAll(java.util.Arrays.asList(files));
                }
            }
            // All files are gathered first so the total is known for the bar. Cancelling stops the
            // loop between files.
            for (int i = 0; i < layouts.size() && !isCancelled(); i++) {
                try {
                    // Parsing only checks that each layout reads, and the result is dropped. A
                    // failure is logged and skipped, so one bad file does not stop the rest.
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layouts.get(i));
                } catch (Exception e) {
                    android.util.Log.w("ImageLoadTask", layouts.get(i) + ": " + e);
                }
                // Sends the count done and then the total, for example (3, 40) after the third of
                // forty files. onProgressUpdate reads them in that order.
                publishProgress(i + 1, layouts.size());
            }
            return null;
        }
        // The activity form expects an IxriTraPage as the first argument.
        return draw((IxriTraPage) pages[0], 0.25f);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setMax(values[1]);
        progressBar.setProgress(values[0]);
    }

    /** A picture of the page at scale: white paper, its photo frames with their photos, grey where a frame is empty. */
    public static Bitmap draw(IxriTraPage page, float scale) {
        // The size is the page size times the scale, at least 1 pixel each way: an 800 by 600 page
        // at 0.25 gives 200 by 150.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (page.getPageWidth() * scale)),
                Math.max(1, (int) (page.getPageHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint empty = new Paint();
        empty.setColor(Color.LTGRAY);
        for (int i = 0; i < page.imageFrames.size(); i++) {
            PhotoElement frame = (PhotoElement) page.imageFrames.get(i);
            RectF place = new RectF(frame.x * scale, frame.y * scale, (frame.x + frame.width) * scale,
                    (frame.y + frame.height) * scale);
            Bitmap photo = null;
            // Frame i takes the photo at the same position in pages. Frames past the end of that
            // list, or with a null entry, stay empty.
            if (i < page.pages.size() && page.pages.get(i) != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding at one eighth of each side keeps memory low for a small picture. The
                // photo is then stretched to the frame's rectangle whatever its aspect.
                options.inSampleSize = 8;
                photo = BitmapFactory.decodeFile(((BookItem2) page.pages.get(i)).path, options);
            }
            // A file that fails to decode is also drawn as grey.
            if (photo == null) {
                canvas.drawRect(place, empty);
            } else {
                canvas.drawBitmap(photo, new Rect(0, 0, photo.getWidth(), photo.getHeight()), place, null);
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog form only closes its dialog, since there is no bitmap.
        if (owner instanceof Dialog) {
            ((Dialog) owner).dismiss();
            return;
        }
        // The picture goes into the view, and then the screen is told which index finished.
        view.setImageBitmap((Bitmap) result);
        ((IxriTraPageManageActivity) owner).pageLoaded(view, index);
    }
}

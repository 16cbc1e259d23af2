package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.PhotoElement;
import fenralix.app.ixritra.IxriTraPageManageActivity;

/**
 * Draws a picture of a photobook page (its photo frames with their photos) for the page manage screen.
 */
public final class ImageLoadTask extends AsyncTask<IxriTraPage, Void, Bitmap> {
    public final IxriTraPageManageActivity activity;
    public final ImageView view;
    public final int index;

    public ImageLoadTask(IxriTraPageManageActivity activity, ImageView view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }

    @Override
    protected Bitmap doInBackground(IxriTraPage... pages) {
        IxriTraPage page = pages[0];
        float scale = 0.25f;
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
            if (i < page.pages.size() && page.pages.get(i) != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                photo = BitmapFactory.decodeFile(((BookItem2) page.pages.get(i)).path, options);
            }
            if (photo == null) {
                canvas.drawRect(place, empty);
            } else {
                canvas.drawBitmap(photo, new Rect(0, 0, photo.getWidth(), photo.getHeight()), place, null);
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        activity.pageLoaded(view, index);
    }
}

package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Picasso's RequestCreator: into(view, callback) fetches the URL (or reads the file) on
 * a worker thread, applies the transformation and shows the bitmap, then tells the callback.
 */
public final class ImageRequest {
    public final String url;
    public Transformation transformation;
    public Callback callback;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequest callback(Callback callback) {
        return setCallback(callback);
    }

    public void into(ImageView view, Callback done) {
        Callback listener = done != null ? done : callback;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new java.io.FileInputStream(url)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && transformation != null) {
                    bitmap = transformation.transform(bitmap);
                }
            } catch (Exception e) {
                android.util.Log.w("ImageRequest", url + ": " + e);
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                }
                if (listener != null) {
                    if (loaded != null) {
                        listener.onSuccess();
                    } else {
                        listener.onError();
                    }
                }
            });
        }).start();
    }
}

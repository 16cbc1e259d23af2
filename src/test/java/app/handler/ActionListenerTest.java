/*
 * Loads one picture file through the image loader twice and a missing remote picture once. It
 * checks the listener's counts, the bitmaps shown, the dispatcher's job list and the cache
 * statistics. The loader finishes its work off the main thread, so waitFor polls that shared state
 * while it idles the main looper.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.image.ImageLoader;
import app.selection.ImageLoadListener;
import fenralix.app.AppDriver;

/** The app's multi-purpose handler: the image loader's dispatcher and statistics (kinds 0, 1); the Naver sign-in (25) is walked in LogoutTest. */
@RunWith(RobolectricTestRunner.class)
public class ActionListenerTest {
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 20 ms each, about 4 seconds, idling the main looper each round
        // so that results posted to it are delivered. On timeout it just returns, and the
        // assertion after it fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A picture is loaded once (dispatcher: job done, into the memory cache) and shown again from the cache; a missing one is retried, then reported. */
    @Test
    public void picturesLoadThroughTheDispatcherAndItsCache() throws Exception {
        // Starts the server that the missing picture's request goes to.
        AppDriver.useServer();
        Activity activity = Robolectric.setupActivity(Activity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design.jpg");
        // An 800×600 JPEG is written to the cache directory, and after the listener's transform it
        // comes back 400 pixels wide.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        ImageLoadListener listener = new ImageLoadListener(null, 2);
        ImageLoader loader = ImageLoader.get();
        ImageView first = new ImageView(activity);
        ImageLoader.get().load(file.getPath()).transform(listener).into(first, listener);
        waitFor(() -> listener.loaded == 1);
        assertEquals(1, listener.loaded);
        assertEquals(400, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        // An empty job list shows that the dispatcher dropped the job once it was done.
        assertTrue(loader.dispatcher.jobs.isEmpty());
        // The counts are taken before the second load, so only that load's effect is measured.
        long hits = loader.stats.hitCount;
        long misses = loader.stats.missCount;

        ImageView second = new ImageView(activity);
        ImageLoader.get().load(file.getPath()).transform(listener).into(second, listener);
        // There is no wait here: the second load is answered from the memory cache before into()
        // returns, with the very same bitmap.
        assertEquals(2, listener.loaded);
        assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
        // The hit count may be updated after the view is filled, so it is polled; the miss count
        // must stay unchanged.
        waitFor(() -> loader.stats.hitCount == hits + 1);
        assertEquals(hits + 1, loader.stats.hitCount);
        assertEquals(misses, loader.stats.missCount);

        ImageView missing = new ImageView(activity);
        ImageLoader.get().load("https://cdn.photoprint.example/download/none.png").transform(listener).into(missing, listener);
        waitFor(() -> listener.failed == 1);
        assertEquals(1, listener.failed);
        // After the failure is reported no job is left, and the view stays without a drawable.
        assertTrue(loader.dispatcher.jobs.isEmpty());
        assertEquals(null, missing.getDrawable());
    }
}

package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.naver.NaverLoginActivity;
import util.AppUtils;

/** The app's multi-purpose handler: the image loader's dispatcher and statistics (kinds 0, 1), the Naver sign-in (25). */
@RunWith(RobolectricTestRunner.class)
public class ActionListenerTest {
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A picture is loaded once (dispatcher: job done, into the memory cache) and shown again from the cache; a missing one is retried, then reported. */
    @Test
    public void picturesLoadThroughTheDispatcherAndItsCache() throws Exception {
        AppDriver.useServer();
        Activity activity = Robolectric.setupActivity(Activity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        ImageLoadListener listener = new ImageLoadListener(null, 2);
        ImageLoader loader = ImageLoader.get();
        ImageView first = new ImageView(activity);
        ImageLoader.get().load(file.getPath()).transform(listener).into(first, listener);
        waitFor(() -> listener.loaded == 1);
        assertEquals(1, listener.loaded);
        assertEquals(400, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        assertTrue(loader.dispatcher.jobs.isEmpty());
        long hits = loader.stats.hitCount;
        long misses = loader.stats.missCount;

        ImageView second = new ImageView(activity);
        ImageLoader.get().load(file.getPath()).transform(listener).into(second, listener);
        assertEquals(2, listener.loaded);
        assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
        waitFor(() -> loader.stats.hitCount == hits + 1);
        assertEquals(hits + 1, loader.stats.hitCount);
        assertEquals(misses, loader.stats.missCount);

        ImageView missing = new ImageView(activity);
        ImageLoader.get().load("https://cdn.photoprint.example/download/none.png").transform(listener).into(missing, listener);
        waitFor(() -> listener.failed == 1);
        assertEquals(1, listener.failed);
        assertTrue(loader.dispatcher.jobs.isEmpty());
        assertEquals(null, missing.getDrawable());
    }

    /** The login screen's Naver button opens Naver's sign-in once the button is laid out; signed in there, the login screen hands back its result. */
    @Test
    public void naverButtonSignsInThroughNaver() {
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("reqresult", true).putExtra("ClickData", "cart");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.login_naver).performClick();
        AppDriver.idle(100);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        Intent naver = started.intent;
        assertEquals(NaverLoginActivity.class.getName(), naver.getComponent().getClassName());
        assertEquals(10, started.requestCode);
        assertFalse(login.isFinishing());
        shadowOf(login).receiveResult(naver, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(util.ImageUtil.isLoggedIn(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("cart", shadowOf(login).getResultIntent().getStringExtra("ClickData"));
    }
}

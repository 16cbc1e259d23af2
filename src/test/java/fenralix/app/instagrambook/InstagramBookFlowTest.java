/*
 * Drives one photo-book product under Robolectric from the home message to the cart. The path runs
 * through the theme list, a theme's detail screen with download, delete and download again, the
 * making screen, the page-curl preview and the cover screen. Along the way it checks the cart's
 * basket rows. The AppDriver field starts the home screen and opens started screens, while answer
 * and lastCartItem wrap the dialog tap and basket read the test repeats. Steps must run in this
 * order: each screen is reached from the one before, and the cover check compares against the row
 * count taken after the first add.
 */
package fenralix.app.instagrambook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import selection.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class InstagramBookFlowTest {
    /**
     * Shared by the helpers and the test; it keeps the activities it has opened, which driver.last
     * looks up by class.
     */
    private final AppDriver driver = new AppDriver();

    /** Taps the button of the dialog showing, lets its dismiss run and opens what it started. */
    private void answer(int button) {
        // Uses Robolectric's latest dialog, so this must be called while the question being
        // answered is the newest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs the posted work, including the dismiss handler, before follow looks for any screen
        // that work started.
        AppDriver.idle(0);
        driver.follow();
    }

    private JSONObject lastCartItem() throws Exception {
        // Fails first if the cart screen never opened, so the basket read below belongs to an add
        // that got as far as the cart.
        assertNotNull(driver.last(CartActivity.class));
        JSONArray basket = CartActivity.readBasket(RuntimeEnvironment.getApplication());
        // optJSONObject gives null instead of throwing on an empty basket (index -1), so a
        // caller's getString then fails with a NullPointerException.
        return basket.optJSONObject(basket.length() - 1);
    }

    /**
     * instagram_make_soft_8x6: the themes with their previews, a theme downloaded, deleted and downloaded again, the
     * book made of the newest photos, into the cart from its preview and again (the same row) from its cover; the stop questions.
     */
    @Test
    public void instagramBookFromHomeToCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainHomeActivity home = driver.start();
        // The photos are added after the home screen starts but before the product is chosen;
        // these two are why the finished book below holds 2 photos.
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "b.jpg", 1600, 1200, 1000);
        driver.click(home, "instagram_make_soft_8x6");
        InstagramBookThemeMainActivity main = (InstagramBookThemeMainActivity) driver.last(InstagramBookThemeMainActivity.class);
        ViewGroup rows = main.findViewById(R.id.item_rows);
        // Two theme rows; the second theme's local file already exists before anything is
        // downloaded, while the first is fetched from its detail screen below.
        assertEquals(2, rows.getChildCount());
        assertTrue(new File(ThemeDownload.localPath(main.themes.get(1), true)).exists());
        // Back on the list asks first: cancel keeps the list open here, and the confirming answer
        // is left to the very end because it finishes this screen.
        main.onBackPressed();
        answer(R.id.cancel_button);
        assertFalse(main.isFinishing());

        rows.getChildAt(0).performClick();
        driver.follow();
        InstagramBookThemeDetailViewActivity detail = (InstagramBookThemeDetailViewActivity) driver.last(InstagramBookThemeDetailViewActivity.class);
        // Download, delete with its confirmation and download again are followed through the
        // theme's state field and the two buttons: after delete the download button reads 다운로드 and
        // delete is gone.
        detail.findViewById(R.id.download).performClick();
        AppDriver.idle(0);
        assertEquals(1, detail.theme.state);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());
        detail.findViewById(R.id.delete).performClick();
        answer(R.id.confirm_button);
        assertEquals(3, detail.theme.state);
        assertEquals("다운로드", ((Button) detail.findViewById(R.id.download)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
        detail.findViewById(R.id.download).performClick();
        // The second download must finish before ordering, since the order button below leads into
        // the making screen.
        AppDriver.idle(0);
        // the book made slowly: back asks whether to cancel (dicabook DismissHandler 24); 계속하기 keeps the screen,
        // 확인 closes it with its task cancelled, and no preview opens
        InstagramBookMakeProcessActivity make = (InstagramBookMakeProcessActivity) fenralix.app.StopQuestionTest.stopOpened(driver,
                detail.findViewById(R.id.btn_order), InstagramBookMakeProcessActivity.class, R.id.cancel_button, R.id.confirm_button, null);
        assertTrue(make.task.isCancelled());
        assertNull(driver.last(InstagramBookCurlActivity.class));
        // ordered again from the detail
        detail.findViewById(R.id.btn_order).performClick();
        driver.follow();
        InstagramBookCurlActivity curl = (InstagramBookCurlActivity) driver.last(InstagramBookCurlActivity.class);
        // The preview's book holds one photo for each device photo added at the start.
        assertEquals(2, ((InstagramBook) curl.book).photos.size());
        // into the basket, staying on the preview
        ((ViewGroup) curl.findViewById(R.id.category_cells)).getChildAt(1).performClick();
        AppDriver.idle(0);
        answer(R.id.cancel_button);
        assertFalse(curl.isFinishing());
        JSONArray basket = CartActivity.readBasket(app);
        JSONObject item = basket.optJSONObject(basket.length() - 1);
        assertEquals("HS,1,S,2,0,0,", item.getString("book_content"));
        assertEquals(29000, item.getInt("price"));
        // Row count after the first add; ordering again from the cover must leave it unchanged.
        int cartRows = basket.length();

        ((ViewGroup) curl.findViewById(R.id.category_cells)).getChildAt(0).performClick();
        answer(R.id.confirm_button);
        InstagramBookCoverActivity cover = (InstagramBookCoverActivity) driver.last(InstagramBookCoverActivity.class);
        assertTrue(cover.getIntent().getBooleanExtra("FromCurl", false));
        ((EditText) cover.findViewById(R.id.cover_title)).setText("우리 여름");
        // Ordering from the cover shows two dialogs in turn, each answered with btn_ok; the second
        // is the theme download notice, whose text is read before it is answered.
        cover.findViewById(R.id.btn_order).performClick();
        AppDriver.idle(0);
        answer(R.id.btn_ok);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(notice.getWindow().getDecorView()).contains("여름 테마를 다운로드 합니다."));
        answer(R.id.btn_ok);
        assertTrue(cover.isFinishing());
        // the book ordered again from its cover replaces its row
        assertEquals("인스타그램북 우리 여름", lastCartItem().getString("book_name"));
        assertEquals(cartRows, CartActivity.readBasket(app).length());

        // Back on the theme list again, now confirmed: the list finishes and its first theme task
        // reports cancelled.
        main.onBackPressed();
        answer(R.id.confirm_button);
        assertTrue(main.isFinishing() && ((ThemeTask) main.tasks.get(0)).isCancelled());
    }
}

/*
 * Walks name stickers of the 39x13 size from the home message to the cart. The size screen lists
 * that size's layouts, the second is chosen, and the editor refuses to order with an empty name
 * and stays open. With a name typed the order finishes the editor, opens the cart and stores a
 * basket item. The uploaded sheet is then scanned pixel by pixel to show the sky background and
 * that dark ink lies only inside the name's frame.
 */
package fenralix.app.namesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.awt.image.BufferedImage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.output.designid.DesignIdFlowTest;

/** Name stickers from the home message to the cart. */
@RunWith(RobolectricTestRunner.class)
public class NameStickerFlowTest {

    /** namesticker_make_39x13: the size's layouts, the second chosen, an empty name refused, the name typed, the cart. */
    @Test
    public void nameStickerFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        driver.click(home, "namesticker_make_39x13");
        // One child row per layout of the size; texts gives their labels in order.
        ViewGroup rows = driver.last(NameStickerSizeLayoutActivity.class).findViewById(R.id.design_rows);
        assertEquals("[네임스티커 39x13 노랑, 네임스티커 39x13 하늘]", AppDriver.texts(rows).toString());
        rows.getChildAt(1).performClick();
        driver.follow();

        NameStickerEditActivity editor = (NameStickerEditActivity) driver.last(NameStickerEditActivity.class);
        // The editor keeps itself in the static cachedInstance, and isNew reports false for it.
        assertSame(editor, NameStickerEditActivity.cachedInstance);
        assertFalse(NameStickerHelper.isNew(editor));
        // With the name empty the order is refused with a toast and the editor is not finishing.
        editor.findViewById(R.id.order_button).performClick();
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.nameText.setText("김민지");
        editor.findViewById(R.id.order_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertTrue(driver.last(android.app.Activity.class) instanceof CartActivity);
        assertTrue(editor.isFinishing());
        JSONObject item = DesignIdFlowTest.basketItem();
        // Content, name and price are joined into one string so a single assertion covers all
        // three.
        assertEquals("NT,39x13,S,ns39x13_sky,0,0, 네임스티커 39x13 하늘 5400",
                item.getString("book_content") + " " + item.getString("book_name") + " " + item.getInt("price"));

        // the sheet: the sky layout's background, the name's black ink inside its frame (20,15 350x100) only
        BufferedImage picture = Pictures.uploaded(item);
        // A width of 390 leaves 20 pixels either side of the frame, which runs from x 20 to 370.
        assertEquals(390, picture.getWidth());
        // At 2% across and 5% down, about x 8 of 390, the point lies left of the frame and above
        // it, so only the background colour shows there.
        Pictures.assertShows(picture, 0xA9D6FF, 0.02, 0.05);
        int inside = 0;
        int outside = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                // A pixel counts as dark when even its brightest channel is below 80; the
                // rectangle test is the frame 20,15 350x100 with exclusive ends, so x 20 to 369
                // and y 15 to 114.
                if (Math.max(Math.max(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF), rgb & 0xFF) < 80) {
                    if (x >= 20 && x < 370 && y >= 15 && y < 115) {
                        inside++;
                    } else {
                        outside++;
                    }
                }
            }
        }
        // Over 1000 dark pixels inside shows the name was drawn, and none outside shows no ink
        // left the frame.
        assertTrue("dark pixels in the name's place: " + inside, inside > 1000);
        assertEquals(0, outside);
    }
}

/*
 * Runs one kids-book product from the home screen to the cart, with a kids-app key stored in
 * preferences first. It then checks the cart folder, the basket row and the uploaded picture.
 * Last, it clears the editor's static document and rebuilds the editor from its intent to check
 * that it closes. Each step depends on the one before.
 */
package fenralix.app.kidsgom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.delivery.CartMoveDialog;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.output.designid.DesignIdFlowTest;
import util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class KidsBookFlowTest {
    /** kidsbook_make_hard_8x8 for a member of the kids app: the book of the child's texts, its pages, cart. */
    @Test
    public void kidsBookFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        // Stored before driver.start, so the key is already present when the home screen and the
        // screens after it are created.
        RuntimeEnvironment.getApplication().getSharedPreferences("fenralix_photo", 0).edit().putString("kidsgomkey", "k01").commit();
        MainHomeActivity home = driver.start();
        driver.click(home, "kidsbook_make_hard_8x8");
        KidsBookDesignSelectActivity select = (KidsBookDesignSelectActivity) driver.last(KidsBookDesignSelectActivity.class);
        assertEquals(1, select.product);
        ListView list = (ListView) select.findViewById(R.id.design_list);
        // The row view is taken straight from the adapter, so the click does not depend on the
        // list having laid out its children.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Two rounds of idle then follow are needed before the editor is the last screen opened.
        AppDriver.idle(0);
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        KidsBookEditActivity editor = (KidsBookEditActivity) driver.last(KidsBookEditActivity.class);
        assertEquals("우리 아이 그림책", KidsBookEditActivity.document.title);
        // The static layout list and the editor's design-list adapter must agree, at five entries
        // each.
        assertEquals(5, KidsBookEditActivity.layouts.size());
        assertEquals(5, ((ListView) editor.findViewById(R.id.design_list)).getAdapter().getCount());
        editor.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CartMoveDialog);
        // Exactly one file ending in .item in the app's cart folder: this one book wrote one file.
        assertEquals(1, new File(AppConstants.storageDir, "cart").list((d, n) -> n.endsWith(".item")).length);
        assertEquals("우리 아이 그림책", DesignIdFlowTest.basketItem().getString("book_name"));
        assertEquals(25000, DesignIdFlowTest.basketItem().getInt("price"));
        // its picture is the first page drawn: its picture (pic_001.png, all F0B43C) in its place (100-700, 50-550 of 800)
        Pictures.assertShows(Pictures.uploaded(DesignIdFlowTest.basketItem()), 0xF0B43C, 0.5, 0.375);
        // the process killed in the background (the static book gone): the editor made again from its intent closes
        KidsBookEditActivity.document = null;
        // setup with a Bundle makes this a restore from saved state; with no document to show, the
        // rebuilt editor is checked to be finishing.
        assertTrue(Robolectric.buildActivity(KidsBookEditActivity.class, editor.getIntent()).setup(new Bundle()).get().isFinishing());
    }
}

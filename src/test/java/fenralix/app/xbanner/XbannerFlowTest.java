package fenralix.app.xbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class XbannerFlowTest {
    /** xbanner_make_7.5x16.5: the medium designs, the option price, a photo, the banner editor, the cart. */
    @Test
    public void bannerFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 3200, 1000);
        AppUtils.setLoggedIn(app, true);
        driver.click(driver.start(), "xbanner_make_7.5x16.5");
        XbannerDesignSelectActivity select = (XbannerDesignSelectActivity) driver.last(XbannerDesignSelectActivity.class);
        AppDriver.idle(100);
        assertEquals(1, select.adapter.getCount());
        select.adapter.getView(0, null, select.listView).findViewById(R.id.btn_design_item_choice).performClick();
        AppDriver.idle(0);
        driver.follow();
        XbannerOptionSelectActivity option = (XbannerOptionSelectActivity) driver.last(XbannerOptionSelectActivity.class);
        assertEquals("25,000원", ((TextView) option.findViewById(R.id.txt_selected_design_price)).getText().toString());
        option.findViewById(R.id.btnOrder).performClick();
        AppDriver.idle(0);
        driver.follow();
        SinglePageSelectImageActivity photos = (SinglePageSelectImageActivity) driver.last(SinglePageSelectImageActivity.class);
        TumblerFlowTest.pick(photos, "a.jpg");
        AppDriver.idle(0);
        driver.follow();
        XbannerEditActivity editor = (XbannerEditActivity) driver.last(XbannerEditActivity.class);
        assertEquals("중형/PET용지/출력 + 거치대", ((TextView) editor.findViewById(R.id.tvOrderName)).getText().toString());
        editor.findViewById(R.id.PhotoSave).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
    }
}

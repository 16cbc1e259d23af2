package fenralix.app.phonecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.ImageFile;
import app.book.PageData;
import fenralix.app.AppDriver;
import fenralix.app.drag.PhoneCaseImageCell;
import util.AppConstants;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PhoneCaseEditTest {
    /** The Note9 case (600x900, one frame at 50,50 500x800): frame weights on the 1200x1800 grid, the background as
     *  wide as the screen, the photo in its cell, and apply hands the photos back. */
    @Test
    public void framesAndOverlaysFollowTheCase() throws Exception {
        AppDriver.useServer();
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.initPaths(context);
        AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/note9/xml/Note9s_n01.xml",
                AppConstants.note9LayoutPath + "Note9s_n01.xml");
        PageData caseInfo = new PageData("Note9s", "n01");
        AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/note9/background/n01_bg.png",
                ((app.book.BackgroundImage2) caseInfo.backgrounds.get(0)).localPath());
        AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/note9/background/n01_icon.png",
                ((app.book.BackgroundAsset) caseInfo.icons.get(0)).localPath());
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageFile image = new ImageFile();
        image.path = photo.getPath();
        image.rotation = 90;
        ArrayList<ImageFile> photos = new ArrayList<>();
        photos.add(image);

        PhoneCaseEditActivity editor = Robolectric.buildActivity(PhoneCaseEditActivity.class,
                new Intent(context, PhoneCaseEditActivity.class).putExtra("PHONE_CASE_INFO", caseInfo)
                        .putExtra("key_param_array", photos)).setup().get();
        AppDriver.idle(100);

        assertNotNull(editor.dragLayer);
        assertEquals(100f, ((LinearLayout.LayoutParams) editor.findViewById(PhoneCaseEditActivity.leftCellIds[0]).getLayoutParams()).weight, 0.01);
        assertEquals(1000f, ((LinearLayout.LayoutParams) editor.findViewById(PhoneCaseEditActivity.rightCellIds[0]).getLayoutParams()).weight, 0.01);
        assertEquals(100f, ((LinearLayout.LayoutParams) editor.findViewById(PhoneCaseEditActivity.topCellIds[0]).getLayoutParams()).weight, 0.01);
        assertEquals(1600f, ((LinearLayout.LayoutParams) editor.findViewById(PhoneCaseEditActivity.cellIds[0]).getLayoutParams()).weight, 0.01);
        // the background fills the case's width on screen: scaled by the width, not the height
        assertEquals((int) editor.displayWidth, editor.backLayer.getChildAt(0).getLayoutParams().width);
        assertEquals(1, editor.overlayLayer.getChildCount());
        // the photo is turned by its rotation (40x60 shows as 60x40)
        PhoneCaseImageCell cell = editor.selectedCell;
        assertEquals(60, cell.imageWidth);
        assertEquals(40, cell.imageHeight);

        editor.findViewById(2131362242).performClick();
        AppDriver.idle(0);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ArrayList placed = (ArrayList) shadowOf(editor).getResultIntent().getSerializableExtra("key_param_array");
        assertEquals(90, ((ImageFile) placed.get(0)).rotation);
    }
}

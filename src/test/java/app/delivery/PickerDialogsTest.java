package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.FloatRect;
import app.book.LayoutBox;
import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.PhotoSlot;

/** The text-size picker (NumberPickerDialog) and the page guide (GuideDialog) as their screens open them. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void sizePickerListsNineToThirtyAndConfirmsTheTappedSize() {
        NumberPickerDialog dialog = new NumberPickerDialog(activity, 14);
        dialog.show();
        fenralix.app.AppDriver.idle(60);
        ViewGroup rows = dialog.findViewById(R.id.radio_group);
        assertEquals(22, rows.getChildCount());
        assertTrue(((RadioButton) dialog.radioButtons.get(14 - 9)).isChecked());

        rows.getChildAt(20 - 9).findViewById(R.id.font_name).performClick();
        assertEquals(20, dialog.selectedValue);
        assertFalse(((RadioButton) dialog.radioButtons.get(14 - 9)).isChecked());
        assertTrue(((RadioButton) dialog.radioButtons.get(20 - 9)).isChecked());

        dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialog.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guideDrawsThePagePictureOnceLaidOutAndCloses() throws Exception {
        File page = new File(activity.getFilesDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoSlot slot = new PhotoSlot(page.getPath(), 400, 300, 0);
        slot.layoutBox = new LayoutBox();
        slot.layoutBox.width = 400;
        slot.layoutBox.height = 300;
        slot.layoutBox.items.add(new FloatRect(10, 10, 50, 50));
        GuideDialog dialog = new GuideDialog(activity, 2);
        dialog.payload = slot;
        dialog.handler = new ActionListener(dialog, 15);
        dialog.show();
        fenralix.app.AppDriver.idle(300);

        BitmapDrawable shown = (BitmapDrawable) dialog.image.getDrawable();
        assertNotNull(shown);
        assertEquals(dialog.image.getHeight(), shown.getBitmap().getHeight());

        dialog.findViewById(R.id.dialog_guide_button_close).performClick();
        assertFalse(dialog.isShowing());
    }
}

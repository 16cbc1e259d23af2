/*
 * Tests the two font dialogs with the same pair of fonts. FontSelectDialog shows one bundled
 * preview and one downloaded preview, preselects by name and closes when a preview is tapped.
 * FontPickerDialog records a choice only once its OK button is pressed.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.book.ReaderSettings;
import fenralix.app.AppDriver;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import util.ImageUtil;

@RunWith(RobolectricTestRunner.class)
public class FontDialogsTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /** A bundled font (preview in assets) and a downloadable one (preview from the server). */
    private ArrayList<ReaderSettings> fonts() {
        // Entry i holds i+1 in fontSize and columns and the same name in language and theme: 1
        // with "nanumgothic", then 2 with "nanumpen".
        ArrayList<ReaderSettings> fonts = new ArrayList<>();
        String[] names = {"nanumgothic", "nanumpen"};
        for (int i = 0; i < 2; i++) {
            ReaderSettings font = new ReaderSettings();
            font.fontSize = i + 1;
            font.language = names[i];
            font.theme = names[i];
            font.columns = i + 1;
            fonts.add(font);
        }
        return fonts;
    }

    private static int previewHeight(View row, int id) {
        // Throws if the preview has no drawable yet or its drawable isn't a BitmapDrawable, so
        // call it only after the image has loaded.
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void fontSelectShowsBothPreviewsAndPicksTheTappedFont() throws InterruptedException {
        // Turned on before the dialog is built, so the second preview is fetched from the server.
        AppDriver.useServer();
        ArrayList<ReaderSettings> fonts = fonts();
        FontSelectDialog dialog = new FontSelectDialog(activity, fonts, "nanumpen");
        dialog.show();
        ViewGroup rows = dialog.findViewById(R.id.radio_group);
        ImageView downloaded = rows.getChildAt(1).findViewById(R.id.font_preview);
        // Waits up to 100 rounds of 50 ms for the downloaded preview to get a drawable, idling the
        // main looper so the posted image update runs.
        for (int i = 0; i < 100 && downloaded.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The bundled preview is scaled to 25 dp in pixels, while the downloaded one stays 20
        // pixels high.
        assertEquals(ImageUtil.dpToPx(activity, 25.0f), previewHeight(rows.getChildAt(0), R.id.font_preview));
        assertEquals(20, previewHeight(rows.getChildAt(1), R.id.font_preview));
        assertTrue(((RadioButton) rows.getChildAt(1).findViewById(R.id.item_radio_button)).isChecked());

        // Tapping the preview image, not the radio, is enough to select the font and close the
        // dialog.
        rows.getChildAt(0).findViewById(R.id.font_preview).performClick();
        assertTrue(dialog.selected);
        assertSame(fonts.get(0), dialog.selectedFont);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fontPickerConfirmsTheFontPickedByItsId() {
        ArrayList<ReaderSettings> fonts = fonts();
        FontPickerDialog dialog = new FontPickerDialog(activity, fonts, 1);
        dialog.show();
        ViewGroup rows = dialog.findViewById(R.id.container);
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.image)).getDrawable());
        rows.getChildAt(1).findViewById(R.id.radio_btn).performClick();
        // Picking row 1 clears row 0, so only one radio stays checked, and the choice counts only
        // after OK.
        assertFalse(((RadioButton) rows.getChildAt(0).findViewById(R.id.radio_btn)).isChecked());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.confirmed);
        assertSame(fonts.get(1), dialog.selectedFont);
    }
}

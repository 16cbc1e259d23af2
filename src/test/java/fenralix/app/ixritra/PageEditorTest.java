/*
 * Checks the page editor's jobs on a new book opened in @Before. The settings screen sorts the
 * photos by date and changes the font. A missing photo leaves the book unchanged. The text input
 * screen carries its text, font, size, alignment and colour back to a frame. Photos are found
 * through the static bookPages. Text frames are found by a depth-first search of the shown spread
 * for a TextView tagged with a TextElement2 of the wanted kind. Results come back to the editor
 * through PhotobookWalkTest.returnResult, because Robolectric does not deliver them.
 */
package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.answer;
import static fenralix.app.ixritra.PhotobookWalkTest.newBook;
import static fenralix.app.ixritra.PhotobookWalkTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.TextElement2;
import fenralix.app.AppDriver;
import fenralix.app.R;

/** The page editor's jobs on a new book: settings, the text editor, page and photo manage. */
@RunWith(RobolectricTestRunner.class)
public class PageEditorTest {
    /**
     * Built again before each test, with a new editor, so no opened activities carry over between
     * tests.
     */
    private AppDriver driver;
    private IxriTraCurlActivity editor;

    @Before
    public void openNewBook() throws Exception {
        driver = new AppDriver();
        editor = newBook(driver);
    }

    private static String photoOf(int page, int slot) {
        BookItem2 photo = (BookItem2) ((IxriTraPage) IxriTraCurlActivity.bookPages.get(page)).pages.get(slot);
        return new java.io.File(photo.path).getName();
    }

    /** The shown spread's view of a text frame of the given kind. */
    static TextView textFrame(View view, int kind) {
        if (view instanceof TextView && view.getTag() instanceof TextElement2 && ((TextElement2) view.getTag()).kind == kind) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textFrame(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The editor's settings opened, with the photos' order set to by date. */
    private IxriTraSettingActivity settingsSortedByDate() {
        editor.findViewById(R.id.btn_setting).performClick();
        driver.follow();
        IxriTraSettingActivity settings = (IxriTraSettingActivity) driver.last(IxriTraSettingActivity.class);
        settings.findViewById(R.id.txt_sort).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        return settings;
    }

    @Test
    public void settingsOrderThePhotosByDateAndHandThemToThePages() {
        // Before sorting, the cover holds the oldest photo.
        assertEquals("IMG_000.jpg", photoOf(0, 0));
        IxriTraSettingActivity settings = settingsSortedByDate();
        // the book's font, one not fetched yet: asked, fetched (AsyncLoadTask 11) and shown
        settings.findViewById(R.id.txt_font).performClick();
        app.delivery.FontPickerDialog fonts = (app.delivery.FontPickerDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) fonts.findViewById(R.id.container)).getChildAt(1).findViewById(R.id.radio_btn).performClick();
        fonts.findViewById(R.id.ok_btn).performClick();
        AppDriver.idle(0);
        // The first confirm answers the font download question. The second, after OK, confirms the
        // settings.
        answer(true);
        assertEquals("나눔명조", ((TextView) settings.findViewById(R.id.txt_font)).getText().toString());
        settings.findViewById(R.id.btn_ok).performClick();
        answer(true);
        returnResult(settings, editor);
        assertEquals("nanummyeongjo", editor.ixriTra.fontName);
        // galleryPhotos dates each file one minute after the one before. By date, the newest
        // (IMG_023) goes to the cover, and the inner spread at index 2 gets IMG_021 then IMG_020.
        assertEquals("IMG_023.jpg", photoOf(0, 0));
        assertEquals("IMG_021.jpg", photoOf(2, 0));
        assertEquals("IMG_020.jpg", photoOf(2, 1));
    }

    /** A picked photo gone from the gallery when the picker reloads it: the reorder leaves the book as it was. */
    @Test
    public void settingsKeepTheBookWhenAPickedPhotoIsGone() {
        // The newest photo is removed from the gallery before the picker reloads its list.
        new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera/IMG_023.jpg").delete();
        View cell = EditorDialogsTest.firstCell(editor.curlPager);
        // Two taps on a cover photo frame open the picker. It is finished without a choice, so
        // that it has reloaded the gallery.
        cell.performClick();
        cell.performClick();
        driver.follow();
        driver.last(PhotoSelectMainActivity.class).finish();
        IxriTraSettingActivity settings = settingsSortedByDate();
        settings.findViewById(R.id.btn_ok).performClick();
        answer(true);
        // OK still closes the settings, yet the cover keeps IMG_000, so the book kept its first
        // order.
        assertTrue(settings.isFinishing());
        assertEquals("IMG_000.jpg", photoOf(0, 0));
    }

    @Test
    public void theTextEditorsTextAndLookGoToTheFrame() {
        editor.findViewById(R.id.btn_next).performClick();
        editor.findViewById(R.id.btn_next).performClick();
        AppDriver.idle(0);
        // Kind 1 is the text frame on the inner spread, two spreads on.
        TextView frame = textFrame(editor.curlPager, 1);
        frame.performClick();
        driver.follow();
        InputTextActivity1 text = (InputTextActivity1) driver.last(InputTextActivity1.class);
        AppDriver.idle(0);
        // The input screen opens with the default font's name.
        assertEquals("나눔고딕", ((TextView) text.findViewById(R.id.tvName)).getText().toString());
        text.editText.setText("바다에서");
        // a font not fetched yet: asked, fetched from the server (AsyncLoadTask 10) and shown
        text.findViewById(R.id.tvName).performClick();
        app.delivery.FontPickerDialog fonts = (app.delivery.FontPickerDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) fonts.findViewById(R.id.container)).getChildAt(1).findViewById(R.id.radio_btn).performClick();
        fonts.findViewById(R.id.ok_btn).performClick();
        AppDriver.idle(0);
        app.delivery.ThemeDialog ask = (app.delivery.ThemeDialog) ShadowDialog.getLatestDialog();
        // The question is the first text in the dialog's window.
        assertEquals("'나눔명조' 글꼴을 내려받을까요?", AppDriver.texts(ask.getWindow().getDecorView()).get(0));
        ask.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals("나눔명조", ((TextView) text.findViewById(R.id.tvName)).getText().toString());
        // The font downloaded for the choice is saved in fontDir under its file name.
        assertTrue(new java.io.File(util.AppConstants.fontDir, "nanummyeongjo.ttf").exists());
        // the size picker (9 to 30): 16 picked, then one smaller
        text.findViewById(R.id.tvFontSize).performClick();
        app.delivery.NumberPickerDialog sizes = (app.delivery.NumberPickerDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(60);
        // Sizes 9 to 30 make 22 options (30 - 9 + 1), and index 16 - 9 = 7 is size 16.
        assertEquals(22, ((ViewGroup) sizes.findViewById(R.id.radio_group)).getChildCount());
        ((ViewGroup) sizes.findViewById(R.id.radio_group)).getChildAt(16 - 9).findViewById(R.id.font_name).performClick();
        sizes.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals("16", ((TextView) text.findViewById(R.id.tvFontSize)).getText().toString());
        // Minus takes 16 to 15, and left and red set the alignment and a red value of 255.
        text.findViewById(R.id.btnMinus).performClick();
        text.findViewById(R.id.btnLeft).performClick();
        text.findViewById(R.id.fontRed).performClick();
        text.findViewById(R.id.btnOk).performClick();
        returnResult(text, editor);
        AppDriver.idle(0);
        TextElement2 written = (TextElement2) textFrame(editor.curlPager, 1).getTag();
        assertEquals("바다에서", written.text);
        assertEquals(15, written.fontSize);
        assertEquals(Paint.Align.LEFT, written.align);
        assertEquals(255, written.red);
        assertEquals("nanummyeongjo", written.fontName);
        // The frame's view shows the new text as well as holding it in its tag.
        assertEquals("바다에서", textFrame(editor.curlPager, 1).getText().toString());
    }
}

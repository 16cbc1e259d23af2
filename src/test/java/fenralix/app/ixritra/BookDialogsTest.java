package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.galleryPhotos;
import static fenralix.app.ixritra.PhotobookWalkTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookDocument;
import app.book.BookItem2;
import app.book.ReaderSettings;
import app.delivery.FontSelectDialog;
import fenralix.app.AppDriver;
import fenralix.app.R;
import util.AppConstants;
import util.AppUtils;

/** The book's title editor and the photobook's small dialogs, each with the answer it records. */
@RunWith(RobolectricTestRunner.class)
public class BookDialogsTest {
    @Test
    public void theTitleEditorHandsTheTitleAndItsFontToTheCover() throws Exception {
        File photos = galleryPhotos("Camera", 1, 640, 480);
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppUtils.initPaths(app);
        new File(AppConstants.fontDir).mkdirs();
        try (InputStream font = app.getAssets().open("nanumgothic.ttf")) {
            Files.copy(font, new File(AppConstants.fontDir, "nanumbarun.ttf").toPath());
        }
        BookDocument book = new BookDocument();
        book.bookName = "t01";
        BookItem2 photo = new BookItem2();
        photo.path = new File(photos, "IMG_000.jpg").getPath();
        book.photos.add(photo);
        AppDriver driver = new AppDriver();
        IxriTraCoverActivity cover = (IxriTraCoverActivity) driver.open(
                new Intent(app, IxriTraCoverActivity.class).putExtra("PHOTO_BOOK", book));
        cover.findViewById(R.id.title_text).performClick();
        driver.follow();
        InputTextActivity title = (InputTextActivity) driver.last(InputTextActivity.class);
        title.editText.setText("여름 여행");
        title.findViewById(R.id.tvName).performClick();
        FontSelectDialog picker = (FontSelectDialog) ShadowDialog.getLatestDialog();
        picker.selected = true;
        picker.selectedFont = (ReaderSettings) title.fonts.get(0);
        picker.dismiss();
        AppDriver.idle(0);
        assertEquals("nanumbarun", ((TextView) title.findViewById(R.id.tvName)).getText().toString());
        title.findViewById(R.id.btnOk).performClick();
        returnResult(title, cover);
        assertEquals("여름 여행", ((TextView) cover.findViewById(R.id.title_text)).getText().toString());
        assertEquals("nanumbarun", cover.ixriTra.fontName);
    }

    @Test
    public void eachSmallDialogRecordsItsAnswer() {
        IxriTraCurlActivity owner = Robolectric.buildActivity(IxriTraCurlActivity.class).get();
        fenralix.app.BaseActivity base = Robolectric.buildActivity(fenralix.app.BaseActivity.class).setup().get();

        BookIntroDialog intro = new BookIntroDialog(base, "IxriTra");
        intro.show();
        intro.findViewById(R.id.btn_ok).performClick();
        assertTrue(intro.confirmed);

        ConfirmDialog confirm = new ConfirmDialog(owner);
        confirm.show();
        confirm.findViewById(R.id.btn_yes).performClick();
        assertEquals(1, confirm.choice);

        InfoDialog info = new InfoDialog(base);
        info.designName = "t01";
        info.sizeName = "6x6";
        info.show();
        assertEquals("디자인 - t01\n사이즈 - 6x6", ((TextView) info.findViewById(R.id.pb_sizeinfo)).getText().toString());
        info.findViewById(R.id.btn_no).performClick();
        assertFalse(info.confirmed);

        OptionToggleDialog toggle = new OptionToggleDialog(base);
        toggle.show();
        assertFalse(toggle.findViewById(R.id.text_option_off).isEnabled());
        toggle.findViewById(R.id.text_option_on).performClick();
        assertEquals(1, toggle.mode);
        assertTrue(toggle.confirmed);

        OptionsDialog options = new OptionsDialog(base);
        options.show();
        options.radioBindUp.setChecked(true);
        options.checkFindCategory.setChecked(true);
        options.findViewById(R.id.btn_ok).performClick();
        assertFalse(options.bindLeft);
        assertTrue(options.findCategory);

        PageCountDialog count = new PageCountDialog(base, 24);
        count.show();
        count.findViewById(R.id.text_item_page_count2).performClick();
        assertEquals(40, count.pageCount);

        ManageChoiceDialog manage = new ManageChoiceDialog(base);
        manage.show();
        manage.findViewById(R.id.btn_page_manage).performClick();
        assertEquals(2, manage.choice);

        PageSwapDialog swap = new PageSwapDialog(base, "t01", 2);
        swap.show();
        ((android.view.ViewGroup) swap.findViewById(R.id.layout_grid_view)).getChildAt(4).performClick();
        assertEquals(5, swap.count);
    }
}

package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.galleryPhotos;
import static fenralix.app.ixritra.PhotobookWalkTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookDocument;
import app.book.BookItem2;
import app.delivery.FontSelectDialog;
import fenralix.app.AppDriver;
import fenralix.app.R;
import util.AppConstants;

/** The book's title editor and the photobook's small dialogs, each with the answer it records. */
@RunWith(RobolectricTestRunner.class)
public class BookDialogsTest {
    @Test
    public void theTitleEditorHandsTheTitleAndItsFontToTheCover() throws Exception {
        File photos = galleryPhotos("Camera", 1, 640, 480);
        android.content.Context app = RuntimeEnvironment.getApplication();
        BookDocument book = new BookDocument();
        book.bookName = "t01";
        BookItem2 photo = new BookItem2();
        photo.path = new File(photos, "IMG_000.jpg").getPath();
        book.photos.add(photo);
        AppDriver driver = new AppDriver();
        IxriTraCoverActivity cover = (IxriTraCoverActivity) driver.open(
                new Intent(app, IxriTraCoverActivity.class).putExtra("PHOTO_BOOK", book));
        AppDriver.idle(200);
        android.graphics.drawable.Drawable picture = ((android.widget.ImageView) cover.coverLayout).getDrawable();
        // the book's first photo, scaled down by halves to the cover's height (ActivityMessageHandler 17)
        int side = Math.max(picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
        assertTrue(side <= cover.coverLayout.getHeight() && side * 2 > cover.coverLayout.getHeight());
        cover.findViewById(R.id.title_text).performClick();
        driver.follow();
        InputTextActivity title = (InputTextActivity) driver.last(InputTextActivity.class);
        title.editText.setText("여름 여행");
        title.findViewById(R.id.tvName).performClick();
        // a font not fetched yet (after the one on the device): asked, fetched (AsyncLoadTask 9) and shown
        FontSelectDialog picker = (FontSelectDialog) ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) picker.findViewById(R.id.radio_group)).getChildAt(1).findViewById(R.id.item_radio_button).performClick();
        AppDriver.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals("나눔명조", ((TextView) title.findViewById(R.id.tvName)).getText().toString());
        assertTrue(new File(AppConstants.fontDir, "nanummyeongjo.ttf").exists());
        title.findViewById(R.id.btnOk).performClick();
        returnResult(title, cover);
        assertEquals("여름 여행", ((TextView) cover.findViewById(R.id.title_text)).getText().toString());
        assertEquals("nanummyeongjo", cover.ixriTra.fontName);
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
    }
}

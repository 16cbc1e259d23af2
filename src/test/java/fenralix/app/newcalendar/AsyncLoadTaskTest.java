package fenralix.app.newcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import aluminum.AluminumFrameInfo;
import aluminum.SizeOption;
import app.book.ImageItem;
import app.delivery.OptionListDialog;
import app.delivery.ThemeDialog;
import dialog.StickerSourceDialog;
import fenralix.app.AppDriver;
import fenralix.app.R;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.bigprint.BigPrintOptionActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarSettingDialog;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.sticker.StickerEditActivity;
import util.AppConstants;
import util.AppUtils;

/** One test per group of the shared task's modes, each through the screen that runs it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AsyncLoadTaskTest {
    private static final String HOST = "https://app100.photo-print.example/download/";

    @Before
    public void server() {
        AppDriver.useServer();
        AppUtils.initPaths(RuntimeEnvironment.getApplication());
    }

    private static CalendarProject project(int product) {
        DesignItem design = new DesignItem();
        design.theme = "basic";
        design.count = "14";
        return CalendarDesignUpdateActivity.newProject(product, design, "");
    }

    /** Copy modes (1, 4, 6, 8, 16, 18, 21, default): a remote photo is copied to its path once; the screen learns it is done. */
    @Test
    public void copyModeFetchesAMissingPhotoOnce() {
        CalendarS8_SelectImageActivity screen = Robolectric.buildActivity(CalendarS8_SelectImageActivity.class,
                new Intent().putExtra("Project", project(21))).setup().get();
        String path = AppConstants.storageDir + "copy_.jpg";
        int loaded = PhotoPrintHostActivity.loadedCount;
        new AsyncLoadTask(screen, HOST + "calendar_s9/thumb/basic.png", path, 1).execute();
        AppDriver.idle(0);
        assertTrue(new File(path).length() > 0);
        assertTrue(screen.loadDone);
        assertEquals(loaded + 1, PhotoPrintHostActivity.loadedCount);
        long size = new File(path).length();
        new AsyncLoadTask(screen, HOST + "calendar_s9/thumb/basic_on.png", path, 1).execute();
        AppDriver.idle(0);
        assertEquals(size, new File(path).length());
    }

    /** Font modes (0, 3, 9, 10, 11): a font not on the device is asked for, fetched, recorded and applied. */
    @Test
    public void fontModeFetchesAndAppliesTheFont() {
        InputTextActivity2 screen = Robolectric.buildActivity(InputTextActivity2.class,
                new Intent().putExtra("Text", "2025").putExtra("Font", "nanumgothic")).setup().get();
        ((android.view.ViewGroup) screen.findViewById(R.id.font_list)).getChildAt(1).performClick();
        ThemeDialog ask = (ThemeDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertTrue(new File(AppConstants.fontDir + "/nanummyeongjo.ttf").length() > 0);
        assertEquals("nanummyeongjo", screen.selectedFont.language);
        assertEquals(0, screen.selectedFont.marginSize);
        assertTrue(screen.downloadedFonts.contains(screen.selectedFont));
        assertEquals(screen.selectedFont.theme, screen.fontNameView.getText().toString());
    }

    /** Mode 2: a new start month lays the calendar out again, fetches the new months' grids, keeps the photos in order. */
    @Test
    public void settingsLayTheCalendarOutAgain() throws Exception {
        CalendarProject project = project(21);
        PhotoItem photo = new PhotoItem();
        photo.path = selection.DevicePhotos.add("Camera", "a.jpg", 800, 600, 1000).getPath();
        ((ArrayList) project.photoRows.get(1)).set(0, photo);
        CalendarEditActivity editor = Robolectric.buildActivity(CalendarEditActivity.class,
                new Intent().putExtra("Project", project)).setup().get();
        editor.findViewById(R.id.setting_button).performClick();
        CalendarSettingDialog settings = (CalendarSettingDialog) ShadowDialog.getLatestDialog();
        ((TextView) settings.findViewById(R.id.start_month)).setText("7");
        settings.findViewById(R.id.apply_button).performClick();
        AppDriver.idle(0);
        assertFalse(settings.isShowing());
        assertEquals(14, CalendarEditActivity.pages.size());
        assertEquals(7, CalendarEditActivity.pages.get(1).month);
        assertEquals(14, settings.slotFlags.size());
        assertTrue(new File(AppConstants.calendarGridDir + "basic_grid_07.png").exists());
    }

    /** Mode 5: a photobook size change fetches the design's missing files, writes the spine and hands the design back. */
    @Test
    public void photobookSizeChange() {
        fenralix.app.newphotobook.IxriTraSession cover = new fenralix.app.newphotobook.IxriTraSession(1, "", 1);
        fenralix.app.newphotobook.IxriTraTextItem spine = new fenralix.app.newphotobook.IxriTraTextItem();
        spine.key = "book_textbox_seneca";
        cover.items.add(spine);
        fenralix.app.newphotobook.IxriTraEditActivity.pages.clear();
        fenralix.app.newphotobook.IxriTraEditActivity.pages.add(cover);
        DesignResult design = new DesignResult();
        design.backgroundFile = "t01_bg.png";
        design.layoutFile = "t01_layout.xml";
        design.coverLayoutFile = "t01_cover.xml";
        fenralix.app.newphotobook.IxriTraSettingActivity screen = Robolectric.buildActivity(fenralix.app.newphotobook.IxriTraSettingActivity.class,
                new Intent().putExtra("bookCode", "8x8H").putExtra("spineText", "우리 여행").putExtra("Design", design)).setup().get();
        AppDriver.idle(0);
        assertTrue(new File(AppConstants.ixritraLayoutDir + "t01_cover.xml").exists());
        assertTrue(org.robolectric.Shadows.shadowOf(screen).getResultIntent().getBooleanExtra("SizeChange", false));
        assertEquals("우리 여행", spine.value);
        assertTrue(screen.isFinishing());
    }

    /** Detail modes (7, 12, 14, 15): the product table's answer fills the detail screen; an unknown product closes it. */
    @Test
    public void productDetailFromTheProductTable() {
        fenralix.app.photopack.CalendarItem pack = new fenralix.app.photopack.CalendarItem();
        pack.bookSize = "5x5";
        pack.bookCover = "H";
        pack.bookContent = "t1";
        fenralix.app.photopack.PhotoPackDetailViewActivity screen = Robolectric.buildActivity(fenralix.app.photopack.PhotoPackDetailViewActivity.class,
                new Intent().putExtra("configInfo", pack).putExtra("themeInfo", new app.book.ThemeInfo())).setup().get();
        AppDriver.idle(0);
        assertEquals("포토팩 5x5", ((TextView) screen.findViewById(R.id.detail_product_name)).getText().toString());
        pack.bookSize = "9x9";
        fenralix.app.photopack.PhotoPackDetailViewActivity unknown = Robolectric.buildActivity(fenralix.app.photopack.PhotoPackDetailViewActivity.class,
                new Intent().putExtra("configInfo", pack).putExtra("themeInfo", new app.book.ThemeInfo())).setup().get();
        AppDriver.idle(0);
        assertTrue(unknown.isFinishing());
    }

    /** Mode 13: the frame screen's sample image is fetched from the catalog and shown; without one the screen closes. */
    @Test
    public void frameSampleImage() {
        PhotoFrameSelectActivity.images.clear();
        PhotoFrameSelectActivity empty = Robolectric.buildActivity(PhotoFrameSelectActivity.class).setup().get();
        AppDriver.idle(0);
        assertTrue(empty.isFinishing());
        ImageItem image = new ImageItem();
        image.fileName = "sample.png";
        PhotoFrameSelectActivity.images.add(image);
        PhotoFrameSelectActivity screen = Robolectric.buildActivity(PhotoFrameSelectActivity.class).setup().get();
        AppDriver.idle(0);
        assertTrue(screen.initialized);
        assertTrue(new File(AppConstants.frameImageDir + "sample.png").length() > 0);
    }

    /** Mode 17: the sticker sources open over the editor; a pick goes on the sheet. */
    @Test
    public void stickerSource() {
        StickerEditActivity editor = Robolectric.buildActivity(StickerEditActivity.class).setup().get();
        editor.findViewById(R.id.add_button).performClick();
        AppDriver.idle(0);
        StickerSourceDialog source = (StickerSourceDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.projectId, StickerEditActivity.project.id);
        int before = StickerEditActivity.project.items.size();
        ((android.view.ViewGroup) ((android.view.ViewGroup) source.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        AppDriver.idle(0);
        assertEquals(before + 1, StickerEditActivity.project.items.size());
    }

    /** Mode 19: the aluminum frame's layouts come from layout.asp, shown groups only, for the frame's direction. */
    @Test
    public void aluminumLayouts() {
        AluminumFrameInfo frame = new AluminumFrameInfo();
        frame.frameType = "width";
        frame.places.add(new SizeOption(200, 300));
        AluminumEditActivity editor = Robolectric.buildActivity(AluminumEditActivity.class,
                new Intent().putExtra("AluminumFrame", frame)).setup().get();
        editor.findViewById(R.id.layout_button).performClick();
        AppDriver.idle(0);
        OptionListDialog layouts = (OptionListDialog) ShadowDialog.getLatestDialog();
        assertEquals(java.util.Collections.singleton("basic_width"), layouts.layoutMap.keySet());
        assertEquals(1, layouts.groups.size());
    }

    /** Mode 22: a big print's files are fetched and its item made for the photo screen (logged in). */
    @Test
    public void bigPrintPrepared() {
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        BookInfo info = new BookInfo();
        info.title = "bp";
        DesignResult design = new DesignResult();
        design.backgroundFile = "bp01_bg.png";
        design.layoutFile = "bp01.xml";
        design.iconFile = "bp01_icon.png";
        info.designs.add(design);
        BigPrintOptionActivity screen = Robolectric.buildActivity(BigPrintOptionActivity.class,
                new Intent().putExtra("designInfo", info).putExtra("productOption", 1)).setup().get();
        screen.findViewById(R.id.order_button).performClick();
        AppDriver.idle(0);
        assertNotNull(BigPrintSelectImageActivity.item);
        assertEquals("A2_paper_MT_1", screen.builder.frameName);
        assertTrue(new File(AppConstants.bigprintFrameDir + "A2_paper_MT_1.png").exists());
        assertEquals(BigPrintSelectImageActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import java.util.ArrayList;

import app.book.PrintImage;
import app.book.ThemeInfo;
import app.ixritra.ApplyPagesDialog;
import fenralix.app.AppDriver;
import fenralix.app.photopack.SkinSet;

@RunWith(RobolectricTestRunner.class)
public class ApplyPagesDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void photoPackThemesAndSkinSetsComeFromTheServerLists() {
        AppDriver.useServer();
        ApplyPagesDialog themes = new ApplyPagesDialog(context, "H", 6);
        ArrayList<ThemeInfo> covered = (ArrayList<ThemeInfo>) themes.cache;
        assertEquals(2, covered.size());
        assertEquals("spring", covered.get(0).path);
        assertEquals(40, covered.get(0).photoCount);
        assertEquals(16, covered.get(1).photoCount);
        assertEquals(1, themes.state);

        ArrayList<SkinSet> sets = new ApplyPagesDialog().loadSkinSets(context, "A01", 0);
        assertEquals(1, sets.size());
        assertEquals("cover.xml", sets.get(0).frontCover.xml);
        assertEquals(1, sets.get(0).pages.size());
    }

    @Test
    public void orderBuilderWritesAPrintsFileSizeAndCrop() {
        ApplyPagesDialog order = new ApplyPagesDialog(context);
        PrintImage print = new PrintImage();
        print.path = "/photos/a.jpg";
        print.width = 3000;
        print.height = 2000;
        print.sizeType = 3;
        print.fitting = 0;
        order.appendOrderNodes(print, "https://app100.photo-print.example/order/", "pp_0001.jpg", "01_preview.jpg");
        Element image = (Element) order.holder;
        assertEquals("pp_0001.jpg", image.getElementsByTagName("filename").item(0).getTextContent());
        Element source = (Element) image.getElementsByTagName("source").item(0);
        assertEquals("https://app100.photo-print.example//upload/print/pp_0001.jpg", source.getTextContent());
        assertEquals("3000", source.getAttribute("width"));
        Element copy = (Element) image.getElementsByTagName("copy").item(0);
        assertNotNull(copy);
        assertEquals("4X6", copy.getAttribute("type"));
        assertEquals("3000", copy.getAttribute("width"));
    }
}

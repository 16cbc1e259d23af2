/*
 * Checks that an ApplyPagesDialog built after AppDriver.useServer fills its cache with two themes
 * in order and sets state to 1. It also checks that loadSkinSets returns one skin set with a
 * front-cover XML and a single page.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
        // The cast checks only that cache is an ArrayList. Element types are checked when get's
        // result is used as a ThemeInfo.
        ArrayList<ThemeInfo> covered = (ArrayList<ThemeInfo>) themes.cache;
        assertEquals(2, covered.size());
        assertEquals("spring", covered.get(0).path);
        assertEquals(40, covered.get(0).photoCount);
        assertEquals(16, covered.get(1).photoCount);
        assertEquals(1, themes.state);

        // The no-argument constructor is enough here, because loadSkinSets takes its context as an
        // argument.
        ArrayList<SkinSet> sets = new ApplyPagesDialog().loadSkinSets(context, "A01", 0);
        assertEquals(1, sets.size());
        assertEquals("cover.xml", sets.get(0).frontCover.xml);
        assertEquals(1, sets.get(0).pages.size());
    }
}

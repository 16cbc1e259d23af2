/*
 * onCreate turns project.photoRows into the host's selectedFlags and slotSizes, one list per page.
 * It marks which places are already filled, gives every place the same minimum size, and counts
 * all places into requiredCount. After the picks, finishSelection writes a PhotoItem into each
 * picked place and hands the project on to the editor.
 */
package fenralix.app.newcalendar;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;
import util.ImageUtil;

/**
 * Photo screen of the calendar ("Project" extra): one row of places per page (project.photoRows);
 * the picks (BookMarkList.bookmarks, each at its page and place; the grid's taps go to
 * ActivityHolder 12) fill the project's photoRows, then the editor opens with the project
 * (CalendarEditLandscapeActivity for a landscape product).
 */
public class CalendarSelectImageActivity extends PhotoPrintHostActivity {
    public CalendarProject project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        project = (CalendarProject) getIntent().getSerializableExtra("Project");
        // The inherited lists are cleared first, so only this project's rows end up in them.
        selectedFlags.clear();
        slotSizes.clear();
        // Every place is counted, filled or not: two pages with 2 and 1 places give 3.
        requiredCount = 0;
        for (Object row : project.photoRows) {
            ArrayList<Boolean> flags = new ArrayList<>();
            ArrayList<PhotoSize> sizes = new ArrayList<>();
            for (int i = 0; i < ((ArrayList) row).size(); i++) {
                flags.add(((ArrayList) row).get(i) != null);
                // Every place gets the same minimum, the host's minWidth and minHeight.
                sizes.add(new PhotoSize(minWidth, minHeight));
                requiredCount++;
            }
            selectedFlags.add(flags);
            slotSizes.add(sizes);
        }
        setUp(new ActivityHolder(this, clickType()));
    }

    @Override
    protected int stepMode() {
        return 4;
    }

    /** The grid's click handler kind (ActivityHolder 12; the S8 screen 13). */
    protected int clickType() {
        return 12;
    }

    /** Puts each pick in its page's place and opens the editor. */
    @Override
    public void finishSelection() {
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            PhotoInfo photo = PhotoRepository.findPhoto(mark.bookId);
            // startX is the page row and startY the place within it. Picks whose photo is not
            // found, or whose row is past the last page, are skipped.
            if (photo != null && mark.startX < project.photoRows.size()) {
                PhotoItem item = new PhotoItem();
                item.path = photo.path;
                item.loadBounds();
                item.reset();
                ((ArrayList) project.photoRows.get(mark.startX)).set(mark.startY, item);
            }
        }
        boolean landscape = ImageUtil.orientation(project.designId).equals("landscape");
        Intent intent = new Intent(this, landscape ? CalendarEditLandscapeActivity.class : CalendarEditActivity.class);
        intent.putExtra("Project", project);
        startActivity(intent);
        // The screen finishes, so back from the editor does not return to the picks.
        finish();
        overridePendingTransition(0, 0);
    }
}

/*
 * The static pages vector is the editor's working copy of the layout. It is built from the project
 * in onCreate, indexed by currentPage, and also reached by listeners that get the activity through
 * CalendarEditHolder. Every change to a page ends in refresh, which clamps the index, renders the
 * page and updates the counter. order copies the pages back into project.pages as Page objects and
 * chooses the product screen by language and orientation.
 */
package fenralix.app.newcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import app.delivery.PageWarningDialog;
import fenralix.app.Owner;
import fenralix.app.R;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.newcalendar.newcalendar_s8.CalendarPickerDialog;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductLandscapeActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarSettingDialog;
import util.ImageUtil;

/**
 * The calendar editor ("Project" extra, a CalendarProject whose photoRows the photo screen
 * filled): shows one page at a time; texts go to InputTextActivity2, the settings dialog lays the
 * calendar out again (AsyncLoadTask mode 2), "레이아웃" picks the page's photo arrangement
 * (CalendarPickerDialog, then PageWarningDialog listing the photos too small for it, applied by
 * fourcut's DismissListener), "주문" goes on to CalendarMakeProductActivity.
 */
public class CalendarEditActivity extends Owner {
    /** The pages being edited; the settings dialog's re-layout replaces them. */
    public static Vector<PageLayout> pages = new Vector<>();
    public CalendarProject project;
    /**
     * The index into pages, starting at 0; showPage only accepts indexes inside the range, and
     * refresh clamps it after the list shrinks.
     */
    public int currentPage;
    public ImageView pageImage;
    public TextView pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_edit);
        project = (CalendarProject) getIntent().getSerializableExtra("Project");
        // A new Vector is made, so the static field is replaced each time an editor is created.
        pages = new Vector<>(project.buildPages(this, true));
        pageImage = findViewById(R.id.page_image);
        pageTitle = findViewById(R.id.page_title);
        // Prev on the first page or next on the last is ignored by showPage's bounds check; for
        // example, next on page 13 of 13 does nothing.
        findViewById(R.id.prev_button).setOnClickListener(v -> showPage(currentPage - 1));
        findViewById(R.id.next_button).setOnClickListener(v -> showPage(currentPage + 1));
        findViewById(R.id.text_button).setOnClickListener(v -> editText());
        findViewById(R.id.setting_button).setOnClickListener(v -> openSettings());
        findViewById(R.id.order_button).setOnClickListener(v -> order());
        findViewById(R.id.layout_button).setOnClickListener(v -> pickLayout());
        refresh();
    }

    public void showPage(int index) {
        if (index >= 0 && index < pages.size()) {
            currentPage = index;
            refresh();
        }
    }

    /** Draws the current page again. */
    public void refresh() {
        // This clamps the index after a re-layout that leaves fewer pages: an index of 12 with 10
        // pages becomes 9.
        currentPage = Math.min(currentPage, pages.size() - 1);
        PageLayout page = pages.get(currentPage);
        // The bitmap is rendered at 600 for the screen and cached on the page; the product screen
        // renders at 1200 for the files.
        page.cachedPage = page.render(600);
        pageImage.setImageBitmap(page.cachedPage);
        // The counter is 1-based, so index 0 of 13 pages shows "1 / 13", followed by the hidden
        // label when the page is not visible.
        pageTitle.setText((currentPage + 1) + " / " + pages.size() + (page.visible ? "" : " " + getString(R.string.calendar_page_hidden)));
    }

    /** Puts texts taken from a page before its re-layout back on the page, in order. */
    public void saveElements(ArrayList<PageElement> elements, int index) {
        ArrayList<PageElement> target = pages.get(index).pageElements;
        // Only the shorter of the two lists is walked, so extra elements on either side are left
        // as they are. Only text and font are copied.
        for (int i = 0; i < elements.size() && i < target.size(); i++) {
            target.get(i).text = elements.get(i).text;
            target.get(i).fontName = elements.get(i).fontName;
        }
    }

    public void editText() {
        PageLayout page = pages.get(currentPage);
        // A page without text elements gives the text button nothing to edit.
        if (page.pageElements.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, InputTextActivity2.class);
        // Only the page's first element is edited; request code 1 is matched in onActivityResult.
        intent.putExtra("Text", page.pageElements.get(0).text);
        intent.putExtra("Font", page.pageElements.get(0).fontName);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text screen leaves the page unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            PageElement element = pages.get(currentPage).pageElements.get(0);
            element.text = data.getStringExtra("Text");
            element.fontName = data.getStringExtra("Font");
            pages.get(currentPage).modified = true;
            refresh();
        }
    }

    /** Picks a photo arrangement for the current page; the change is confirmed with the photos it makes too small. */
    public void pickLayout() {
        PageLayout page = pages.get(currentPage);
        CalendarPickerDialog picker = new CalendarPickerDialog(this, page, getString(R.string.calendar_layout));
        // This listener comes from the photocard package, unlike the fourcut one that applies the
        // confirmed layout.
        picker.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 7));
        picker.show();
    }

    /** The arrangement picked for the current page (photocard DismissListener 7), confirmed as pickLayout says. */
    public void layoutPicked(CalendarPickerDialog picker) {
        PageLayout page = pages.get(currentPage);
        // An empty selectedValue means the picker was closed without a choice.
        if (picker.selectedValue.isEmpty()) {
            return;
        }
        // The candidate layout is tried on a fresh page with the same type, theme, design, year
        // and month, so the current page stays untouched until the change is confirmed.
        PageLayout preview = new PageLayout(page.type, page.theme, page.designId, page.year, page.month);
        // selectedValue must be numeric, or parseInt throws.
        preview.updateLayout(Integer.parseInt(picker.selectedValue));
        PageWarningDialog warning = warningDialog();
        // Places are compared pairwise up to the smaller count; photos beyond the new layout's
        // slot count are not checked.
        for (int i = 0; i < preview.photoSlots.size() && i < page.photos.size(); i++) {
            PhotoItem photo = (PhotoItem) page.photos.get(i);
            String size = ImageUtil.sizeName(project.designId);
            int minWidth = ImageUtil.calcMinWidth(preview.getWidth(), size, preview.photoSlots.get(i).width, size);
            int minHeight = ImageUtil.calcMinHeight(preview.getHeight(), size, preview.photoSlots.get(i).height, size);
            // Empty places (null) are skipped. A photo is listed when either side is short:
            // 800x1200 against a required 1000x900 fails on width.
            if (photo != null && (photo.width < minWidth || photo.height < minHeight)) {
                warning.paths.add(photo.path);
                warning.widths.add(photo.width);
                warning.heights.add(photo.height);
                warning.requiredWidths.add(minWidth);
                warning.requiredHeights.add(minHeight);
            }
        }
        // The listener is attached before show, so closing the warning goes on to apply or drop
        // the layout.
        warning.setOnDismissListener(layoutListener(picker.selectedValue));
        if (warning.paths.isEmpty()) {
            // no photo made too small: nothing to warn of, the layout is taken as confirmed
            warning.confirmed = true;
            layoutListener(picker.selectedValue).onDismiss(warning);
            return;
        }
        warning.show();
    }

    /** The warning that confirms a layout, as its listener reads it. */
    protected PageWarningDialog warningDialog() {
        return new PageWarningDialog(this);
    }

    /** Applies a confirmed layout to the current page (fourcut DismissListener 5). */
    protected DismissListener layoutListener(String layout) {
        return new DismissListener(5, new CalendarEditHolder(this), layout);
    }

    public void openSettings() {
        CalendarSettingDialog dialog = new CalendarSettingDialog(this, project);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                // The settings may lay the calendar out again; refresh redraws it and clamps the
                // index to the new page count.
                refresh();
            }
        });
        dialog.show();
    }

    /** Keeps the edited pages in the project and goes on to make the product. */
    public void order() {
        // A new vector on each order means ordering twice does not duplicate the pages.
        project.pages = new Vector();
        for (PageLayout page : pages) {
            project.pages.add(page.toPage());
        }
        boolean landscape = ImageUtil.orientation(project.designId).equals("landscape");
        // The S8 language picks the S8 screens and any other language, including the empty one,
        // picks the plain ones; orientation then picks portrait or landscape.
        Intent intent = new Intent(this, "S8".equals(project.language)
                ? (landscape ? CalendarS8_MakeProductLandscapeActivity.class : CalendarS8_MakeProductActivity.class)
                : (landscape ? CalendarMakeProductLandscapeActivity.class : CalendarMakeProductActivity.class));
        intent.putExtra("Project", project);
        startActivity(intent);
        // The editor is not finished, so back from the product screen returns to editing.
        overridePendingTransition(0, 0);
    }
}

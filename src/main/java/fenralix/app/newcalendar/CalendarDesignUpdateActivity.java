/*
 * Starts the calendar flow for one design: onCreate reads the design and builds a project whose
 * page count comes from the design. A background task then downloads any missing background, icon
 * and grid images for every page, and afterwards opens the photo screen. The project is built once
 * and shared with the task and with openPhotoScreen through the project field, and loadTask keeps
 * the running task. backKind, makeProject and photoScreen are protected hooks, so a subclass can
 * change the back kind, the project and the next screen. newProject, fetchDesignFiles and stop are
 * static and need no instance.
 */
package fenralix.app.newcalendar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import app.book.BookMarkList;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * Makes the calendar project of the chosen design ("Product", "Design" extras), fetches the
 * design's backgrounds, grids and icons from calendar_s9 on the server, then opens the photo
 * screen with the project ("Project"), whose photoRows hold one row of empty places per page. Back (its button,
 * DispatchClickListener backKind()) asks whether to stop.
 */
public class CalendarDesignUpdateActivity extends BaseActivity {
    public static final String STOP_QUESTION = "달력 만들기를 그만두시겠습니까?";
    public DesignItem design;
    public CalendarProject project;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_design_update);
        // The Design extra must be present; without it getSerializableExtra returns null and the
        // next line fails on design.name.
        design = (DesignItem) getIntent().getSerializableExtra("Design");
        ((TextView) findViewById(R.id.design_name)).setText(design.name);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, backKind()));
        // The project has to exist before the task starts, because doInBackground reads the
        // project field.
        project = makeProject();
        // The running task is kept in loadTask, so stopping the flow can cancel the download.
        loadTask = new DesignFileTask().execute();
    }

    /** The back button's DispatchClickListener kind: 21 (the S8 screen's 24). */
    protected int backKind() {
        return 21;
    }

    /** Asks whether to stop (fourcut DismissListener 29; the S8 screen's answer: 13). */
    @Override
    public void onBackPressed() {
        IxriTraDesignUpdateActivity.askToStop(this, STOP_QUESTION, 29);
    }

    /**
     * Stops making a calendar (its stop question's 그만두기, fourcut DismissListener 29 and 30): back to its design list,
     * the load cancelled, the picks cleared.
     */
    public static void stop(BaseActivity activity, int product, AsyncTask task) {
        // The design list is started before this screen finishes, and the Product extra takes the
        // user back to the same product's designs.
        activity.startActivity(new Intent(activity, CalendarDesignSelectActivity.class).putExtra("Product", product));
        activity.finish();
        activity.overridePendingTransition(0, 0);
        // cancel(true) may interrupt a download in progress, and it keeps onPostExecute, and so
        // openPhotoScreen, from running.
        task.cancel(true);
        // The picks are cleared so that a new calendar starts with no photos chosen.
        BookMarkList.bookmarks.clear();
    }

    protected CalendarProject makeProject() {
        // The Product extra defaults to 21 when it is absent, and the language is empty, which
        // later leads order to the plain make-product screens rather than the S8 ones.
        return newProject(getIntent().getIntExtra("Product", 21), design, "");
    }

    /** The photo screen of this flow. */
    protected Class<?> photoScreen() {
        return CalendarSelectImageActivity.class;
    }

    /** A project of the design: its pages built, one row of empty photo places per page. */
    public static CalendarProject newProject(int product, DesignItem design, String language) {
        CalendarProject project = new CalendarProject();
        project.designId = product;
        project.theme = new CalendarTheme(design.theme);
        project.title = design.name;
        project.language = language;
        // count is a string from the design list; a non-numeric value throws NumberFormatException
        // here.
        project.pageCount = Integer.parseInt(design.count);
        Vector built = project.buildPages(null, false);
        // photoRows gets exactly one row per page buildPages returns, and each row holds one null
        // per photo slot. For example, a page with 2 slots gives [null, null]; null marks an empty
        // place, which the photo screen reads as not yet filled.
        for (Object page : built) {
            ArrayList row = new ArrayList();
            for (int i = 0; i < ((PageLayout) page).photoSlots.size(); i++) {
                row.add(null);
            }
            project.photoRows.add(row);
        }
        return project;
    }

    /** Fetches each file of the project's pages that is not on the device yet. */
    public static void fetchDesignFiles(CalendarProject project) {
        // The pages are built again from the project rather than stored, so the files fetched
        // always match the current layout.
        for (Object item : project.buildPages(null, false)) {
            PageLayout page = (PageLayout) item;
            fetch("background", AppConstants.calendarBackgroundDir, page.getBackground());
            for (DecorItem icon : page.icons) {
                fetch("icon", AppConstants.calendarIconDir, icon.fileName);
            }
            for (DecorItem grid : page.grids) {
                fetch("grid", AppConstants.calendarGridDir, grid.fileName);
            }
        }
    }

    /**
     * dir and file are joined with no separator added, so each AppConstants directory is expected
     * to end with one. A file that already exists is never downloaded again, which keeps files
     * across runs.
     */
    private static void fetch(String kind, String dir, String file) {
        ImageUtil.ensureDir(dir);
        if (!new File(dir + file).exists()) {
            // The server folder is named by kind (background, icon or grid), mirroring the three
            // local directories.
            AppUtils.download("https://app100.photo-print.example/download/calendar_s9/" + kind + "/" + file, dir + file);
        }
    }

    /** Opens the photo screen of this flow with the project. */
    public void openPhotoScreen() {
        Intent intent = new Intent(this, photoScreen());
        intent.putExtra("Product", project.designId);
        intent.putExtra("Project", project);
        // the smallest photo a place takes: the first page's first place (100 a printed inch)
        PhotoSlot slot = ((PageLayout) project.buildPages(null, false).get(0)).photoSlots.get(0);
        // The slot size is cast to int, which drops any fraction: 250.7 becomes 250. The project
        // needs at least one page with at least one slot, or get(0) throws.
        intent.putExtra("MIN_WIDTH", (int) slot.width).putExtra("MIN_HEIGHT", (int) slot.height);
        startActivity(intent);
        // The screen finishes so that back from the photo screen does not return here.
        finish();
        overridePendingTransition(0, 0);
    }

    private final class DesignFileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The paths are set up before fetchDesignFiles reads the AppConstants directories.
            AppUtils.initPaths(CalendarDesignUpdateActivity.this);
            AppUtils.checkConnection(CalendarDesignUpdateActivity.this);
            fetchDesignFiles(project);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread only after every fetch has returned, and never after
            // the task is cancelled.
            openPhotoScreen();
        }
    }
}

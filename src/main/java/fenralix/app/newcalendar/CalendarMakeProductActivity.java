package fenralix.app.newcalendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * Makes the ordered calendar ("Project" extra): draws each shown page into
 * AppConstants.calendarDataDir under the page's file name, then opens the cart.
 */
public class CalendarMakeProductActivity extends BaseActivity {
    public CalendarProject project;
    public AsyncTask loadTask;
    public final ArrayList<String> pageFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_make_product);
        project = (CalendarProject) getIntent().getSerializableExtra("Project");
        ((TextView) findViewById(R.id.design_name)).setText(project.title);
        loadTask = new MakeTask().execute();
    }

    /** Draws the shown pages to files; returns their paths. */
    public static ArrayList<String> drawPages(BaseActivity activity, CalendarProject project) throws IOException {
        AppUtils.initPaths(activity);
        ImageUtil.ensureDir(AppConstants.calendarDataDir);
        ArrayList<String> files = new ArrayList<>();
        for (Object item : project.buildPages(activity, false)) {
            PageLayout page = (PageLayout) item;
            if (page.visible) {
                String path = AppConstants.calendarDataDir + page.fileName;
                try (FileOutputStream out = new FileOutputStream(path)) {
                    page.render(1200).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                files.add(path);
            }
        }
        return files;
    }

    public void toCart() {
        startActivity(new Intent(this, CartActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    private final class MakeTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {
                return drawPages(CalendarMakeProductActivity.this, project);
            } catch (IOException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> files) {
            pageFiles.addAll(files);
            toCart();
        }
    }
}

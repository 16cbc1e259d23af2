/*
 * ProductAsyncTask 27, started in onCreate, calls put. put renders the visible pages at 1200 into
 * PNG files, then uploads them and adds the basket item. drawPages, price and putInBasket are
 * static and take the activity and project as arguments. All of put sits in one try: any failure
 * while drawing or uploading is printed and gives an empty list, and the basket step is skipped
 * when the screen is finishing.
 */
package fenralix.app.newcalendar;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import fenralix.app.photoprint.CartPrints;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * Makes the ordered calendar ("Project" extra): draws each shown page into
 * AppConstants.calendarDataDir under the page's file name, puts the calendar in the member's
 * basket (its cover image to the server, an item priced by the product table's
 * calendar_information for its size and design) and opens the cart. Back (its button, DispatchClickListener
 * backKind()) asks whether to stop.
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
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, backKind()));
        loadTask = new ProductAsyncTask(this, 27).execute();
    }

    /** The back button's DispatchClickListener kind: 22 (landscape 23; the S8 screens' 25 and 26). */
    protected int backKind() {
        return 22;
    }

    /** Asks whether to stop, as the design screen does (fourcut DismissListener 30; the S8 screens' answer: 14, 15). */
    @Override
    public void onBackPressed() {
        IxriTraDesignUpdateActivity.askToStop(this, CalendarDesignUpdateActivity.STOP_QUESTION, 30);
    }

    /** Draws the shown pages to files; returns their paths. */
    public static ArrayList<String> drawPages(BaseActivity activity, CalendarProject project) throws IOException {
        AppUtils.initPaths(activity);
        // The directory is made before any file is written into it.
        ImageUtil.ensureDir(AppConstants.calendarDataDir);
        ArrayList<String> files = new ArrayList<>();
        for (Object item : project.buildPages(activity, false)) {
            PageLayout page = (PageLayout) item;
            // Hidden pages get no file, so 13 pages with one hidden give 12 files.
            if (page.visible) {
                String path = AppConstants.calendarDataDir + page.fileName;
                // Try-with-resources closes the stream even when compress fails. An existing file
                // of the same name is overwritten.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    page.render(1200).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                files.add(path);
            }
        }
        return files;
    }

    /** The calendar's price from the product table (its discounted price); 0 when the table has none. */
    public static int price(CalendarProject project) {
        return price(ImageUtil.sizeName(project.designId), project.theme.code);
    }

    /** A calendar's price for its size and design (the old calendar's too). */
    public static int price(String size, String design) {
        return ProductDesigns.price(ProductDesigns.productRow("calendar_information", "CAL", size, design));
    }

    /**
     * Puts the calendar in the member's basket under the project's time, its cover as the preview, its content the
     * design with the print option and delivery ("<design>,<option>,<delivery>,"); its page files go to the server
     * into the item's folder, as a print order's photos do.
     */
    public static void putInBasket(BaseActivity activity, CalendarProject project, ArrayList<String> files) throws Exception {
        for (String file : files) {
            // Each file is uploaded under the project's timestamp folder with its own name, all
            // before the basket item is added.
            CartPrints.sendPhoto(CartPrints.IMAGE_URL + project.timestamp + "/" + new File(file).getName(), file, null, null);
        }
        // The first visible page's file is decoded as the preview; with no visible pages,
        // files.get(0) throws, and put catches it.
        fenralix.app.photoprint.CartPrints.put(activity, "calendar_information", project.timestamp, "CAL",
                ImageUtil.sizeName(project.designId), project.theme.code + "," + project.printOption + "," + project.delivery + ",",
                "달력 " + project.title, price(project), 1,
                android.graphics.BitmapFactory.decodeFile(files.get(0)));
    }

    /** Draws the pages and, unless the screen is closing, puts the calendar in the basket (ProductAsyncTask 27). */
    public ArrayList<String> put() {
        try {
            ArrayList<String> files = drawPages(this, project);
            // When back or stop is closing the screen, the pages are still drawn but nothing goes
            // into the basket.
            if (!isFinishing()) {
                putInBasket(this, project, files);
            }
            return files;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}

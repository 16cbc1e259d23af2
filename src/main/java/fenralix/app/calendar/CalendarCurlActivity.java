package fenralix.app.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.book.BookItem2;
import app.book.BookMarkList;
import app.book.CalendarPage;
import app.book.ImageOptions;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.SwatchGridDialog;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.photoprint.CartPrints;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import util.AppUtils;

/**
 * The old calendar's page editor ("cal_type" 11 desk, else mini; "theme"): cover, twelve months
 * and back page (app.book.CalendarPage from the theme's downloaded layouts), one at a time. The
 * page text and its colour come from PageOptionsDialog and SwatchGridDialog (DialogDismissListener
 * saves them, PageSaveTask), a photo from CalPhotoSelectMainActivity; "주문" puts the calendar in the basket and
 * asks to go to the cart.
 */
public class CalendarCurlActivity extends BaseActivity {
    public static List pages = new ArrayList();
    public int calendarType;
    public int currentIndex;
    public boolean modified;
    public int colorIndex;
    /** The calendar's basket item, once ordered. */
    public long cartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_curl);
        AppUtils.initPaths(this);
        calendarType = getIntent().getIntExtra("cal_type", 11);
        String theme = getIntent().getStringExtra("theme");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pages = new ArrayList();
        pages.add(new CalendarPage(1, calendarType, theme, 0, year));
        for (int month = 1; month <= 12; month++) {
            pages.add(new CalendarPage(8, theme, calendarType, month, 1));
        }
        pages.add(new CalendarPage(3, calendarType, theme, 0, year));
        findViewById(R.id.prev_button).setOnClickListener(v -> show(currentIndex - 1));
        findViewById(R.id.next_button).setOnClickListener(v -> show(currentIndex + 1));
        findViewById(R.id.curl_text_button).setOnClickListener(v -> {
            PageOptionsDialog dialog = new PageOptionsDialog(this, page().text, colorIndex, getResources().getStringArray(R.array.calendar_text_themes));
            dialog.setOnDismissListener(new DialogDismissListener(this, 2));
            dialog.show();
        });
        findViewById(R.id.curl_color_button).setOnClickListener(v -> {
            SwatchGridDialog dialog = new SwatchGridDialog(this);
            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            dialog.show();
        });
        findViewById(R.id.photo_button).setOnClickListener(v -> {
            // the pick list is shared: each page's picker starts empty
            BookMarkList.bookmarks.clear();
            startActivityForResult(new Intent(this, CalPhotoSelectMainActivity.class).putExtra("MAX", 1).putExtra("AUTO", true), 1);
        });
        findViewById(R.id.order_button).setOnClickListener(v -> new ProductAsyncTask(this, 37).execute());
        reload();
    }

    /**
     * Puts the calendar in the member's basket (size desk or mini, its theme, priced by the product table's
     * calendar_information, the cover's photo as the preview), off the main thread; ProductAsyncTask 37 then asks
     * whether to go to the cart (DialogDismissHandler 20). Ordering again replaces the item.
     */
    public void put() {
        cartId = cartId > 0 ? cartId : System.currentTimeMillis();
        String size = calendarType == 11 ? "desk" : "mini";
        String theme = getIntent().getStringExtra("theme");
        List cover = ((ImageOptions) pages.get(0)).layers;
        Bitmap preview = cover.isEmpty() ? null : BitmapFactory.decodeFile((String) cover.get(0));
        if (preview == null) {
            preview = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            preview.eraseColor(Color.WHITE);
        }
        try {
            CartPrints.put(this, "calendar_information", cartId, "CAL", size, theme, calendarType == 11 ? "탁상 달력" : "미니 달력",
                    CalendarMakeProductActivity.price(size, theme), 1, preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageOptions page() {
        return (ImageOptions) pages.get(currentIndex);
    }

    public void show(int index) {
        if (index >= 0 && index < pages.size()) {
            currentIndex = index;
            reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            page().layers.clear();
            page().layers.add(((BookItem2) data.getSerializableExtra("SelFile")).path);
            new PageSaveTask(this, 0).execute();
        }
    }

    /** Shows the current page: number, text in its colour, photo. */
    public void reload() {
        ImageOptions page = page();
        ((TextView) findViewById(R.id.page_title)).setText((currentIndex + 1) + " / " + pages.size());
        TextView text = findViewById(R.id.page_text);
        text.setText(page.text);
        if (page.selectedIndex >= 0 && page.selectedIndex < ColorPalette.swatch.length) {
            text.setTextColor(ColorPalette.swatch[page.selectedIndex]);
        }
        ImageView photo = findViewById(R.id.page_image);
        photo.setImageBitmap(page.layers.isEmpty() ? null : BitmapFactory.decodeFile((String) page.layers.get(0)));
    }
}

/*
 * Edits an old calendar of fourteen pages (cover, twelve months and back page) and puts it in the
 * cart. onCreate wires the buttons and starts CalendarThemeTask, which fetches the theme's layouts
 * and then calls layOut to build the pages. Until then pages is empty, so buttons that read the
 * current page depend on layOut having run. The static pages list is shared with PageSaveTask,
 * which writes it to disk after a photo is chosen. draw renders a page both for the screen and for
 * the cart preview.
 */
package fenralix.app.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.book.BookItem2;
import app.book.BookMarkList;
import app.book.CalendarPage;
import app.book.CalendarTemplate;
import app.book.Frame;
import app.book.ImageOptions;
import app.book.TextFrame;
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
 * and back page (app.book.CalendarPage from the theme's layouts, fetched first by CalendarThemeTask),
 * each shown drawn from its layout (draw), one at a time. The
 * page text and its colour come from PageOptionsDialog and SwatchGridDialog (DialogDismissListener
 * saves them, PageSaveTask), a photo from CalPhotoSelectMainActivity; "주문" puts the calendar in the basket and
 * asks to go to the cart.
 */
public class CalendarCurlActivity extends BaseActivity {
    /**
     * Static so that PageSaveTask can read it; each onCreate replaces it, so a newly opened editor
     * starts with no pages.
     */
    public static List pages = new ArrayList();
    public int calendarType;
    /**
     * The index into pages of the page on screen; show keeps it within the list.
     */
    public int currentIndex;
    /**
     * Set by PageSaveTask once the pages have been written.
     */
    public boolean modified;
    /**
     * The swatch index given to PageOptionsDialog as its starting colour.
     */
    public int colorIndex;
    /** The calendar's basket item, once ordered. */
    public long cartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_curl);
        AppUtils.initPaths(this);
        calendarType = getIntent().getIntExtra("cal_type", 11);
        pages = new ArrayList();
        findViewById(R.id.prev_button).setOnClickListener(v -> show(currentIndex - 1));
        findViewById(R.id.next_button).setOnClickListener(v -> show(currentIndex + 1));
        findViewById(R.id.curl_text_button).setOnClickListener(v -> {
            // Starts from the current page's text and the editor's colour index; page() throws
            // until layOut has filled pages.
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
            // Request code 1 is the one onActivityResult handles; MAX 1 and AUTO ask the picker
            // for a single photo, returned as soon as it is chosen.
            startActivityForResult(new Intent(this, CalPhotoSelectMainActivity.class).putExtra("MAX", 1).putExtra("AUTO", true), 1);
        });
        findViewById(R.id.order_button).setOnClickListener(v -> new ProductAsyncTask(this, 37).execute());
        CalendarTemplate template = new CalendarTemplate();
        // Type 11 chooses the desk layouts and any other type the mini ones, the same rule put
        // uses for the size.
        template.displayType = calendarType == 11 ? "desk" : "mini";
        template.productCode = getIntent().getStringExtra("theme");
        new CalendarThemeTask(this, template).execute();
    }

    /** Lays out the cover, the twelve months and the back page from the theme's layouts (CalendarThemeTask's). */
    public void layOut() {
        String theme = getIntent().getStringExtra("theme");
        // The cover and back page carry the year after the current one.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The cover and back page pass type, theme, 0 and year, while the month pages pass theme,
        // type, month and 1, so the argument order differs between the two constructors.
        pages.add(new CalendarPage(1, calendarType, theme, 0, year));
        // Months 1 to 12 land at indexes 1 to 12, so a month page's index equals its month, and
        // the back page ends at index 13.
        for (int month = 1; month <= 12; month++) {
            pages.add(new CalendarPage(8, theme, calendarType, month, 1));
        }
        pages.add(new CalendarPage(3, calendarType, theme, 0, year));
        // currentIndex is still 0 here, so the cover shows first.
        reload();
    }

    /**
     * A picture of the page from its layout: white paper, the page's photo cut to its photo frames (grey while it has
     * none), its text frames' text in their colour and size; the bare photo when the page has no layout.
     */
    public static Bitmap draw(ImageOptions options) {
        CalendarPage page = (CalendarPage) options;
        // Only the first layer is used, read as a file path; a page with no layers draws its
        // frames grey.
        Bitmap photo = page.layers.isEmpty() ? null : BitmapFactory.decodeFile((String) page.layers.get(0));
        // With no layout there is nothing to place, so the photo, or null, is returned as it is.
        if (page.pageNode == null) {
            return photo;
        }
        // The bitmap is sized in the layout's own units, one pixel per unit.
        Bitmap bitmap = Bitmap.createBitmap((int) page.getPageWidth(), (int) page.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.LTGRAY);
        for (Object item : page.imageFrames) {
            Frame frame = (Frame) item;
            RectF place = new RectF(frame.left, frame.top, frame.left + frame.width, frame.top + frame.height);
            if (photo == null) {
                canvas.drawRect(place, paint);
                continue;
            }
            // the photo's middle, cut to the frame's shape
            float scale = Math.min(photo.getWidth() / frame.width, photo.getHeight() / frame.height);
            int x = (int) (photo.getWidth() - frame.width * scale) / 2;
            int y = (int) (photo.getHeight() - frame.height * scale) / 2;
            canvas.drawBitmap(photo, new Rect(x, y, photo.getWidth() - x, photo.getHeight() - y), place, null);
        }
        for (Object item : page.textFrames) {
            TextFrame text = (TextFrame) item;
            // Each text frame sets its own colour, so the grey used for empty frames never carries
            // over to text.
            paint.setColor(Color.rgb(text.colorRed, text.colorGreen, text.colorBlue));
            paint.setTextSize(text.fontSize);
            paint.setTextAlign(text.align);
            // The anchor follows the alignment: the frame's left edge, its right edge, or its
            // centre.
            float x = text.align == Paint.Align.LEFT ? text.left
                    : text.align == Paint.Align.RIGHT ? text.left + text.width : text.left + text.width / 2;
            // Places the baseline so the text sits about centred in the frame's height. For
            // example, top 100, height 60 and size 40 give 100 + (60 + 28) / 2 = 144.
            canvas.drawText(text.text, x, text.top + (text.height + text.fontSize * 0.7f) / 2, paint);
        }
        return bitmap;
    }

    /**
     * Puts the calendar in the member's basket (size desk or mini, its theme, priced by the product table's
     * calendar_information, the cover drawn as the preview), off the main thread; ProductAsyncTask 37 then asks
     * whether to go to the cart (DialogDismissHandler 20). Ordering again replaces the item.
     */
    public void put() {
        // A first order takes the current time as its id; later orders reuse that id.
        cartId = cartId > 0 ? cartId : System.currentTimeMillis();
        String size = calendarType == 11 ? "desk" : "mini";
        String theme = getIntent().getStringExtra("theme");
        // The cover at index 0 serves as the preview; draw gives null for a page with neither
        // layout nor photo, hence the plain white bitmap below.
        Bitmap preview = draw((ImageOptions) pages.get(0));
        if (preview == null) {
            preview = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            preview.eraseColor(Color.WHITE);
        }
        // A failure here is only printed, and the caller is not told.
        try {
            CartPrints.put(this, "calendar_information", cartId, "CAL", size, theme, calendarType == 11 ? "탁상 달력" : "미니 달력",
                    CalendarMakeProductActivity.price(size, theme), 1, preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageOptions page() {
        // Throws while pages is empty, that is, before layOut has run.
        return (ImageOptions) pages.get(currentIndex);
    }

    public void show(int index) {
        // Requests out of range, such as going back from the cover or forward from the back page,
        // are ignored.
        if (index >= 0 && index < pages.size()) {
            currentIndex = index;
            reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the page unchanged; a kept pick must carry
        // a SelFile extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The new photo replaces any earlier one, since draw reads only the first layer.
            page().layers.clear();
            page().layers.add(((BookItem2) data.getSerializableExtra("SelFile")).path);
            // The page is redrawn when the save finishes, in PageSaveTask's onPostExecute.
            new PageSaveTask(this, 0).execute();
        }
    }

    /** Shows the current page: number, text in its colour, photo. */
    public void reload() {
        // The title counts from one, for example 1 / 14 on the cover.
        ImageOptions page = page();
        ((TextView) findViewById(R.id.page_title)).setText((currentIndex + 1) + " / " + pages.size());
        TextView text = findViewById(R.id.page_text);
        text.setText(page.text);
        // An index outside the swatch, such as -1, leaves the text colour as it was.
        if (page.selectedIndex >= 0 && page.selectedIndex < ColorPalette.swatch.length) {
            text.setTextColor(ColorPalette.swatch[page.selectedIndex]);
        }
        ImageView photo = findViewById(R.id.page_image);
        photo.setImageBitmap(draw(page));
    }
}

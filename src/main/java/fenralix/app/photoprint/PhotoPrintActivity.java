/*
 * Builds a photo-print order, one print per picked photo, and lists it. The prints live in
 * PhotoPrintManager's shared state, so this screen, PrintOption1Activity (given a print's index)
 * and AsyncLoader mode 30 all work on the same list. onCreate rebuilds that list from
 * BookMarkList.bookmarks unless the screen is being recreated with prints already there. Each row
 * shows a small thumbnail, the size name and the copy count, and the footer shows the total
 * copies.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PrintImage;
import fenralix.app.BaseActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.newphotoframe.AsyncLoader;

/**
 * The photo-print order (after PhotoSelectMainActivity {PRINT_SIZE}): one print of each picked photo at the chosen
 * size, cropped to the paper; a tap on a print opens its crop (PrintOption1Activity); order puts the prints in the
 * cart (AsyncLoader 30).
 */
public class PhotoPrintActivity extends BaseActivity implements View.OnClickListener {
    /** The print sizes by PRINT_SIZE, and their short side over their long side. */
    public static final String[] SIZES = {"3.5X4", "3.5X5", "D4", "4X6", "5X7", "6X8", "8X10", "10X14", "11X14", "12X17", "A4"};
    /**
     * Indexed the same as SIZES; for example, 4X6 is index 3 with 4/6 = 0.667.
     */
    public static final float[] RATIOS = {0.875f, 0.7f, 0.75f, 0.667f, 0.714f, 0.75f, 0.8f, 0.714f, 0.786f, 0.706f, 0.707f};
    public int selectedIndex = -1;
    public int printSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_print);
        // Defaults to 3, the 4X6 size.
        printSize = getIntent().getIntExtra("PRINT_SIZE", 3);
        List<PrintImage> prints = prints();
        // A recreated screen keeps the order's prints (and their crops); otherwise the order starts afresh.
        if (savedInstanceState == null || prints.isEmpty()) {
            prints.clear();
            for (Object o : BookMarkList.bookmarks) {
                PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) o).bookId);
                if (photo != null) {
                    // Bookmarks whose photo is no longer in PhotoRepository are skipped.
                    prints.add(newPrint(photo.path, printSize));
                }
            }
        }
        findViewById(R.id.print_back).setOnClickListener(this);
        findViewById(R.id.print_order).setOnClickListener(this);
        showPrints();
    }

    /** The order's prints. */
    @SuppressWarnings("unchecked")
    public static List<PrintImage> prints() {
        return PhotoPrintManager.getInstance().state.items;
    }

    /** A print of the photo at the size, cropped in its middle to the paper's shape. */
    public static PrintImage newPrint(String path, int sizeType) {
        PrintImage print = new PrintImage();
        print.path = path;
        print.sizeType = sizeType;
        fenralix.app.photoprint.id.PhotoInfo photo = new fenralix.app.photoprint.id.PhotoInfo();
        photo.path = path;
        photo.loadRotation();
        // These sizes come after rotation, so the orientation test below sees the photo as it is
        // shown.
        print.width = photo.getDisplayWidth();
        print.height = photo.getDisplayHeight();
        float ratio = RATIOS[sizeType];
        // The paper turns with the photo: a landscape photo gets a landscape print.
        if (print.width > print.height) {
            // For a 4000x3000 photo at 4X6, this asks for a centred crop 1 wide by 0.667 high; a
            // portrait photo gets 0.667 wide by 1 high.
            photo.computeCropRect(1, ratio);
        } else {
            photo.computeCropRect(ratio, 1);
        }
        print.cropLeft = photo.cropLeft;
        print.cropTop = photo.cropTop;
        print.cropRight = photo.cropRight;
        print.cropBottom = photo.cropBottom;
        return print;
    }

    /** One row a print: its photo, size and copies; a tap opens its crop. */
    public void showPrints() {
        LinearLayout list = findViewById(R.id.print_list);
        // Cleared first, since this runs again each time the crop screen returns.
        list.removeAllViews();
        int copies = 0;
        for (int i = 0; i < prints().size(); i++) {
            PrintImage print = prints().get(i);
            // Totals every print's count rather than the number of rows.
            copies += print.count;
            LinearLayout row = new LinearLayout(this);
            ImageView image = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The thumbnail decode shrinks by the long side over 200: a 4000-pixel photo gets
            // sample size 20, enough for the 120-pixel cell.
            options.inSampleSize = Math.max(1, Math.max(print.width, print.height) / 200);
            Bitmap thumbnail = BitmapFactory.decodeFile(print.path, options);
            image.setImageBitmap(thumbnail);
            row.addView(image, new LinearLayout.LayoutParams(120, 120));
            TextView label = new TextView(this);
            label.setText(SIZES[print.sizeType] + " · " + print.count + "장");
            row.addView(label);
            row.setTag(i);
            row.setOnClickListener(this);
            list.addView(row);
        }
        ((TextView) findViewById(R.id.print_total)).setText("총 " + copies + "장");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.print_back) {
            onBackPressed();
        } else if (v.getId() == R.id.print_order) {
            // An empty order does nothing.
            if (!prints().isEmpty()) {
                new AsyncLoader(this, 30).execute();
            }
        } else {
            // Any other click is a print row, whose tag is its index in prints().
            selectedIndex = (Integer) v.getTag();
            startActivityForResult(new Intent(this, PrintOption1Activity.class).putExtra("index", selectedIndex), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs whatever the result, so any change the crop screen made to the shared prints
        // shows up in the redrawn list.
        selectedIndex = -1;
        showPrints();
    }

    @Override
    public void onBackPressed() {
        // Returns to an existing home screen and clears the screens above it, rather than stacking
        // a new one.
        startActivity(new Intent(this, MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

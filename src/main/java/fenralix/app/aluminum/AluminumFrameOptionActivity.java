/*
 * Lets the user pick a frame size for one aluminum design, then builds the frame and the
 * photo-pick Intent. onCreate reads the design and adds one row per size variant, tagged with its
 * bare size value for dispatcher 19. It takes the orientation from the first variant. next() does
 * nothing until optionValue is set; after that ProductAsyncTask 41 runs, and pick() fills
 * AluminumFrameInfo and the static editor state before returning the Intent.
 */
package fenralix.app.aluminum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import aluminum.AluminumConfigDownloader;
import aluminum.AluminumFrameInfo;
import aluminum.SizeInfo;
import aluminum.SizeOption;
import app.book.Book;
import app.book.FrameImage;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.photoprint.FramePrints;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;

/**
 * Aluminum frame options of a design ("designInfo", "categoryInfo" extras): the sizes of the
 * design's direction (rows tagged with the option value, ViewClickDispatcher 19) pick the design
 * variant whose first result has the design's size key and option key "w_"/"h_" + value; next (order_button) goes
 * on to the photo pick with the chosen frame.
 */
public class AluminumFrameOptionActivity extends BaseActivity {
    /**
     * The design passed in; its designs list holds one variant per frame size.
     */
    public BookInfo designInfo;
    public String designKey = "";
    /**
     * Either "width" or "height"; it goes into the frame as frameType and into the editor's state.
     */
    public String orientation = "width";
    /**
     * The chosen size key without its prefix; empty means nothing is chosen yet, which blocks
     * next().
     */
    public String optionValue = "";
    /**
     * The variants, in the same order as the rows.
     */
    public final ArrayList optionList = new ArrayList();
    /**
     * Starts as designInfo itself; pick() reads the first entry of its results.
     */
    public BookInfo selectedDesign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_option);
        designInfo = (BookInfo) getIntent().getSerializableExtra("designInfo");
        selectedDesign = designInfo;
        designKey = designInfo.key;
        optionList.addAll(designInfo.designs);
        LinearLayout list = findViewById(R.id.option_list);
        for (Object item : optionList) {
            // Drops the two-letter prefix, so "w_A4" becomes "A4"; every optionKey must be at
            // least two characters long.
            String value = ((BookInfo) item).optionKey.substring(2);
            TextView row = new TextView(this);
            row.setText(value);
            row.setPadding(30, 30, 30, 30);
            row.setTag(value);
            row.setOnClickListener(new ViewClickDispatcher(this, 19));
            list.addView(row);
        }
        // All of a design's variants share one prefix, so the first decides. An empty list keeps
        // "width".
        if (!optionList.isEmpty() && ((BookInfo) optionList.get(0)).optionKey.startsWith("h_")) {
            orientation = "height";
        }
        findViewById(R.id.order_button).setOnClickListener(v -> next());
        // Before any choice, this shows only the title followed by an empty option.
        updateView();
    }

    /**
     * With a size chosen: the frame (the variant's layout, its photo places and size, the direction), the photo
     * pick for its places (each at least its share of the frame's size), then the editor (ProductAsyncTask 41).
     */
    public void next() {
        // Without a chosen size, the order tap does nothing.
        if (optionValue.isEmpty()) {
            return;
        }
        new ProductAsyncTask(this, 41).execute();
    }

    /** The photo pick of the chosen frame, its layout fetched when missing; off the main thread. */
    public Intent pick() {
        // The first result's xmlName names the layout file.
        String xml = ((DesignResult) selectedDesign.results.get(0)).xmlName;
        Book layout = FramePrints.layout(this, xml, "aluminum_s1/");
        AluminumFrameInfo frame = new AluminumFrameInfo();
        frame.frameCode = selectedDesign.key;
        frame.frameType = orientation;
        frame.frameSize = optionValue;
        frame.layoutPath = AluminumConfigDownloader.localPath(xml);
        frame.width = layout.pageWidth;
        frame.height = layout.pageHeight;
        // One SizeOption per photo place, in layout order; the photo screen makes one slot per
        // entry.
        for (Object place : layout.frames) {
            frame.places.add(new SizeOption(((FrameImage) place).width, ((FrameImage) place).height));
        }
        // The editor's state is static, so it carries these values across screens.
        AluminumEditActivity.state.sizeKey = optionValue;
        AluminumEditActivity.state.orientation = orientation;
        String inches = "";
        // Searches the configs for the chosen key. If none matches, inches stays "".
        for (Object size : AluminumConfigDownloader.loadConfigs(this)) {
            if (((SizeInfo) size).key.equals(optionValue)) {
                // "<w>x<h> mm" across and down
                String[] mm = ((SizeInfo) size).value.replaceAll("[^0-9.x]", "").split("x");
                // For a value of "300x200 mm", stripping leaves "300x200", and dividing each side
                // by 25.4 gives about "11.81x7.87".
                inches = Float.parseFloat(mm[0]) / 25.4f + "x" + Float.parseFloat(mm[1]) / 25.4f;
            }
        }
        // The frame goes along as "AluminumFrame", which the photo select screen reads.
        return FramePrints.pick(new Intent(this, AluminumSelectImageActivity.class), layout, inches)
                .putExtra("AluminumFrame", frame);
    }

    /** Shows the chosen variant. */
    public void updateView() {
        ((TextView) findViewById(R.id.option_text)).setText(selectedDesign.title + " " + optionValue);
    }
}

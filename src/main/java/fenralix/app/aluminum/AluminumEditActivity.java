/*
 * Edits one aluminum frame. onCreate reads the AluminumFrameInfo extra, derives config (and
 * option, unless already set), pads state.items with nulls to one entry per place, and adds one
 * tappable ImageView per place. Photos come back through request 11 into the selected place, and
 * refresh redraws the images and summary. order draws the photos into the frame's layout and hands
 * the drawing and its content string to FramePrints.order. option, config and state are static, so
 * every instance shares them.
 */
package fenralix.app.aluminum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import aluminum.AluminumFrameInfo;
import app.book.Book;
import app.book.FrameImage;
import app.book.AluminumState;
import app.delivery.WaitDialog;
import app.selection.AluminumOption;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photoprint.FramePrints;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import product.ChoiceItem;

/**
 * The aluminum frame editor ("AluminumFrame" extra): one place per photo (a tap selects it and,
 * while empty, opens the photo picker: ViewClickDispatcher 16), the frame's options and layouts
 * (AsyncLoadTask mode 19 with "option" or "layout"); the photos picked come in state.items, one a place; the cart
 * button puts the frame in the cart.
 */
public class AluminumEditActivity extends BaseActivity {
    /** The frame's chosen options, set before this screen starts (AsyncLoadTask mode 20). */
    public static AluminumOption option;
    /** The frame's photo places and size. */
    public static AluminumOption config = new AluminumOption();
    /**
     * Because this is static, places filled earlier stay filled when the screen opens again, and
     * the padding below only adds places, never removes them.
     */
    public static AluminumState state = new AluminumState();
    public AluminumFrameInfo frameInfo;
    public WaitDialog progressDialog;
    /**
     * Stays -1 until a place is selected; a photo result is ignored while it is -1.
     */
    public int selectedIndex = -1;
    public ChoiceItem layout;
    public LinearLayout photoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aluminum_edit);
        frameInfo = (AluminumFrameInfo) getIntent().getSerializableExtra("AluminumFrame");
        // Filled only when option wasn't set before this screen started, so options chosen earlier
        // are kept.
        if (option == null) {
            option = frameInfo.toOption();
        }
        // Unlike option, config is rebuilt from the extra every time, so the places match this
        // frame.
        config = frameInfo.toOption();
        // For example, 4 sizes and 1 stored item add 3 nulls, giving 4 places; any items beyond
        // the sizes stay.
        while (state.items.size() < config.sizes.size()) {
            state.items.add(null);
        }
        progressDialog = new WaitDialog(this);
        photoContainer = findViewById(R.id.photo_container);
        for (int i = 0; i < config.sizes.size(); i++) {
            ImageView place = new ImageView(this);
            // The tag holds the place's index, matching its position in state.items.
            place.setTag(i);
            place.setBackgroundResource(R.drawable.frame_normal);
            place.setOnClickListener(new ViewClickDispatcher(this, 16));
            // Each place is 160 by 160 pixels.
            photoContainer.addView(place, 160, 160);
        }
        findViewById(R.id.option_button).setOnClickListener(v -> new AsyncLoadTask(this, "option", 19).execute());
        findViewById(R.id.layout_button).setOnClickListener(v -> new AsyncLoadTask(this, "layout", 19).execute());
        findViewById(R.id.btnCart).setOnClickListener(v -> order());
        refresh();
    }

    /** The frame drawn with its photos goes into the cart (content: design, size, options, layout chosen). */
    public void order() {
        Book frame = new Book(this, frameInfo.layoutPath);
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        // Stops at the shorter of state.items and the layout's frameCount, and an empty place
        // stays null in photos.
        for (int i = 0; i < state.items.size() && i < frame.frameCount; i++) {
            photos.add(state.items.get(i) == null ? null : FramePrints.placed((String) state.items.get(i), (FrameImage) frame.frames.get(i)));
        }
        // The content joins the code, the size and each option with commas, and appends the
        // layout's xml when one is chosen. For example, code A1, size 8x10 and options x and y
        // give "A1,8x10,x,y".
        FramePrints.order(this, "AL", frameInfo.frameSize, frameInfo.frameCode + "," + frameInfo.frameSize + "," + TextUtils.join(",", option.items)
                + (layout == null ? "" : "," + layout.xml), "알루미늄액자 " + frameInfo.frameSize, FramePrints.draw(frame, photos));
    }

    /** Marks the place at index as the selected one. */
    public static void markSelected(AluminumEditActivity activity, int index) {
        activity.selectedIndex = index;
        for (int i = 0; i < activity.photoContainer.getChildCount(); i++) {
            // Every place gets the normal frame except index, so exactly one place is marked at a
            // time, or none when index is out of range.
            activity.photoContainer.getChildAt(i).setBackgroundResource(i == index ? R.drawable.frame_selected : R.drawable.frame_normal);
        }
    }

    /** Called once the photo picker is started: no screen change animation. */
    public void openPhotoSelector() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 11 with a place selected is used, and the photo's path
        // replaces whatever that place held.
        if (requestCode == 11 && resultCode == RESULT_OK && selectedIndex >= 0) {
            state.items.set(selectedIndex, ((PhotoInfo) data.getSerializableExtra("SelFile")).path);
            refresh();
        }
    }

    /** Shows the frame, its options, its layout and how many places hold a photo. */
    public void refresh() {
        int filled = 0;
        for (Object item : state.items) {
            filled += item == null ? 0 : 1;
        }
        // A null item clears the place's image. The loop stops at the shorter of the views and the
        // items, and the summary ends with filled/total, e.g. "2/4".
        for (int i = 0; i < photoContainer.getChildCount() && i < state.items.size(); i++) {
            ((ImageView) photoContainer.getChildAt(i)).setImageBitmap(state.items.get(i) == null ? null
                    : android.graphics.BitmapFactory.decodeFile((String) state.items.get(i)));
        }
        ((TextView) findViewById(R.id.frame_text)).setText(frameInfo.frameType + " " + frameInfo.frameSize + " "
                + option.items + (layout == null ? "" : " " + layout.xml) + " " + filled + "/" + state.items.size());
    }
}

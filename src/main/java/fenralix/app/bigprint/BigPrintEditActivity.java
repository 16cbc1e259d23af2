/*
 * Edits a big print's photo places. onCreate adds one ImageView per entry of the static config,
 * sized from its ProductSizeOption, with a null slot in sizeState.sizes for each. The first slot
 * gets the "path" extra. Taps go to dispatcher 22, and onActivityResult puts the first bookmarked
 * photo into the place at selectedIndex. The order button refuses while any slot is null;
 * otherwise it passes the paths, the size key and the BigPrint extra on.
 */
package fenralix.app.bigprint;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.book.AluminumState;
import app.book.BookMark;
import app.book.BookMarkList;
import app.selection.AluminumOption;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.photoprint.PhotoRepository;
import product.ProductSizeOption;

/**
 * The big print editor: one place per photo of the layout (config.sizes), the first holding the photo picked
 * ("path"); a tap toggles a place's selection and, while empty, opens the photo picker (ViewClickDispatcher 22).
 * 다음, with every place filled, makes the print ("BigPrint", "SizeKey").
 */
public class BigPrintEditActivity extends BaseActivity {
    /** The layout's photo places and size. */
    public static AluminumOption config = new AluminumOption();
    /**
     * sizes runs in parallel with the container's children: slot i is place i.
     */
    public final AluminumState sizeState = new AluminumState();
    /**
     * While this is -1, onActivityResult ignores returned photos.
     */
    public int selectedIndex = -1;
    public boolean selected;
    public LinearLayout photoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_edit);
        sizeState.sizeKey = getIntent().getStringExtra("SizeKey");
        photoContainer = findViewById(R.id.photo_container);
        // config is static and must be filled before this screen starts. With no places, ordering
        // goes through with an empty list.
        for (int i = 0; i < config.sizes.size(); i++) {
            sizeState.sizes.add(null);
            ImageView place = new ImageView(this);
            place.setTag(i);
            place.setBackgroundResource(R.drawable.frame_normal);
            place.setOnClickListener(new ViewClickDispatcher(this, 22));
            // Float sizes are truncated to whole pixels, so 120.7 becomes 120.
            photoContainer.addView(place, (int) ((ProductSizeOption) config.sizes.get(i)).width, (int) ((ProductSizeOption) config.sizes.get(i)).height);
        }
        // The guard avoids calling set on an empty list.
        if (!sizeState.sizes.isEmpty()) {
            setPhoto(0, getIntent().getStringExtra("path"));
        }
        findViewById(R.id.order_button).setOnClickListener(v -> {
            // A single null means some place is still empty.
            if (sizeState.sizes.contains(null)) {
                Toast.makeText(this, "사진을 모두 넣어 주세요.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, BigPrintMakeProductActivity.class);
            intent.putExtra("BigPrint", getIntent().getSerializableExtra("BigPrint"));
            intent.putExtra("SizeKey", sizeState.sizeKey);
            // ArrayList is Serializable, so it goes in as is; the make-product screen reads it as
            // "photos".
            intent.putExtra("photos", sizeState.sizes);
            startActivity(intent);
        });
    }

    /** Called once the photo picker is started: no screen change animation. */
    public void openPhotoSelector() {
        // (0, 0) turns off the transition; it must follow the startActivity call.
        overridePendingTransition(0, 0);
    }

    void setPhoto(int index, String path) {
        sizeState.sizes.set(index, path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at 1/8 of each side for the preview, so 4000x3000 becomes 500x375; the stored
        // path keeps the full file.
        options.inSampleSize = 8;
        ((ImageView) photoContainer.getChildAt(index)).setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    /** The photo picked for the place tapped (request 11). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first bookmark is used, even when several were picked.
        if (requestCode == 11 && resultCode == RESULT_OK && selectedIndex >= 0 && !BookMarkList.bookmarks.isEmpty()) {
            setPhoto(selectedIndex, PhotoRepository.findPhoto(((BookMark) BookMarkList.bookmarks.get(0)).bookId).path);
        }
    }
}

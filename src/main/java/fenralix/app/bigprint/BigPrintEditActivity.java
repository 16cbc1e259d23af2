package fenralix.app.bigprint;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.book.AluminumState;
import app.selection.AluminumOption;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import product.ProductSizeOption;

/**
 * The big print editor: one place per photo of the layout (config.sizes); a tap toggles its
 * selection and, while empty, opens the photo picker (ViewClickDispatcher 22).
 */
public class BigPrintEditActivity extends BaseActivity {
    /** The layout's photo places and size. */
    public static AluminumOption config = new AluminumOption();
    public final AluminumState sizeState = new AluminumState();
    public int selectedIndex = -1;
    public boolean selected;
    public LinearLayout photoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_edit);
        sizeState.sizeKey = getIntent().getStringExtra("SizeKey");
        photoContainer = findViewById(R.id.photo_container);
        for (int i = 0; i < config.sizes.size(); i++) {
            sizeState.sizes.add(null);
            ImageView place = new ImageView(this);
            place.setTag(i);
            place.setBackgroundResource(R.drawable.frame_normal);
            place.setOnClickListener(new ViewClickDispatcher(this, 22));
            photoContainer.addView(place, (int) ((ProductSizeOption) config.sizes.get(i)).width, (int) ((ProductSizeOption) config.sizes.get(i)).height);
        }
    }

    /** Called once the photo picker is started: no screen change animation. */
    public void openPhotoSelector() {
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK && selectedIndex >= 0) {
            sizeState.sizes.set(selectedIndex, data.getStringExtra("path"));
        }
    }
}

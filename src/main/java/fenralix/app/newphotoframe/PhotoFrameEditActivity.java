/*
 * Shows the picked photo and one tappable row per name in the Options extra, then on order
 * forwards every incoming extra plus the chosen option's text to the make-product screen. Each row
 * carries its index as a string tag, so the click dispatcher (kind 2) can map a tap back to
 * selectedIndex, which the order button then reads.
 */
package fenralix.app.newphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import util.AppUtils;

/**
 * The line frame editor ("Product", "Design", "Photo" extras; "Options", the frame's option names): the photo, one
 * option row each, a tap toggles it (ViewClickDispatcher 2); the order goes on to PhotoFrameMakeProductActivity with
 * the option chosen.
 */
public class PhotoFrameEditActivity extends BaseActivity {
    /**
     * -1 means no option is chosen; the order button then sends an empty Option string.
     */
    public int selectedIndex = -1;
    public boolean selected;
    public LinearLayout optionContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_edit);
        optionContainer = findViewById(R.id.photo_container);
        String photo = getIntent().getStringExtra("Photo");
        if (photo != null) {
            ((ImageView) findViewById(R.id.photo_view)).setImageBitmap(AppUtils.loadBitmap(1024, photo));
        }
        String[] options = getIntent().getStringArrayExtra("Options");
        for (int i = 0; options != null && i < options.length; i++) {
            TextView row = new TextView(this);
            row.setText(options[i]);
            // The tag is the row's index as text, which links a tapped row to selectedIndex.
            row.setTag(String.valueOf(i));
            row.setBackgroundResource(R.drawable.frame_normal);
            row.setOnClickListener(new ViewClickDispatcher(this, 2));
            optionContainer.addView(row);
        }
        findViewById(R.id.order_button).setOnClickListener(v -> {
            // putExtras(getIntent()) carries Product, Design and Photo forward, so the next screen
            // sees the same extras plus Option.
            startActivity(new Intent(this, PhotoFrameMakeProductActivity.class).putExtras(getIntent())
                    .putExtra("Option", selectedIndex < 0 ? "" : options[selectedIndex]));
            overridePendingTransition(0, 0);
        });
    }
}

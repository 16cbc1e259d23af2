package fenralix.app.newphotoframe;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;

/** The photo frame editor ("Options" extra, the frame's option names): one option row each, a tap toggles it (ViewClickDispatcher 2). */
public class PhotoFrameEditActivity extends BaseActivity {
    public int selectedIndex = -1;
    public boolean selected;
    public LinearLayout optionContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_edit);
        optionContainer = findViewById(R.id.photo_container);
        String[] options = getIntent().getStringArrayExtra("Options");
        for (int i = 0; options != null && i < options.length; i++) {
            TextView row = new TextView(this);
            row.setText(options[i]);
            row.setTag(String.valueOf(i));
            row.setBackgroundResource(R.drawable.frame_normal);
            row.setOnClickListener(new ViewClickDispatcher(this, 2));
            optionContainer.addView(row);
        }
    }
}

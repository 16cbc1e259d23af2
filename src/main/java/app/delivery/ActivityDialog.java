/*
 * Shows the guide layout on a transparent window with no title. Each of its four buttons gets a
 * GuideClickListener tagged with the number that tells the choices apart.
 */
package app.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import fenralix.app.R;

/**
 * The photobook editor's edit guide (GuideClickListener): auto edit (2), manual edit (1), don't
 * show again (3) or close (0).
 */
public final class ActivityDialog extends Dialog {
    public final Activity activity;
    public final Context context;

    public ActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // context is the same object as activity, kept again under its Context type.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_autoedit_guide);
        // Each button gets its own listener. The number passed, not the view id, is what separates
        // the four choices.
        findViewById(R.id.close_button).setOnClickListener(new GuideClickListener(this, 0));
        findViewById(R.id.guide_manual_button).setOnClickListener(new GuideClickListener(this, 1));
        findViewById(R.id.guide_auto_button).setOnClickListener(new GuideClickListener(this, 2));
        findViewById(R.id.guide_hide_button).setOnClickListener(new GuideClickListener(this, 3));
    }
}

/*
 * Builds a custom message dialog from the title, message and button texts given to the
 * constructor, with no window title and a transparent background. Button visibility follows the
 * texts: an empty OK text or cancel text hides that button. When only OK remains, the title bar
 * gets a different background and the OK button gets its own margins. Both buttons report clicks
 * through MessageClickListener, with 0 for OK and 1 for cancel.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import fenralix.app.R;

public final class MessageDialog2 extends Dialog {
    public final String title;
    public final String message;
    public final String cancelText;
    public final String okText;
    /**
     * Unboxed by setCancelable, so it must not be null; false keeps the back key and outside
     * touches from closing the dialog.
     */
    public final Boolean dismissable;
    public final Boolean showIcon;
    public IntDialog listener = null;

    public MessageDialog2(Context parent, String titleText, String message,
            String cancelText, String okText, Boolean dismissable, Boolean showIcon) {
        super(parent);
        this.title = titleText;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
        this.dismissable = dismissable;
        this.showIcon = showIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_message);
        setCancelable(dismissable);

        View titleBar = findViewById(R.id.title_bar);
        TextView okBtn = (TextView) findViewById(R.id.ok_btn);
        TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        TextView messageTitle = (TextView) findViewById(R.id.message_title);
        TextView messageText = (TextView) findViewById(R.id.message_text);
        View iconGroup = findViewById(R.id.icon_group);
        ImageView warnIcon = (ImageView) findViewById(R.id.warn_icon);
        ImageView closeIcon = (ImageView) findViewById(R.id.close_icon);

        // Set title
        messageTitle.setText(title);
        messageText.setText(message);

        String ok = this.okText;
        // okText and cancelText must be non-null, since isEmpty is called on both.
        if (ok.isEmpty()) {
            okBtn.setVisibility(View.GONE);
        }

        String cancel = this.cancelText;
        if (cancel.isEmpty()) {
            cancelBtn.setVisibility(View.GONE);
            titleBar.setBackgroundResource(R.drawable.bg_message_rect);
            ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) okBtn.getLayoutParams();
            // Margins are in pixels, in the order left, top, right, bottom.
            parms.setMargins(35, 0, 35, 45);
        }

        // Set OK button
        okBtn.setText(ok);
        okBtn.setOnClickListener(new MessageClickListener(this, 0));

        // Set Cancel button
        cancelBtn.setText(cancel);
        cancelBtn.setOnClickListener(new MessageClickListener(this, 1));

        // The icon group is only ever made visible here; when showIcon is false it keeps whatever
        // visibility the layout gives it, and a null showIcon throws on unboxing.
        if (showIcon) {
            iconGroup.setVisibility(View.VISIBLE);
        }
    }
}

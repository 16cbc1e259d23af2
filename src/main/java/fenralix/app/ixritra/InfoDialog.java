/*
 * Untitled settings summary with a title line and a body reading "디자인 - design" over "사이즈 - size",
 * unless a message is set, in which case the message replaces that body. OK and No go to
 * DialogButtonListener indices 0 and 1. Callers set the public fields before show, because
 * onCreate reads them only once.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

public final class InfoDialog extends Dialog {
    public boolean confirmed;
    public String designName;
    public String sizeName;
    public String title;
    /** A message shown in place of the design and size (the instagram book's download notice), with its screen, theme and theme's index. */
    public Context context;
    public Object theme;
    public String message;
    public int index;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pb_settings);

        findViewById(R.id.btn_ok).setOnClickListener(new DialogButtonListener(this, 0));
        findViewById(R.id.btn_no).setOnClickListener(new DialogButtonListener(this, 1));

        ((TextView) findViewById(R.id.title_text)).setText(this.title);

        ((TextView) findViewById(R.id.pb_sizeinfo)).setText("디자인 - " + this.designName + "\n" + "사이즈 - " + this.sizeName);
        // The two-line text is written first and then overwritten, so a non-null message always
        // wins; a null design or size name appears as the word "null".
        if (this.message != null) {
            ((TextView) findViewById(R.id.pb_sizeinfo)).setText(this.message);
        }
    }
}

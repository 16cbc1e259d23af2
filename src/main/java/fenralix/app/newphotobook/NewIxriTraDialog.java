/*
 * A bare Dialog with one public result field that other code sets and reads; nothing here fills
 * it.
 */
package fenralix.app.newphotobook;

import android.app.Dialog;
import android.content.Context;

/** A photobook theme's download: result is what it gave the theme row (dicabook DismissHandler 1). */
public final class NewIxriTraDialog extends Dialog {
    public Object result;

    public NewIxriTraDialog(Context context) {
        super(context);
    }
}

/*
 * Passes the context and the fixed number 3 to LoadingImageDialog; all of its behavior comes from
 * that superclass.
 */
package fenralix.app.newphotobook;

import android.content.Context;

import fenralix.app.newcalendar.newcalendar_s8.LoadingImageDialog;

/** The photobook photo screen's loading dialog (ActivityMessageHandler 3). */
public class IxriTraSelectFragment extends LoadingImageDialog {
    public IxriTraSelectFragment(Context context) {
        super(context, 3);
    }
}

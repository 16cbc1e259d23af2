/*
 * Gives LoadingImageDialog the context and the fixed number 5; everything else this dialog does
 * comes from that superclass.
 */
package fenralix.app.newphotobook;

import android.content.Context;

import fenralix.app.newcalendar.newcalendar_s8.LoadingImageDialog;

/** The photobook editor's loading dialog (ActivityMessageHandler 5). */
public class IxriTraEditFragment extends LoadingImageDialog {
    public IxriTraEditFragment(Context context) {
        super(context, 5);
    }
}

package fenralix.app.newphotobook;

import android.content.Context;

import fenralix.app.newcalendar.newcalendar_s8.LoadingImageDialog;

/** The photobook preview's loading dialog (ActivityMessageHandler 4). */
public class IxriTraPreviewFragment extends LoadingImageDialog {
    /** The design chosen in the preview, null when none was. */
    public fenralix.app.dicabook.DesignResult design;
    public fenralix.app.dicabook.BookInfo info;

    public IxriTraPreviewFragment(Context context) {
        super(context, 4);
    }
}

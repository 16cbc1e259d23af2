/*
 * Fixes LoadingImageDialog's kind at 2, so callers pass only a context.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Context;

/** The calendar's loading dialog (ActivityMessageHandler 2). */
public class ActivityHolder extends LoadingImageDialog {
    public ActivityHolder(Context context) {
        super(context, 2);
    }
}

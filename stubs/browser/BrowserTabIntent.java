// Stand-in for androidx.browser's CustomTabsIntent (a Google Maven AAR): the intent and launching a url with it.
package browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserTabIntent {
    public final Intent intent;

    public BrowserTabIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }
}

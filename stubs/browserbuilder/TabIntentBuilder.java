// Stand-in for androidx.browser's CustomTabsIntent.Builder (a Google Maven AAR): a VIEW intent for a custom tab.
package browserbuilder;

import android.content.Intent;

import browser.BrowserTabIntent;

public class TabIntentBuilder {
    public TabIntentBuilder(int flags, byte unused) {
    }

    public BrowserTabIntent build() {
        // No custom-tab extras, unlike the library.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        return new BrowserTabIntent(intent);
    }
}

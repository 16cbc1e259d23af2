/*
 * Opens the detail screen for the tapped theme. The view's Integer tag indexes the activity's
 * themes. The theme's category, size and code form a key that selects the first config with that
 * key, or null if none matches. The theme, config and index are passed in the intent, and the
 * result comes back with request code 10.
 */
package fenralix.app.photopack;

import app.book.ThemeInfo;

import android.content.Intent;
import android.view.View;

public final class ThemeDetailClickListener implements View.OnClickListener {
    public final PhotoPackThemeMainActivity.ThemeAdapter adapter;

    public ThemeDetailClickListener(PhotoPackThemeMainActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        PhotoPackThemeMainActivity.ThemeAdapter a = adapter;
        int thumbNailHeight = (Integer) v.getTag();
        ThemeInfo theme = (ThemeInfo) a.mainActivity.themes.get(thumbNailHeight);
        // For example, category A, size 8 and code 3 give the key "A^8^3".
        String key = theme.category + "^" + theme.size + "^" + theme.code;
        a.mainActivity.selectedConfig = null;
        for (int i = 0; i < a.mainActivity.configs.size(); i++) {
            if (key.equals(a.mainActivity.configs.get(i).key)) {
                a.mainActivity.selectedConfig = a.mainActivity.configs.get(i);
                break;
            }
        }
        a.mainActivity.selectedTheme = theme;
        Intent detailIntent = new Intent(a.mainActivity, PhotoPackDetailViewActivity.class);
        detailIntent.putExtra("themeInfo", a.mainActivity.selectedTheme);
        detailIntent.putExtra("configInfo", a.mainActivity.selectedConfig);
        detailIntent.putExtra("themeIdx", thumbNailHeight);
        a.mainActivity.startActivityForResult(detailIntent, 10);
        // Passing 0 for both animations opens the screen without a transition.
        a.mainActivity.overridePendingTransition(0, 0);
    }
}

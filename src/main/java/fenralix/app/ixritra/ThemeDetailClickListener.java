/*
 * Opens IxriTraThemeDetailActivity for the tapped theme. It points the adapter at the theme group
 * of the activity's selected index and takes the theme at the view's tag position. It then starts
 * the detail screen with request code 10, passing the theme, cover size, cover type and position.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public final class ThemeDetailClickListener implements View.OnClickListener {

    public final IxriTraThemeMainActivity.ThemeAdapter adapter;

    public ThemeDetailClickListener(IxriTraThemeMainActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        // Resetting the items first makes pos index into the currently selected group rather than
        // whatever list the adapter held before.
        IxriTraThemeMainActivity.ThemeAdapter.setItems(adapter, (ArrayList<PageSettings>) adapter.activity.themeGroups.get(adapter.activity.selectedIndex));
        PageSettings theme = (PageSettings) IxriTraThemeMainActivity.ThemeAdapter.getItems(adapter).get(pos);
        Intent intent = new Intent(adapter.activity, IxriTraThemeDetailActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("CoverSize", adapter.activity.coverSize);
        intent.putExtra("CoverType", adapter.activity.coverType);
        intent.putExtra("POS", pos);
        adapter.activity.startActivityForResult(intent, 10);
        adapter.activity.overridePendingTransition(0, 0);
    }
}

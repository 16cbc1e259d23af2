/*
 * Reads the tapped category's position from the view's tag and makes that group the adapter's
 * items. It then repaints every image in the strip: the selected category with its extra image and
 * the rest with their plain value image.
 */
package fenralix.app.ixritra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.book.BookKeys;
import app.book.PageSettings;
import fenralix.app.R;

/**
 * A tap on a category of the theme store's strip: shows that category's themes and marks it selected.
 */
public final class PageWebClient implements View.OnClickListener {
    public final IxriTraThemeMainActivity activity;
    public final LinearLayout container;

    public PageWebClient(IxriTraThemeMainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex = (Integer) view.getTag();
        IxriTraThemeMainActivity.ThemeAdapter.setItems(activity.adapter,
                (ArrayList<PageSettings>) activity.themeGroups.get(activity.selectedIndex));
        // The loop counts the strip's children but reads items at the same index. The children
        // must therefore stay in the order of items and never outnumber them.
        for (int i = 0; i < container.getChildCount(); i++) {
            BookKeys category = (BookKeys) activity.items.get(i);
            activity.imageLoader.displayImage(i == activity.selectedIndex ? category.extra : category.value,
                    (ImageView) container.getChildAt(i).findViewById(R.id.image), activity.placeholder);
        }
    }
}

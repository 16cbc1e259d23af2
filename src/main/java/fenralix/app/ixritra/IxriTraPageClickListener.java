/*
 * Opens a list of every theme title in the design preview's pageList. The pick is handled by
 * DialogItemClickListener with mode 0, which is given this listener.
 */
package fenralix.app.ixritra;

import android.app.AlertDialog;
import android.view.View;

import app.book.PageSettings;

/**
 * The design preview's theme name: the list of its themes, where a pick becomes the chosen theme.
 */
public final class IxriTraPageClickListener implements View.OnClickListener {
    /**
     * Held as an Object and cast back in onClick; the constructor accepts only the preview dialog.
     */
    public final Object fragment;

    public IxriTraPageClickListener(IxriTraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IxriTraFragment dialog = (IxriTraFragment) fragment;
        String[] titles = new String[dialog.pageList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((PageSettings) dialog.pageList.get(i)).title;
        }
        new AlertDialog.Builder(dialog.getContext()).setTitle("디자인 선택")
                .setItems(titles, new DialogItemClickListener(0, this)).show();
    }
}

/*
 * A click on a theme row looks up the theme by the clicked view's Integer tag, takes the row view
 * stored under R.id.viewtag, and shows a delete confirmation whose dismissal ThemeDeleteListener
 * handles.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.app.Dialog;
import android.view.View;

import app.delivery.ConfirmDialog2;
import fenralix.app.R;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final IxriTraThemeMainActivity.ThemeAdapter adapter;

    public ThemeItemClickListener(IxriTraThemeMainActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The view must carry an Integer tag indexing the adapter's items; a missing tag fails on
        // unboxing.
        int index = (Integer)view.getTag();
        PageSettings theme = (PageSettings) IxriTraThemeMainActivity.ThemeAdapter.getItems(adapter).get(index);
        View dvBooking = (View) view.getTag(R.id.viewtag);

        final Dialog dialog = new ConfirmDialog2(adapter.activity, "테마를 삭제하시겠습니까?\n(삭제후 재설치 가능)");
        dialog.show();
        dialog.setOnDismissListener(new ThemeDeleteListener(this, theme, dvBooking));
    }
}

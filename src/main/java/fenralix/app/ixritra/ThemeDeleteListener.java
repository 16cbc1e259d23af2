/*
 * When the delete confirmation closes with a confirmed choice, removes the theme's row from
 * THEME_INFO in the PUBLOGPHOTO_THEME database, returns the row's install button to its download
 * label with white text, hides the installed badge and starts an AsyncLoader on the activity.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import app.delivery.ConfirmDialog2;
import db.ThemeDbHelper;
import fenralix.app.R;
import fenralix.app.newphotoframe.AsyncLoader;

public final class ThemeDeleteListener implements DialogInterface.OnDismissListener {
    public final ThemeItemClickListener clickListener;
    public final PageSettings theme;
    public final View itemView;

    public ThemeDeleteListener(ThemeItemClickListener clickListener, PageSettings theme, View view) {
        this.clickListener = clickListener;
        this.theme = theme;
        this.itemView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dialog must be a ConfirmDialog2; closing it without confirming leaves the database
        // and the row untouched.
        if(((ConfirmDialog2)dialog).confirmed == false) return;

        final IxriTraThemeMainActivity activity = clickListener.adapter.activity;
        SQLiteOpenHelper helper = new ThemeDbHelper(
                activity, "PUBLOGPHOTO_THEME", null, 2, 11);
        SQLiteDatabase db = helper.getWritableDatabase();

        // The row is matched by subtitle as path, bound as a parameter, and by fontSize as type,
        // written into the clause as an int.
        String whereClause = "path=? and type=" + theme.fontSize;
        db.delete("THEME_INFO", whereClause, new String[]{theme.subtitle});

        // The helper is closed right after the single delete; the view updates below don't use the
        // database.
        helper.close();

        ((Button)itemView.findViewById(R.id.install)).setText("다운로드");
        ((Button)itemView.findViewById(R.id.install)).setTextColor(Color.WHITE);
        itemView.findViewById(R.id.installed).setVisibility(View.GONE);

        AsyncLoader loader = new AsyncLoader(activity, 11);
        loader.execute();
    }
}

/*
 * Handles the closing of the theme detail screen's two confirmation dialogs. Mode 0, on
 * confirmation, updates the activity's theme through a ProgressTask, puts the buttons back in
 * their download state and marks the activity as changed. Any other mode, on confirmation, closes
 * the screen and returns the theme, its position and that changed flag. A dismissal without
 * confirmation does nothing in either mode.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import app.delivery.ConfirmDialog2;
import fenralix.app.R;
import task.ProgressTask;

public final class ThemeDetailDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final IxriTraThemeDetailActivity activity;

    public ThemeDetailDismissListener(
            IxriTraThemeDetailActivity ixriTraThemeDetailActivity, int mode) {
        this.mode = mode;
        this.activity = ixriTraThemeDetailActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                if (((ConfirmDialog2) dialogInterface).confirmed) {
                    IxriTraThemeDetailActivity ixriTraThemeDetailActivity =
                            this.activity;
                    ProgressTask progressTask =
                            new ProgressTask((Object) ixriTraThemeDetailActivity, 6);
                    progressTask.open();
                    // The theme object is the activity's own, so the new flags and scale stay on
                    // it after update returns and go into the result built in the other mode.
                    PageSettings pageSettings = ixriTraThemeDetailActivity.theme;
                    pageSettings.flags = 3;
                    pageSettings.scale = 1;
                    progressTask.update(pageSettings);
                    progressTask.close();
                    ((Button) ixriTraThemeDetailActivity.findViewById(R.id.btn_design_select))
                            .setText("다운로드");
                    ((Button) ixriTraThemeDetailActivity.findViewById(R.id.btn_design_select))
                            .setTextColor(Color.WHITE);
                    // The delete button is hidden and the select button relabeled to match the new
                    // state; changed is set so the result from the other mode reports it.
                    ixriTraThemeDetailActivity.findViewById(R.id.btn_theme_delete).setVisibility(View.GONE);
                    ixriTraThemeDetailActivity.changed = true;
                }
                break;
            default:
                // Confirming cancels any running load and returns the theme, position and changed
                // flag with RESULT_CANCELED.
                if (((ConfirmDialog2) dialogInterface).confirmed) {
                    IxriTraThemeDetailActivity ixriTraThemeDetailActivity2 =
                            this.activity;
                    AsyncTask asyncTask = ixriTraThemeDetailActivity2.loadTask;
                    // A null task is skipped; cancel(true) also interrupts the task's thread if
                    // the task is running.
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("theme", ixriTraThemeDetailActivity2.theme);
                    intent.putExtra("POS", ixriTraThemeDetailActivity2.position);
                    intent.putExtra("changed", ixriTraThemeDetailActivity2.changed);
                    ixriTraThemeDetailActivity2.setResult(Activity.RESULT_CANCELED, intent);
                    ixriTraThemeDetailActivity2.finish();
                }
                break;
        }
    }
}

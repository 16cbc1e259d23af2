/*
 * Handles a tap on a theme tile. For flags 1 to 4 the listener sets flags to 5, swaps the download
 * button for a progress view and starts a DownloadThemeTask, which it tracks in downloadTasks.
 * Flags 0 means the theme is ready. If runningTasks is positive, a confirmation dialog is shown
 * and ThemeDialogDismissListener finishes the choice; otherwise the listener runs the same
 * new-book or return-result step itself. Any other flags value, including 5 while a download runs,
 * makes the tap do nothing.
 */
package fenralix.app.ixritra;

import app.book.BookDocument;
import app.book.BookMarkList;
import app.book.PageSettings;

import util.AppConstants;

import app.delivery.ConfirmDialog2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import fenralix.app.R;

public final class ThemeItemClickListener2 implements View.OnClickListener {

    public final IxriTraThemeMainActivity.ThemeAdapter adapter;

    public ThemeItemClickListener2(IxriTraThemeMainActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int pos = (Integer) v.getTag();
        // The view carries three tags: the Integer position as its default tag, plus the progress
        // bar and the button layout under VIEWHOLDER1 and VIEWHOLDER2.
        ProgressBar progress = (ProgressBar) v.getTag(R.id.VIEWHOLDER1);
        View btnLayout = (View) v.getTag(R.id.VIEWHOLDER2);
        PageSettings theme = (PageSettings) IxriTraThemeMainActivity.ThemeAdapter.getItems(adapter).get(pos);

        // Theme is not downloaded yet: start downloading it
        if ((theme.flags > 0) && (theme.flags < 5)) {
            // Setting 5 before the task starts means a second tap during the download matches
            // neither branch and is ignored.
            theme.flags = 5;
            btnLayout.findViewById(R.id.btnDownload).setVisibility(View.GONE);
            btnLayout.findViewById(R.id.prgdownload).setVisibility(View.VISIBLE);
            DownloadThemeTask task = new DownloadThemeTask(adapter.activity);
            task.itemIndex = pos;
            task.progressBar = progress;
            task.execute();
            adapter.activity.downloadTasks.add(task);
        }

        if (theme.flags == 0) {
            if (adapter.activity.runningTasks > 0) {
                ConfirmDialog2 dialog = new ConfirmDialog2(adapter.activity, "다운로드중인 디자인이 있습니다.\n" + "다운로드를 취소하시겠습니까?");
                dialog.show();
                // The dismiss listener completes the selection only if the user confirms, so this
                // click returns without selecting.
                dialog.setOnDismissListener(new ThemeDialogDismissListener(this, theme));
                return;
            }
            if (adapter.activity.newMake) {
                adapter.activity.ixriTra = new BookDocument();
                adapter.activity.ixriTra.coverMode = adapter.activity.coverMode;
                adapter.activity.ixriTra.photoCount = AppConstants.photoCounts[adapter.activity.ixriTra.coverMode];
                adapter.activity.ixriTra.coverIndex = theme.quality;
                adapter.activity.ixriTra.bookName = theme.subtitle;
                adapter.activity.ixriTra.pageStyle = theme.scale;
                BookMarkList.bookmarks.clear();
                intent = new Intent(adapter.activity, PhotoSelectMainActivity.class);
                intent.putExtra("PHOTO_BOOK", adapter.activity.ixriTra);
                intent.putExtra("NEW_MAKE", adapter.activity.newMake);
                adapter.activity.startActivityForResult(intent, 11);
                // This path leaves the activity open to await request 11, unlike the result path
                // below, which finishes it.
                return;
            }
            intent = new Intent();
            intent.putExtra("themename", theme.subtitle);
            intent.putExtra("islocal", theme.scale);
            intent.putExtra("strthemename", theme.title);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            adapter.activity.finish();
        }
    }
}

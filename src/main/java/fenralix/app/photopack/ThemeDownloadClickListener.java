/*
 * Handles a theme's download button. A theme not yet downloaded starts a ThemeDownloadTask. A
 * theme in downloadState 2 opens photo selection, or the login screen first if the user is not
 * logged in. The view carries the theme index as its plain tag, and its progress bar and overlay
 * under keyed tags.
 */
package fenralix.app.photopack;

import app.book.ThemeInfo;
import app.book.BookMarkList;

import util.AppUtils;
import util.ImageUtil;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.instagrambook.ThemeDownloadTask;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    public final PhotoPackThemeMainActivity.ThemeAdapter adapter;

    public ThemeDownloadClickListener(PhotoPackThemeMainActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int imageCount;
        PhotoPackThemeMainActivity.ThemeAdapter a = adapter;
        int position = (Integer) v.getTag();
        ProgressBar progressBar = (ProgressBar) v.getTag(R.id.imgDownloadProgressBar);
        View overlay = (View) v.getTag(R.id.bookThemeOverlay);
        ThemeInfo theme = (ThemeInfo) a.mainActivity.themes.get(position);
        // Themes in state 2, or in state 5 and above, are skipped here. Setting 5 before the task
        // starts means a second tap cannot start another download of the same theme.
        if (theme.downloadState != 2 && theme.downloadState < 5) {
            theme.downloadState = 5;
            overlay.findViewById(R.id.imgDownload).setVisibility(View.GONE);
            overlay.findViewById(R.id.linProgressBar).setVisibility(View.VISIBLE);
            // The config is matched by the same category^size^code key. With no match, the task
            // gets a null config.
            String key = theme.category + "^" + theme.size + "^" + theme.code;
            a.mainActivity.selectedConfig = null;
            for (int i = 0; i < a.mainActivity.configs.size(); i++) {
                if (key.equals(a.mainActivity.configs.get(i).key)) {
                    a.mainActivity.selectedConfig = a.mainActivity.configs.get(i);
                    break;
                }
            }
            ThemeDownloadTask task = new ThemeDownloadTask(a.mainActivity, 2);
            task.progressBar = progressBar;
            task.theme = theme;
            task.config = a.mainActivity.selectedConfig;
            task.execute(new Void[0]);
            a.mainActivity.downloadTasks.add(task);
        }
        // This check runs after the block above, which leaves the state at 5. A tap therefore
        // either starts a download or opens selection, never both.
        if (theme.downloadState == 2) {
            String key = theme.category + "^" + theme.size + "^" + theme.code;
            a.mainActivity.selectedConfig = null;
            for (int i = 0; i < a.mainActivity.configs.size(); i++) {
                if (key.equals(a.mainActivity.configs.get(i).key)) {
                    a.mainActivity.selectedConfig = a.mainActivity.configs.get(i);
                    break;
                }
            }
            a.mainActivity.selectedTheme = theme;
            // The required image count is 40 for size "3x5" and 16 otherwise, plus one when the
            // config has a cover; "3x5" with a cover gives 41. selectedConfig must have matched by
            // this point, since its option is read.
            if (a.mainActivity.sizeType.equals("3x5")) {
                imageCount = 40;
            } else {
                imageCount = 16;
            }
            if (a.mainActivity.selectedConfig.option.hasCover) {
                imageCount = imageCount + 1;
            }
            // The shared bookmarks are cleared before the login check, so they are empty even when
            // the user is sent to log in first.
            BookMarkList.bookmarks.clear();
            if (!ImageUtil.isLoggedIn(a.mainActivity.getApplicationContext())) {
                Intent loginIntent = new Intent(a.mainActivity.getApplicationContext(), LoginActivity.class);
                loginIntent.putExtra("reqresult", true);
                // Selection is not opened on this path; the activity gets request code 1 back from
                // the login screen instead.
                a.mainActivity.startActivityForResult(loginIntent, 1);
                return;
            }
            Intent selectIntent = new Intent(a.mainActivity, PhotoPackSelectImageActivity.class);
            selectIntent.putExtra("IMG_COUNT", imageCount);
            selectIntent.putExtra("CHANGE_PHOTO", false);
            selectIntent.putExtra("SEL_THEME", a.mainActivity.selectedTheme);
            selectIntent.putExtra("MIN_WIDTH", AppUtils.getMinWidth(100, a.mainActivity.sizeType));
            selectIntent.putExtra("MIN_HEIGHT", AppUtils.getMinHeight(100, a.mainActivity.sizeType));
            selectIntent.putExtra("SEL_CONFIG", a.mainActivity.selectedConfig);
            // The selection result returns with request code 20. The minimum width and height are
            // computed from 100 and the size type.
            a.mainActivity.startActivityForResult(selectIntent, 20);
        }
    }
}

/*
 * Switches a theme cell from downloading to installed: it hides the progress bar, shows the
 * download button and relabels the install button.
 */
package fenralix.app.ixritra;

import android.view.View;
import android.widget.Button;

import fenralix.app.R;

/**
 * Runs on the UI thread once a theme is installed: its cell offers the theme for choosing again.
 */
public final class ContainerDialog implements Runnable {
    public final DownloadThemeTask task;

    public ContainerDialog(DownloadThemeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Both buttons are looked up under the progress bar's parent, so they must sit in that
        // same view.
        View buttons = (View) task.progressBar.getParent();
        task.progressBar.setVisibility(View.GONE);
        buttons.findViewById(R.id.btnDownload).setVisibility(View.VISIBLE);
        ((Button) buttons.findViewById(R.id.install)).setText("선택");
    }
}

/*
 * Transparent, untitled loading dialog that shows the caller's message, wires the No button to
 * ViewClickDispatcher code 5 and starts an ImageLoadTask with code 8 that drives the spinner.
 * Outside taps do not close it.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;
import loader.ImageLoadTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;

public final class LoadingDialog extends Dialog {
    public Context context;
    public boolean cancelled;
    public PageSettings settings;
    public String message;
    public ImageLoadTask task;
    public boolean completed;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading_loading);

        // The message field is read when onCreate fills loading_text, so it must be set before the
        // dialog is first shown.
        findViewById(R.id.btn_no).setOnClickListener(new ViewClickDispatcher(this, 5));
        ((TextView) findViewById(R.id.loading_text)).setText(this.message);

        this.task = new ImageLoadTask(this, 8);
        ImageLoadTask loadingtask = this.task;
        // The progress bar is assigned before execute so the task has it from the start.
        loadingtask.progressBar = (ProgressBar) findViewById(R.id.layout_loading_spinner1);
        loadingtask.execute(new Void[0]);
    }
}

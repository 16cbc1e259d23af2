/*
 * Shows a download dialog for phone-case resources that an outside touch does not dismiss.
 * onCreate fills three lists from CaseNote9Checker, wires the two buttons to RotationDialog
 * listeners and shows the estimated size of the listed books. ResourceDownloadTask in mode 0 then
 * walks items and entries, advancing progressCount and the progress bar, and sets done once every
 * pair is fetched. containsString lets that task skip file names it has already downloaded.
 */
package app.download;

import app.book.BookInfo;

import casecheck.CaseNote9Checker;

import util.StringUtil;

import fenralix.app.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class DownloadProgressDialog extends Dialog {

    public final Context context;
    public final String message;
    /**
     * Count of finished book and product pairs; ResourceDownloadTask pre-increments it and
     * publishes the new value, so the first published step is 1.
     */
    public int progressCount = 0;
    public boolean ready = false;
    /**
     * Divisor for the percent computed in ResourceDownloadTask.onProgressUpdate; nothing in this
     * class sets it.
     */
    public int total;
    /**
     * Set by ResourceDownloadTask only after every pair was downloaded without a cancel.
     */
    public boolean done;
    /**
     * BookInfo records whose sizes are summed in onCreate and which the task pairs with each
     * ProductInfo in entries.
     */
    public final ArrayList items;
    public final ArrayList entries;
    public final ArrayList extras;
    public ProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context);
        this.message = "폰케이스 서비스를\n업데이트 합니다.";
        this.done = false;
        this.items = new ArrayList<>();
        this.entries = new ArrayList<>();
        this.extras = new ArrayList<>();
        this.context = context;
    }

    /**
     * Linear equality scan in which each element is cast to String, so the list must hold only
     * strings; an empty list gives false.
     */
    public static boolean containsString(String target, ArrayList strings) {
        for (int i = 0; i < strings.size(); i++) {
            if (((String) strings.get(i)).equals(target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE removes the title bar and the transparent drawable removes the window
        // background; both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.download);
        ArrayList healthBooks = this.items;
        Context context = this.context;
        // The lists are filled here, so the download task that reads them must start after
        // onCreate.
        healthBooks.addAll(CaseNote9Checker.loadBooks(context, 1));
        this.entries.addAll(CaseNote9Checker.loadProducts(context, 1));
        this.extras.addAll(CaseNote9Checker.loadExtras(context));
        this.progressBar = (ProgressBar) findViewById(R.id.download_progress);
        findViewById(R.id.download_ok).setOnClickListener(new RotationDialog(this, 0));
        findViewById(R.id.download_cancel).setOnClickListener(new RotationDialog(this, 1));
        DecimalFormat format = StringUtil.setTextAndFormat((TextView) findViewById(R.id.download_title), this.message, "#,###.#");
        TextView textView2 = (TextView) findViewById(R.id.download_size);
        StringBuilder sb = new StringBuilder("다운로드 사이즈 - ");
        // Example: sizes "12.5", "x" and "7.5" add up to 20.0, with "x" skipped by the catch
        // below.
        float totalSize = 0.0f;
        for (BookInfo bookInfo : (ArrayList<BookInfo>) healthBooks) {
            try {
                totalSize += Float.parseFloat(bookInfo.size);
            } catch (Exception e) {
                // sizes that are not numbers are left out of the total
            }
        }
        // The sum is scaled by 0.7 before display, so a sum of 20.0 is passed on as about 14,
        // along with the "#,###.#" format, the prefix and "MB".
        textView2.setText(androidx.concurrent.futures.a_2.o(format, totalSize * 0.7f, sb, "MB"));
        // GONE hides this view and frees its space.
        findViewById(R.id.download_must).setVisibility(View.GONE);
    }
}

/*
 * Builds the shared download screen on which the ID, polaroid and partition dialogs run. onCreate
 * copies the subclass's designs into items, sizes the progress bar to their count and shows their
 * summed size. The subclass's download() does the fetching, using localPath() for where each
 * layout file goes. products() and productName() are called only from onCreate, so a subclass must
 * be able to answer them by the time the dialog is shown.
 */
package fenralix.app.photoprint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.book.BookItem;
import fenralix.app.R;
import fenralix.app.photoprint.wallet.CalendarItem;

/**
 * The download dialog that the ID, polaroid and partition prints share (the wallet and square ones are their own
 * classes): the product's designs and their total size; download fetches each design's layout and, once all are
 * there, sets completed and closes, and the home screen's dismiss listener opens the product.
 */
public abstract class ProductDownloadDialog extends Dialog {
    public final Context context;
    /**
     * Filled once in onCreate from products(); total is its size and also the bar's maximum, so
     * the bar advances one step per design rather than per byte.
     */
    public final ArrayList<BookItem> items = new ArrayList<>();
    public ProgressBar progressBar;
    public int progress;
    public int total;
    public boolean completed;

    protected ProductDownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    /** The product's designs. */
    protected abstract List<BookItem> products();

    /** The local copy of a design's layout file. */
    public abstract String localPath(String url);

    /** The product's name in the message. */
    protected abstract String productName();

    /** Starts the download. */
    public abstract void download();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the title feature to be requested before setContentView below, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside does not close the dialog part way through a download.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.progress_customdialog4);
        items.addAll(products());
        total = items.size();
        progressBar = findViewById(R.id.progress_dialog2_gauge);
        progressBar.setMax(total);
        // The sizes are summed in MB and shown with thousands separators and at most one decimal:
        // designs of 800.25 and 600.5 give 1400.75, shown as 1,400.8. An empty list shows 0.
        double size = 0;
        for (BookItem item : items) {
            size += item.size;
        }
        ((TextView) findViewById(R.id.progress_dialog2_msg)).setText(productName() + " 서비스를\n업데이트 합니다.");
        ((TextView) findViewById(R.id.progress_dialog2_size)).setText("다운로드 사이즈 - " + new java.text.DecimalFormat("#,###.#").format(size) + "MB");
        // Both buttons share the CalendarItem class, told apart by mode: 0 for cancel and 1 for
        // retry.
        findViewById(R.id.progress_dialog2_cancel).setOnClickListener(new CalendarItem(this, 0));
        findViewById(R.id.progress_dialog2_retry).setOnClickListener(new CalendarItem(this, 1));
        findViewById(R.id.img_new_mark).setVisibility(View.GONE);
    }
}

/*
 * Builds a title-less, transparent progress dialog announcing a wallet print update with the total
 * download size. Unlike the square dialog, it counts and sums every product WalletChecker returns
 * and records that count in total. The cancel and retry buttons go to CalendarItem actions 0 and
 * 1, and the new-item mark is hidden.
 */
package fenralix.app.photoprint.wallet;

import app.book.BookItem;

import util.StringUtil;

import walletcheck.WalletChecker;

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

import fenralix.app.R;

public final class WalletDownloadDialog extends Dialog {

    public final Context context;
    public int progress = 0;
    public boolean completed = false;
    public ProgressBar progressBar = null;
    public int total = 0;

    public int stepCount = 0;
    public final ArrayList<BookItem> imageList = new ArrayList<BookItem>();
    public final String explain = "지갑사진인화 서비스를\n업데이트 합니다.";


    public WalletDownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.progress_customdialog4);

        imageList.addAll(WalletChecker.getProducts(context));
        progressBar = (ProgressBar) findViewById(R.id.progress_dialog2_gauge);
        // total records the product count at creation, e.g. 4 products give 4.
        total = imageList.size();


        View cancelBtn = findViewById(R.id.progress_dialog2_cancel);
        cancelBtn.setOnClickListener(new CalendarItem(this, 0));

        View retryBtn = findViewById(R.id.progress_dialog2_retry);
        retryBtn.setOnClickListener(new CalendarItem(this, 1));


        DecimalFormat dFormat = StringUtil.setTextAndFormat((TextView) findViewById(R.id.progress_dialog2_msg), this.explain, "#,###.#");


        double size = 0;
        TextView sizetext = (TextView) findViewById(R.id.progress_dialog2_size);

        // Every product counts: sizes 1.25 and 2.5 sum to 3.75 before formatting, and an empty
        // list gives 0.
        for(int i=0; i<imageList.size(); i++){
            size += imageList.get(i).size;
        }
        sizetext.setText("다운로드 사이즈 - " + dFormat.format(size) + "MB");


        findViewById(R.id.img_new_mark).setVisibility(View.GONE);
    }

}

/*
 * Builds a title-less, transparent progress dialog that announces a square print update and shows
 * how large the download will be. On creation it loads the product list and keeps the items in the
 * S12x12 category. It wires the cancel and retry buttons to CalendarItem handlers with actions 0
 * and 1, and prints the summed size of the kept items in megabytes. The new-item mark is hidden
 * each time the dialog is created.
 */
package fenralix.app.photoprint.square;

import app.book.BookItem;

import squarecheck.ListIndexUtils;

import util.StringUtil;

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
import fenralix.app.photoprint.wallet.CalendarItem;

public final class SquareDownloadDialog extends Dialog {

    public final Context context;
    public int progress = 0;
    public boolean completed = false;
    public ProgressBar progressbar = null;
    public TextView explain = null;

    public final ArrayList<BookItem> imageList = new ArrayList<BookItem>();
    public final String explainStr = "정사각형사진인화 서비스를\n업데이트 합니다.";

    public final ArrayList<BookItem> squareList = new ArrayList<BookItem>();

    public SquareDownloadDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not dismiss it; this call does not affect the back key.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.progress_customdialog4);

        imageList.addAll(ListIndexUtils.getProducts(context));


        // imageList keeps the full product list, while squareList gets only the S12x12 matches,
        // each added through copy() rather than by reference.
        for(int i=0; i< imageList.size(); i++){
            if(imageList.get(i).categoryNo.equals("S12x12")){
                squareList.add(imageList.get(i).copy());
            }
        }

        progressbar = (ProgressBar) findViewById(R.id.progress_dialog2_gauge);
        explain = (TextView) findViewById(R.id.download_explain);


        View cancelBtn = findViewById(R.id.progress_dialog2_cancel);
        cancelBtn.setOnClickListener(new CalendarItem(this, 0));

        View retryBtn = findViewById(R.id.progress_dialog2_retry);
        retryBtn.setOnClickListener(new CalendarItem(this, 1));


        DecimalFormat dFormat = StringUtil.setTextAndFormat((TextView) findViewById(R.id.progress_dialog2_msg), explainStr, "#,###.#");


        double totalSize = 0;
        TextView sizetext = (TextView) findViewById(R.id.progress_dialog2_size);

        // The size counts only square items, not the whole product list, so an empty squareList
        // reports a total of 0.
        for(int i=0; i<squareList.size(); i++){
            totalSize += squareList.get(i).size;
        }
        sizetext.setText("다운로드 사이즈 - " + dFormat.format(totalSize) + "MB");


        findViewById(R.id.img_new_mark).setVisibility(View.GONE);
    }
}

/*
 * Dialog that loads hard and bumper case and product lists from CaseStorage and shows an estimated
 * download size. It also holds the lists, progress counter and ready flags that CaseDownloadTask
 * reads and updates. After a completed download, the task calls saveList to store each case list
 * as JSON in preferences along with the current case version.
 */
package app.download;

import util.AppUtils;

import casecheck.CaseStorage;

import app.book.BookInfo;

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

import androidx.concurrent.futures.a_2;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CaseUpdateDialog extends Dialog {
    public final Context context;
    public ProgressBar progressBar;
    public final String message = "폰케이스 서비스를\n업데이트 합니다.";
    public boolean finished = false;
    public int maxProgress;
    /**
     * Incremented by CaseDownloadTask in mode 0 once per bumper case and size pair, then shown on
     * progressBar.
     */
    public int progress = 0;
    /**
     * Set by CaseDownloadTask: firstListReady after the bumper pass, secondListReady after the
     * hard pass.
     */
    public boolean secondListReady = false;
    public boolean firstListReady = false;
    public final ArrayList hardCases = new ArrayList();
    public final ArrayList hardBackgrounds = new ArrayList();
    public final ArrayList bumperCases = new ArrayList();
    public final ArrayList bumperBackgrounds = new ArrayList();
    public final ArrayList cachedItems = new ArrayList();

    public CaseUpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Linear scan using equals. A null str never matches, while a null element in list would throw
     * on the call to equals.
     */
    public static boolean contains(String str, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (((String) list.get(i)).equals(str)) {
                return true;
            }
        }
        return false;
    }

    // type 1 stores the hard case list, type 2 the bumper case list
    public final void saveList(ArrayList list, int s) {
        // An entry whose fields fail to go into the JSON object is dropped; the size check below
        // then blocks every write for this call.
        JSONArray array = new JSONArray();
        for(int i = 0; i < list.size(); i++) {
            BookInfo info = (BookInfo) list.get(i);
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", info.id);
                obj.put("name", info.name);
                obj.put("path", info.path);
                obj.put("size", info.size);
                obj.put("version", info.version);
                obj.put("hot", info.hot);
                obj.put("desc", info.desc);
                obj.put("type", info.type);

                array.put(obj);
            } catch (Exception e) { }
        }

        // Writes only if every entry reached the array: 5 entries with one failure give length 4,
        // and nothing is stored, not even the version. An empty list gives 0 == 0 and stores an
        // empty array. An s other than 1 or 2 stores only the version.
        if(list.size() == array.length()) {
            int i = CaseStorage.caseVersion;
            Context context = this.context;
            AppUtils.putPreference(context, "PHONE_CASE_VERSION", i);

            if (s == 1)
                AppUtils.putString(context, "UPDATED_CASE_HARD_LIST", array.toString());
            else if (s == 2)
                AppUtils.putString(context, "UPDATED_CASE_BUMPER_LIST", array.toString());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_caseupdate);
        // Type 1 loads the hard lists and type 2 the bumper lists, matching the types saveList
        // writes.
        hardCases.addAll(CaseStorage.getCases(this.context, 1));
        hardBackgrounds.addAll(CaseStorage.getProducts(this.context, 1));
        bumperCases.addAll(CaseStorage.getCases(this.context, 2));
        bumperBackgrounds.addAll(CaseStorage.getProducts(this.context, 2));
        cachedItems.addAll(CaseStorage.getCachedItems(this.context));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        findViewById(R.id.enableDataUpdate).setOnClickListener(new CartUiRunnable(this, 0));
        findViewById(R.id.disableDataUpdate).setOnClickListener(new CartUiRunnable(this, 1));

        // The DecimalFormat returned here, with pattern #,###.#, formats the size text below.
        DecimalFormat format = StringUtil.setTextAndFormat((TextView) findViewById(R.id.message), this.message, "#,###.#");
        TextView totalSize = (TextView) findViewById(R.id.fileSize);
        StringBuilder sb = new StringBuilder("다운로드 사이즈 - ");
        float size = 0.0f;

        // Sizes are parsed as floats and summed, and null or unparseable values are skipped. Only
        // case entries count toward the sum, not product entries.
        for (BookInfo info : (ArrayList<BookInfo>) hardCases) {
            try {
                size += Float.parseFloat(info.size);

            } catch (Exception e) { }
        }
        for (BookInfo info : (ArrayList<BookInfo>) bumperCases) {
            try {
                size += Float.parseFloat(info.size);

            } catch (Exception e2) { }
        }

        // The displayed size is 70% of the sum: cases sized "10" and "20" plus one "abc" give 30 ×
        // 0.7 = 21.
        totalSize.setText(a_2.o(format, size * 0.7F, sb, "MB"));
        findViewById(R.id.buttonLayout).setVisibility(View.GONE);
    }
}

package fenralix.app.ixritra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.IxriTraPage;
import app.book.PageSettings;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * The photobook design dialog: it loads the design of currentPage step by step (handler,
 * progressHandler, sizeHandler: ProgressHandlerCallback 1, 2, 0) under a loading animation
 * (refreshTask, ActivityMessageHandler 16), then shows it; the theme list (pageList) picks another
 * (resultIndex, resultName, resultLocal).
 */
public class IxriTraFragment extends android.app.Dialog {
    public final ActivityMessageHandler refreshTask = new ActivityMessageHandler(this, 16);
    public final Handler handler = new Handler(new ProgressHandlerCallback(this, 1));
    public final Handler progressHandler = new Handler(new ProgressHandlerCallback(this, 2));
    public final Handler sizeHandler = new Handler(new ProgressHandlerCallback(this, 0));
    public IxriTraPage currentPage = new IxriTraPage();
    public ArrayList pageList = new ArrayList();
    public View pageView;
    public PageSettings selectedPage = new PageSettings();
    public String selectedName = "";
    public String selectedTitle = "";
    public int selectedScale;
    public boolean checked;
    public int resultIndex = -1;
    public String resultName = "";
    public int resultLocal;

    public IxriTraFragment(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ixritra_design);
        pageView = findViewById(R.id.webView);
        findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.checkDoNotOpen).setOnClickListener(new PopupItemClickListener(this, 0));
        refreshTask.sendEmptyMessage(0);
        sizeHandler.sendEmptyMessage(0);
    }

    /** Shows the chosen design's title and ends the loading. */
    public static void refresh(IxriTraFragment dialog) {
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(dialog.selectedTitle);
        dialog.refreshTask.removeMessages(0);
        dialog.handler.sendEmptyMessage(2);
    }
}

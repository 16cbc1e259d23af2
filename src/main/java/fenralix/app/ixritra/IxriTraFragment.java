/*
 * Shows a dialog of theme previews for the page being edited. The constructor picks the theme
 * whose subtitle equals the book's bookName, falling back to the first entry, and copies its
 * subtitle, title and scale. onCreate wires the title, the check box, OK and close, then sends the
 * first messages to refreshTask and sizeHandler. refresh rebuilds the preview strip, reports each
 * drawn preview to progressHandler and ends by removing refreshTask's pending message 0. The three
 * handlers run on the main looper and reach this dialog through ProgressHandlerCallback with modes
 * 0, 1 and 2.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.IxriTraPage;
import app.book.PageSettings;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import loader.ImageLoadTask;

/**
 * The page editor's design preview: the themes of the book's size (pageList) to pick from, the chosen one shown
 * on the edited page's kind - its 11 inner page layouts for an inner page, else that page in each theme. Choose
 * gives resultIndex (and resultName/resultLocal for a theme picked in the list); -1 when closed.
 */
public final class IxriTraFragment extends Dialog {
    public final IxriTraCurlActivity activity;
    public final IxriTraPage currentPage;
    public final ArrayList pageList;
    public boolean checked;
    public PageSettings selectedPage;
    public String selectedName;
    public String selectedTitle;
    public int selectedScale;
    public int resultIndex = -1;
    public String resultName;
    public int resultLocal;
    public LinearLayout pageView;
    public final Handler sizeHandler = new Handler(Looper.getMainLooper(), new ProgressHandlerCallback(this, 0));
    public final Handler handler = new Handler(Looper.getMainLooper(), new ProgressHandlerCallback(this, 1));
    public final Handler progressHandler = new Handler(Looper.getMainLooper(), new ProgressHandlerCallback(this, 2));
    /** The loading animation while the previews are made (ActivityMessageHandler 16). */
    public final ActivityMessageHandler refreshTask = new ActivityMessageHandler(this, 16);

    public IxriTraFragment(IxriTraCurlActivity activity, IxriTraPage currentPage, ArrayList pageList) {
        super(activity);
        this.activity = activity;
        this.currentPage = currentPage;
        this.pageList = pageList;
        // When several entries share the book's name, the last match wins. pageList must not be
        // empty, because the fallback reads entry 0.
        for (Object o : pageList) {
            if (((PageSettings) o).subtitle.equals(activity.ixriTra.bookName)) {
                selectedPage = (PageSettings) o;
            }
        }
        if (selectedPage == null) {
            selectedPage = (PageSettings) pageList.get(0);
        }
        selectedName = selectedPage.subtitle;
        selectedTitle = selectedPage.title;
        selectedScale = selectedPage.scale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ixritra_design);
        pageView = findViewById(R.id.layout_grid_view);
        ((TextView) findViewById(R.id.tvTitle)).setText(selectedTitle);
        findViewById(R.id.tvTitle).setOnClickListener(new IxriTraPageClickListener(this));
        findViewById(R.id.checkDoNotOpen).setOnClickListener(new PopupItemClickListener(this, 0));
        findViewById(R.id.btn_ok).setOnClickListener(new PopupItemClickListener(this, 1));
        findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        refreshTask.sendEmptyMessage(0);
        sizeHandler.sendEmptyMessage(0);
    }

    /** Draws the previews of the chosen theme again, counting them out to the progress handler. */
    public static void refresh(IxriTraFragment dialog) {
        dialog.pageView.removeAllViews();
        // OK is tagged with the chosen theme's position in pageList, or -1 if that theme is not in
        // the list.
        dialog.findViewById(R.id.btn_ok).setTag(dialog.pageList.indexOf(dialog.selectedPage));
        ((WebView) dialog.findViewById(R.id.webView)).loadData(dialog.selectedPage.note, "text/plain; charset=utf-8", "UTF-8");
        IxriTraPage page = dialog.currentPage;
        // A page whose currentPage is 0 gets 11 previews of the chosen theme, numbered 1 to 11.
        // Any other page gets one preview per theme, each using the page's own pageCount.
        int count = page.currentPage == 0 ? 11 : dialog.pageList.size();
        for (int i = 0; i < count; i++) {
            PageSettings theme = page.currentPage == 0 ? dialog.selectedPage : (PageSettings) dialog.pageList.get(i);
            IxriTraPage preview = new IxriTraPage(dialog.activity, page.currentPage, page.currentPage == 0 ? i + 1 : page.pageCount,
                    theme.subtitle, theme.scale, page.format);
            // Every preview is given the edited page's own photo list, so each preview shows the
            // current photos.
            preview.pages = page.pages;
            ImageView picture = new ImageView(dialog.getContext());
            picture.setImageBitmap(ImageLoadTask.draw(preview, 0.2f));
            // Only the per-theme previews respond to taps. Each tag is the theme's index in
            // pageList, which PopupItemClickListener with 2 receives.
            if (page.currentPage != 0) {
                picture.setTag(i);
                picture.setOnClickListener(new PopupItemClickListener(dialog, 2));
            }
            dialog.pageView.addView(picture);
            // progressHandler gets the running count, from 1 up to count.
            dialog.progressHandler.sendEmptyMessage(i + 1);
        }
        // Pending what-0 messages to refreshTask are dropped once every preview is drawn.
        dialog.refreshTask.removeMessages(0);
    }
}

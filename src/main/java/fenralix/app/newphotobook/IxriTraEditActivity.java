package fenralix.app.newphotobook;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import fenralix.app.BaseActivity;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;

/** The photobook editor: its spreads (pages, sessions), the book's setting, product and photos, the spread shown. */
public class IxriTraEditActivity extends BaseActivity {
    public static Vector<IxriTraSession> pages = new Vector<>();
    public static ArrayList sessions = new ArrayList();
    public static ArrayList pageList = new ArrayList();
    public static app.book.PageSettings setting;
    public static EditState editState = new EditState();
    public static IxriTraBookData bookData = new IxriTraBookData();
    public static IxriTraProductInfo productInfo = new IxriTraProductInfo();
    public int currentPage;
    public int pageIndex;
    public int sessionIndex;
    public int progressCount;
    public boolean autoMode;
    public boolean busy;
    public TextView titleView;
    public TextView currentPageText;
    public TextView totalPageText;
    public View progressLayout;

    /** Starts the automatic (1) or manual (0) filling of the spreads from the first one. */
    public void startEdit(int mode) {
        autoMode = mode == 1;
        currentPage = 0;
        refresh();
    }

    /** Shows the current spread again. */
    public void refresh() {
        if (currentPageText != null) {
            currentPageText.setText(String.valueOf(currentPage + 1));
        }
    }

    /** Puts the spine text and the other texts back on a spread after its layout changed. */
    public void saveTexts(int page, String spine, ArrayList<IxriTraTextItem> texts) {
        for (IxriTraTextItem item : pages.get(page).items) {
            if (item.key.equals("book_textbox_seneca")) {
                item.value = spine;
            }
        }
        for (int i = 0; i < texts.size(); i++) {
            for (IxriTraTextItem item : pages.get(page).items) {
                if (item.key.equals(texts.get(i).key)) {
                    item.value = texts.get(i).value;
                }
            }
        }
    }

    /** Shows the chosen design for a spread. */
    public void openPreview(BookInfo info, DesignResult design, int page) {
        pages.get(page).setName(design.layoutFile);
        refresh();
    }
}

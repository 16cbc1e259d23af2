package fenralix.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The member's questions and orders list, in tabs, with a count choice (5, 10 or all).
 */
public class QuestionListActivity extends BaseActivity {
    public int listMode;
    public int tabIndex;
    public boolean loaded;
    public View emptyView;
    public View loadingView;
    public View moreView;
    public View moreLoadingView;
    public View headerView;
    public View listView;
    public View footerView;
    public ViewGroup listLayout;
    public ViewGroup itemContainer;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;
}

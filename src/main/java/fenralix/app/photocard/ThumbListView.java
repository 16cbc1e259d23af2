/*
 * ListView that passes the scroll state changes of AbsListView on to a ScrollStateListener and
 * ignores the rest.
 */
package fenralix.app.photocard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import app.listener.ScrollStateListener;

/** The card editors' thumbnail list; hands its scroll state changes to a ScrollStateListener. */
public class ThumbListView extends ListView {
    public ThumbListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        // A ListView holds one scroll listener, so this replaces any set before. The positions
        // onScroll gets are dropped.
        setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
                listener.onScrollStateChanged(state);
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }
}

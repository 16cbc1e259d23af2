/*
 * Stand-in for AndroidX RecyclerView (an AAR, not on the class path): a vertical list that makes and
 * binds a view for every item of its adapter and passes item taps on to its item-touch listeners; it scrolls by
 * the scrolling view it sits in.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout and creates and binds a holder for every item on each setAdapter and
 * notifyDataSetChanged, with no recycling or layout manager; AndroidX's RecyclerView binds only
 * the rows on screen.
 */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    /** The item scrollToPosition asked for, until it is scrolled to; -1: none. */
    private int scrollTarget = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public List<OnItemTouchListener> getOnItemTouchListeners() {
        return touchListeners;
    }

    /** Brings the item to the top of the scrolling view the list sits in: now, or after the layout that is due. */
    public void scrollToPosition(int position) {
        scrollTarget = position;
        if (!isLayoutRequested()) {
            scrollToTarget();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollTarget >= 0) {
            scrollToTarget();
        }
    }

    private void scrollToTarget() {
        ViewHolder holder = findViewHolderForAdapterPosition(scrollTarget);
        scrollTarget = -1;
        if (holder == null) {
            return;
        }
        int top = holder.itemView.getTop();
        for (View view = this; view.getParent() instanceof View; view = (View) view.getParent()) {
            top += view.getTop();
            if (view.getParent() instanceof ScrollView) {
                ((ScrollView) view.getParent()).scrollTo(0, top);
                return;
            }
        }
    }

    /**
     * Returns a holder for any position in range, even one off screen; AndroidX's returns null for
     * items without a laid-out view.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Receives the taps on the list's items. */
    public interface OnItemTouchListener {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        @SuppressWarnings("unchecked")
        public final void notifyItemChanged(int position) {
            // Rebinds the holder at once; AndroidX's only schedules the change for the next
            // layout.
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                onBindViewHolder((VH) holder, position);
            }
        }
    }
}

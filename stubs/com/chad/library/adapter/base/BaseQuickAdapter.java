/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (served only from JitPack): an
 * adapter over a list whose item taps, long presses and taps on registered child views go to the
 * list's OnItemClickListener.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter.ViewHolder> {
    protected final List<T> data;

    public BaseQuickAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows; the library's adapter also counts header, footer, empty and
        // load-more views.
        return data.size();
    }

    /** Makes the item view for a view type. */
    protected abstract View createView(ViewGroup parent, int viewType);

    /** Fills the item view; child views to pass on as child taps are named with holder.addOnClickListener. */
    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, viewType), this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Taps arrive through view click listeners here; the library's listener detects them from
        // touch events with a gesture detector.
        holder.itemView.setOnClickListener(v -> {
            for (OnItemClickListener l : listeners()) l.onItemClick(this, v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            for (OnItemClickListener l : listeners()) l.onItemLongClick(this, v, holder.getAdapterPosition());
            return true;
        });
        convert(holder, data.get(position));
    }

    @SuppressWarnings("unchecked")
    List<OnItemClickListener> listeners() {
        return (List<OnItemClickListener>) (List<?>) getRecyclerView().getOnItemTouchListeners();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final BaseQuickAdapter<?> adapter;

        ViewHolder(View itemView, BaseQuickAdapter<?> adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        public ViewHolder addOnClickListener(int viewId) {
            itemView.findViewById(viewId).setOnClickListener(v -> {
                for (OnItemClickListener l : adapter.listeners()) l.onItemChildClick(adapter, v, getAdapterPosition());
            });
            return this;
        }
    }
}

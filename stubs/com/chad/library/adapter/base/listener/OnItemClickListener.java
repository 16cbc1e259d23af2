/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener (served only from JitPack):
 * the item-touch listener of a RecyclerView whose item tap goes to onSimpleItemClick.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Has no touch handling; the library's reads taps in onInterceptTouchEvent.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}

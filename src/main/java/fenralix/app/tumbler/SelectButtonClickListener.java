/*
 * Handles a tap on a design row by storing that row's design on the hosting activity and then
 * starting a background task on that activity.
 */
package fenralix.app.tumbler;

import android.view.View;

import fenralix.app.dicabook.BookInfo;
import fenralix.app.photoprint.id.ActivityAsyncTask;

/**
 * The "선택하기" button of a design row: takes the row's design and loads its template, which then goes on to the
 * photo pick (or to sign-in first).
 */
public final class SelectButtonClickListener implements View.OnClickListener {
    public final TumblerDesignSelectActivity.DesignAdapter adapter;

    public SelectButtonClickListener(TumblerDesignSelectActivity.DesignAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TumblerDesignSelectActivity activity = (TumblerDesignSelectActivity) v.getContext();
        // The tag must be an Integer list position and the view's context the design activity, or
        // a cast fails here. The design is assigned before the task is started.
        activity.design = (BookInfo) TumblerDesignSelectActivity.DesignAdapter.getDesignList(adapter).get((Integer) v.getTag());
        new ActivityAsyncTask(activity, 18).execute();
    }
}

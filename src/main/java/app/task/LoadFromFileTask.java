/*
 * Reads the orders in the background. Then, on the main thread, it adds rows through addRows with
 * -1, writes the returned total into the footer, marks the list loaded and sets the empty view's
 * visibility.
 */
package app.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

import fenralix.app.QuestionListActivity;

/**
 * Fills the question list's fourth tab again (its rows were removed): all the member's orders, read from the server,
 * their count in the footer; the empty notice shows when it has no rows.
 */
public final class LoadFromFileTask extends AsyncTask<Void, Void, JSONArray> {
    public final QuestionListActivity activity;

    public LoadFromFileTask(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        return QuestionListActivity.readOrders(activity);
    }

    @Override
    protected void onPostExecute(JSONArray orders) {
        // The footer shows the total returned by addRows, not the container's child count.
        int total = activity.addRows(activity.itemContainer, orders, -1);
        ((TextView) activity.footerView).setText("전체 주문 " + total + "건");
        activity.loaded = true;
        // The empty view depends on the container's child count after the adding, not on the
        // total.
        activity.emptyView.setVisibility(activity.itemContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}

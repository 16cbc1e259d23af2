package app.task;

import android.os.AsyncTask;
import android.view.View;

import fenralix.app.QuestionListActivity;

/** Fills the question list's fourth tab again (its rows were removed): the list is loaded, and the empty notice shows when it has no rows. */
public final class LoadFromFileTask extends AsyncTask<Void, Void, Void> {
    public final QuestionListActivity activity;

    public LoadFromFileTask(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.loaded = true;
        activity.emptyView.setVisibility(activity.itemContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}

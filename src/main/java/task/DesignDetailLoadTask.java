/*
 * Fetches a tumbler design's detail JSON in the background, then on the main thread copies its
 * texts into the detail screen's fields and views and fills the screen's image slots.
 * doInBackground builds the address from ProductDesigns.TUMBLER and the screen's designInfo.id.
 * Any failure ends as null, which onPostExecute treats as nothing to show, leaving the screen as
 * it was. The image slots are the views named by the screen's group_ids, filled in order from the
 * images array.
 */
package task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import fenralix.app.R;
import fenralix.app.tumbler.TumblerDesignDetailActivity;
import app.image.ImageLoader;
import util.AppUtils;

/**
 * Loads a tumbler design's detail (subject, concept and design texts, and up to ten detail images) from the
 * product folder on the server (detail/<id>.json) and shows it on the detail screen; unused image slots are hidden.
 */
public final class DesignDetailLoadTask extends AsyncTask<Void, Void, JSONObject> {
    public final TumblerDesignDetailActivity activity;

    public DesignDetailLoadTask(TumblerDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            // AppUtils.httpGet answers "" when the server can't be reached, and new JSONObject("")
            // throws. The catch below therefore also covers a failed download.
            return new JSONObject(AppUtils.httpGet(fenralix.app.tumbler.ProductDesigns.TUMBLER + "detail/"
                    + activity.designInfo.id + ".json"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject detail) {
        // A null result leaves every field and view untouched, including the image slots, which
        // then stay visible.
        if (detail == null) {
            return;
        }
        activity.subjectTitle = detail.optString("subject_title");
        activity.subjectText = detail.optString("subject");
        activity.conceptTitle = detail.optString("concept_title");
        activity.conceptText = detail.optString("concept");
        // A missing design_title falls back to the design's own title; the keys above fall back to
        // "".
        activity.designTitle = detail.optString("design_title", activity.designInfo.title);
        ((TextView) activity.findViewById(R.id.detail_subject_title)).setText(activity.subjectTitle);
        ((TextView) activity.findViewById(R.id.detail_subject)).setText(activity.subjectText);
        ((TextView) activity.findViewById(R.id.detail_concept_title)).setText(activity.conceptTitle);
        ((TextView) activity.findViewById(R.id.detail_concept)).setText(activity.conceptText);
        ((TextView) activity.findViewById(R.id.detail_design_title)).setText(activity.designTitle);
        JSONArray images = detail.optJSONArray("images");
        // Slot i shows image i. With five slots and three images, slots 0 to 2 load and slots 3
        // and 4 are hidden. Images beyond the slot count are not shown.
        for (int i = 0; i < activity.group_ids.length; i++) {
            ImageView view = (ImageView) activity.findViewById(activity.group_ids[i]);
            if (images != null && i < images.length()) {
                ImageLoader.get().load(images.optString(i)).transform(activity.loader).into(view, null);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Extends the base viewer with a second, unselect button and a list of changed photo ids.
 * createAdapter returns this class's adapter, so bindButtons can cast gridAdapter. bindButtons
 * tags both buttons with the page's position and gives each a new listener whenever the page
 * changes.
 */
package fenralix.app.gallery;

import android.view.View;

import java.util.ArrayList;

import fenralix.app.R;

/**
 * The zoom viewer of the "use several times" select screens: each tap on select adds a use of the
 * photo (ZoomItemClickListener), −1 removes the last one (ZoomDuplicationUnselectListener).
 */
public class ImageZoomViewerDuplicationActivity extends ImageZoomViewerActivity {
    /** Ids of the photos whose uses changed here. */
    public final ArrayList<Long> duplicateIds = new ArrayList<>();

    @Override
    protected ImageZoomViewerActivity.ZoomFilpImageAdapter createAdapter() {
        return new ZoomFilpImageAdapter(this);
    }

    @Override
    protected void bindButtons(int position) {
        View select = findViewById(R.id.zoom_select);
        View unselect = findViewById(R.id.zoom_unselect);
        select.setTag(position);
        unselect.setTag(position);
        // Only this viewer shows the unselect button; the base bindButtons binds select alone.
        unselect.setVisibility(View.VISIBLE);
        select.setOnClickListener(new ZoomItemClickListener((ZoomFilpImageAdapter) gridAdapter));
        unselect.setOnClickListener(new ZoomDuplicationUnselectListener((ZoomFilpImageAdapter) gridAdapter));
    }

    public static class ZoomFilpImageAdapter extends ImageZoomViewerActivity.ZoomFilpImageAdapter {
        /**
         * Hides the base field with this activity's type; both point to the same object.
         */
        public final ImageZoomViewerDuplicationActivity activity;

        public ZoomFilpImageAdapter(ImageZoomViewerDuplicationActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}

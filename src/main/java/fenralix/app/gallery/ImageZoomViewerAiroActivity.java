/*
 * Reuses the base viewer and changes only the select button, which gets a ZoomAiroClickListener.
 * createAdapter returns this class's adapter, so bindButtons can cast gridAdapter to it.
 */
package fenralix.app.gallery;

import android.view.View;

import fenralix.app.R;

/**
 * The zoom viewer of the Airo photobook's select screen: picks go through ZoomAiroClickListener.
 */
public class ImageZoomViewerAiroActivity extends ImageZoomViewerActivity {
    @Override
    protected ImageZoomViewerActivity.ZoomFilpImageAdapter createAdapter() {
        return new ZoomFilpImageAdapter(this);
    }

    @Override
    protected void bindButtons(int position) {
        View select = findViewById(R.id.zoom_select);
        select.setTag(position);
        select.setOnClickListener(new ZoomAiroClickListener((ZoomFilpImageAdapter) gridAdapter));
    }

    public static class ZoomFilpImageAdapter extends ImageZoomViewerActivity.ZoomFilpImageAdapter {
        /**
         * Hides the base field with the Airo type; both point to the same activity.
         */
        public final ImageZoomViewerAiroActivity activity;

        public ZoomFilpImageAdapter(ImageZoomViewerAiroActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}

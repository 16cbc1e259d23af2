/*
 * Fills the hooks of ProductDetailActivity for frames. mode gives 12, and readExtras takes the
 * frame type and both frame objects from the intent and wires the back view. A frame extra that is
 * absent leaves its field null.
 */
package fenralix.app.photoframe;

import fenralix.app.newcalendar.ProductDetailActivity;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.R;

/**
 * Detail of a frame ("frameType" "PhotoFrame" with "photoFrame", or "OutsideFrame" with
 * "outsideFrame"), from preview.class.asp (AsyncLoadTask mode 12); back closes (ViewClickDispatcher 6).
 */
public class PhotoFrameDetailViewActivity extends ProductDetailActivity {
    public String frameType = "";
    public PhotoFrameInfo photoFrame;
    public PhotoFrameInfo outsideFrame;

    @Override
    protected int mode() {
        return 12;
    }

    @Override
    protected void readExtras() {
        // getStringExtra gives null when the extra is absent, which replaces the "" default.
        frameType = getIntent().getStringExtra("frameType");
        photoFrame = (PhotoFrameInfo) getIntent().getSerializableExtra("photoFrame");
        outsideFrame = (PhotoFrameInfo) getIntent().getSerializableExtra("outsideFrame");
        findViewById(R.id.detail_back).setOnClickListener(new ViewClickDispatcher(this, 6));
    }
}

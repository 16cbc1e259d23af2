/*
 * A ConfirmDialog fixed to the frame service's update text, with 확인 and 취소 buttons.
 */
package fenralix.app.photoframe;

import android.content.Context;

import app.delivery.ConfirmDialog;

/**
 * The photo-frame service's update question; confirmed goes on to the frame screen.
 */
public final class PhotoFrameDialog extends ConfirmDialog {
    public PhotoFrameDialog(Context context) {
        super(context, "액자 서비스를\n업데이트 합니다.", "확인", "취소");
    }
}

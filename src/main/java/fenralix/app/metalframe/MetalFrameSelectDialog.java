/*
 * A confirm dialog with a fixed update message and fixed confirm and cancel labels.
 */
package fenralix.app.metalframe;

import android.content.Context;

import app.delivery.ConfirmDialog;

/**
 * The metal-frame service's update question; confirmed goes on to the design choice.
 */
public final class MetalFrameSelectDialog extends ConfirmDialog {
    public MetalFrameSelectDialog(Context context) {
        super(context, "메탈액자 서비스를\n업데이트 합니다.", "확인", "취소");
    }
}

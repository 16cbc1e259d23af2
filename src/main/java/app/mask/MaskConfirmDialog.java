/*
 * A ConfirmDialog whose message and confirm and cancel labels are fixed in the constructor.
 */
package app.mask;

import android.content.Context;

import app.delivery.ConfirmDialog;

/**
 * The mask service's update question; confirmed stores the new versions and goes on.
 */
public final class MaskConfirmDialog extends ConfirmDialog {
    public MaskConfirmDialog(Context context) {
        super(context, "마스크 서비스를\n업데이트 합니다.", "확인", "취소");
    }
}

/*
 * Fixes ConfirmDialog's message and its two button labels; every other behaviour comes from
 * ConfirmDialog.
 */
package app.delivery;

import android.content.Context;

/**
 * Asked when a product still has empty photo frames: 예 goes on to pick photos, 아니오 sets
 * cancelled and leaves the frames empty.
 */
public class ToggleDialogState extends ConfirmDialog {
    public ToggleDialogState(Context context) {
        super(context, "빈 사진틀이 있습니다.\n사진을 선택할까요?", "예", "아니오");
    }
}

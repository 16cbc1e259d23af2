/*
 * Handles the font picker's clicks by action: 0 marks the dialog confirmed and then dismisses it,
 * 1 dismisses it without touching the flag, and any other value selects the font whose id is
 * stored as the clicked view's Integer tag.
 */
package app.delivery;

import android.view.View;

public final class FontPickerClickListener implements View.OnClickListener {
    public final FontPickerDialog dialog;
    public final int action;

    public FontPickerClickListener(FontPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            // 확인
            dialog.confirmed = true;
            dialog.dismiss();
            return;
        case 1:
            // 취소
            dialog.dismiss();
            return;
        case 2:
            // 라디오버튼 클릭
            FontPickerDialog.selectById(dialog, (Integer)view.getTag());
            return;
        default:
            // 이미지뷰 클릭
            FontPickerDialog.selectById(dialog, (Integer)view.getTag());
            return;
        }
    }
}

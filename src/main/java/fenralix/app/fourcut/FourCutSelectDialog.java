/*
 * A yes/no alert in which each button sets confirmed before the dialog closes, so a dismiss
 * listener can read the choice.
 */
package fenralix.app.fourcut;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to go on to the four-cut photo pick; confirmed says the user chose to.
 */
public final class FourCutSelectDialog extends AlertDialog {
    /**
     * Stays false when the dialog is closed without pressing a button.
     */
    public boolean confirmed;

    public FourCutSelectDialog(Context context) {
        super(context);
        setMessage("네컷 사진을 만들 사진을 선택해 주세요.");
        setButton(BUTTON_POSITIVE, "확인", (DialogInterface d, int w) -> confirmed = true);
        setButton(BUTTON_NEGATIVE, "취소", (DialogInterface d, int w) -> confirmed = false);
    }
}

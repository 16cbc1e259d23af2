/*
 * Routes the taps of InputTextActivity by an action code: 0 clears the field, 1 validates and
 * returns the text, 2 cancels, and any other code opens the font picker. Results go back to the
 * caller through setResult with the extras "title" and "font", and both exits turn off the closing
 * animation.
 */
package fenralix.app.ixritra;

import app.delivery.FontSelectDialog;
import app.delivery.MessageDialog;
import util.StringUtil;
import fenralix.app.newphotobook.DismissHandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class InputTextClickListener implements View.OnClickListener {
    public final int action;
    public final InputTextActivity activity;

    public InputTextClickListener(InputTextActivity inputTextActivity, int action) {
        this.action = action;
        this.activity = inputTextActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // ── CLEAR TEXT ──
                this.activity.editText.setText("");
                return;
            case 1:
                // ── CONFIRM INPUT ──
                this.activity.text = this.activity.editText.getText().toString();
                // Length counts UTF-16 chars, so each Hangul syllable counts once; with maxLength
                // 10, an 11-character entry shows the limit message and the activity stays open.
                if (this.activity.text.length() > this.activity.maxLength) {
                    MessageDialog messageDialog = new MessageDialog(this.activity.context, StringUtil.appendToString(new StringBuilder("최대 한글 "), this.activity.maxLength, "자 까지 \n입력 가능합니다."), 1);
                    messageDialog.show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("title", this.activity.text);
                // selectedFont must be non-null here and for the font picker, or these reads
                // throw.
                intent.putExtra("font", this.activity.selectedFont.language);
                // The result carries the title and the chosen font's file name.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                this.activity.overridePendingTransition(0, 0);
                return;
            case 2:
                // ── CANCEL / CLOSE ──
                this.activity.setResult(Activity.RESULT_CANCELED);
                this.activity.finish();
                this.activity.overridePendingTransition(0, 0);
                return;
            default:
                // ── OPEN FONT SELECTION DIALOG ──
                Dialog dialog = new FontSelectDialog(this.activity.context, this.activity.fonts, this.activity.selectedFont.theme);
                dialog.show();
                // The handler is attached after show; when the font picker closes, its outcome is
                // handled through DismissHandler code 17.
                dialog.setOnDismissListener(new DismissHandler(this, 17));
                return;
        }
    }
}

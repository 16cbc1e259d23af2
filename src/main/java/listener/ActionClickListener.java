/*
 * Drives the landscape text input screen with one instance per button, whose action code picks the
 * branch. OK checks the length and returns every style field to the caller as extras. The font
 * button shows the font dialog and registers this same object as its dismiss listener, so one
 * object handles both the click and the later choice. Each style change ends with applyTextStyle,
 * so the text on screen matches the fields.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.delivery.FontSelectDialog;
import app.delivery.MessageDialog;
import fenralix.app.general.InputTextLandActivity;
import util.AppUtils;

/**
 * The text input screen's buttons: 0 OK (hands back the text and its style), 1 cancel, 2 clear, 3 the font name (opens
 * the font list, whose close this listener takes too: a chosen font is applied), 4 the size (steps it up, from 30 back
 * to 9).
 */
public final class ActionClickListener implements View.OnClickListener, android.content.DialogInterface.OnDismissListener {
    public final InputTextLandActivity activity;
    public final int action;

    /**
     * The Activity parameter is cast at once, so only an InputTextLandActivity can be passed.
     */
    public ActionClickListener(Activity activity, int action) {
        this.activity = (InputTextLandActivity) activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        InputTextLandActivity a = activity;
        switch (action) {
            case 0: {
                String text = a.editText.getText().toString();
                // A maxLength of zero or less means no limit. An over-long text keeps the screen
                // open with a notice instead of returning.
                if (a.maxLength > 0 && text.length() > a.maxLength) {
                    new MessageDialog(a, "최대 " + a.maxLength + "자 까지 \n입력 가능합니다.", 1).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("strText", text);
                // When no font object is set, the plain font name is returned instead.
                result.putExtra("strFont", a.fontInfo == null ? a.fontName : a.fontInfo.theme);
                result.putExtra("fontSize", a.fontSize);
                result.putExtra("textAlign", a.textAlign);
                result.putExtra("fontColor", a.fontColor);
                result.putExtra("idx", a.index);
                result.putExtra("width", a.widthOption);
                a.setResult(Activity.RESULT_OK, result);
                a.finish();
                return;
            }
            case 1:
                a.setResult(Activity.RESULT_CANCELED);
                a.finish();
                return;
            case 2:
                a.editText.setText("");
                return;
            case 3: {
                // The dialog is given the current font's theme; the choice itself is applied in
                // onDismiss below.
                FontSelectDialog dialog = new FontSelectDialog(a, AppUtils.fontList(a), a.fontInfo.theme);
                dialog.setOnDismissListener(this);
                dialog.show();
                return;
            }
            // Any action code other than 0 to 3 steps the size by one. Any value of 30 or more
            // wraps to 9, so 29 becomes 30 and 30 becomes 9.
            default:
                a.fontSize = a.fontSize >= 30 ? 9 : a.fontSize + 1;
                // The size label is rewritten with the new number before the text is restyled.
                fenralix.app.TextFormatter.setNumberText(new StringBuilder(), a.fontSize, "", a.fontSizeView);
                a.applyTextStyle();
        }
    }

    /** The font list closed (kind 3): the font chosen, if any, is the text's font. */
    @Override
    public void onDismiss(android.content.DialogInterface d) {
        FontSelectDialog dialog = (FontSelectDialog) d;
        // A null selection leaves the font unchanged. fontName is kept in step with the theme of
        // fontInfo.
        if (dialog.selectedFont != null) {
            activity.fontInfo = dialog.selectedFont;
            activity.fontName = activity.fontInfo.theme;
            activity.applyTextStyle();
        }
    }
}

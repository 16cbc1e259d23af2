/*
 * One listener per button of the page text editor, told apart by kind. The same object also
 * listens for the close of the dialog it opened, so onDismiss reuses kind to tell the font list
 * from the size list. OK puts the text, font, size, alignment, colour and index into the result
 * intent and finishes. A chosen font that is not fetched yet first passes through a confirm dialog
 * before it can apply.
 */
package fenralix.app.ixritra;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import app.book.ReaderSettings;
import app.delivery.FontPickerDialog;
import app.delivery.MessageDialog;
import app.delivery.NumberPickerDialog;
import app.delivery.ThemeDialog;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.TextFormatter;

/**
 * The buttons of the page text editor: 0 OK hands the text and its look back, 1 cancel, 2 clear, 3 the font
 (one not fetched yet is fetched first), 4 the size (9 to 30); the font and size lists' close comes back here.
 */
public final class ActivityClickListener implements View.OnClickListener, android.content.DialogInterface.OnDismissListener {
    public final InputTextActivity1 activity;
    public final int kind;

    public ActivityClickListener(InputTextActivity1 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        InputTextActivity1 a = activity;
        switch (kind) {
            case 0:
                a.text = a.editText.getText().toString();
                // Text longer than maxLength keeps the editor open with a message naming the
                // limit; text of exactly maxLength passes.
                if (a.text.length() > a.maxLength) {
                    new MessageDialog(a, "최대 " + a.maxLength + "자 까지 \n입력 가능합니다.", 1).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("strText", a.text);
                // The font goes back as its language field, the same field InputTextActivity
                // matches fonts by.
                intent.putExtra("strFont", a.fontInfo.language);
                intent.putExtra("fontSize", a.fontSize);
                intent.putExtra("textAlign", a.textAlign);
                intent.putExtra("fontColor", a.fontColor);
                intent.putExtra("idx", a.index);
                a.setResult(Activity.RESULT_OK, intent);
                a.finish();
                return;
            case 1:
                a.setResult(Activity.RESULT_CANCELED);
                a.finish();
                return;
            case 2:
                ((EditText) a.editText).setText("");
                return;
            case 3:
                FontPickerDialog picker = new FontPickerDialog(a, a.pending, a.fontInfo.fontSize);
                // Registering this object means onDismiss runs with kind 3 when the font list
                // closes.
                picker.setOnDismissListener(this);
                picker.show();
                return;
            // Any kind other than 0 to 3 opens the size list.
            default:
                NumberPickerDialog sizes = new NumberPickerDialog(a, a.fontSize);
                sizes.setOnDismissListener(this);
                sizes.show();
        }
    }

    /** The font list (kind 3) or the size list (4) closed: what was chosen applies. */
    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        InputTextActivity1 a = activity;
        if (kind == 3) {
            FontPickerDialog picker = (FontPickerDialog) dialog;
            ReaderSettings font = picker.selectedFont;
            // A positive marginSize sends the font through the confirm dialog instead of applying
            // it. If the list closed without confirming, nothing changes.
            if (picker.confirmed && font != null && font.marginSize > 0) {
                // not fetched yet: fetched when the user agrees, then applied (fourcut DismissListener 32, AsyncLoadTask 10)
                ThemeDialog ask = new ThemeDialog(a, font);
                ask.setOnDismissListener(new fenralix.app.fourcut.DismissListener(32, a, font));
                ask.show();
            } else if (picker.confirmed && font != null) {
                a.fontInfo = font;
                a.applyTypeface();
            }
        } else {
            // Any kind other than 3 reaching here is the size list, because only kind 3 and the
            // default case register this listener.
            NumberPickerDialog sizes = (NumberPickerDialog) dialog;
            if (sizes.confirmed) {
                a.fontSize = sizes.selectedValue;
                // The size label and the editor's text size change together; the editor size is
                // set in dip.
                TextFormatter.setNumberText(new StringBuilder(), a.fontSize, "", a.fontSizeView);
                a.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a.fontSize);
            }
        }
    }
}

/*
 * Keeps a count field in sync with a comma-formatted EditText in one of two dialogs, chosen by
 * kind: 0 targets CopyCountDialog and any other value targets QuantityDialog. All the work happens
 * in onTextChanged; the other callbacks and the private helpers are empty.
 */
package app.delivery;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

public final class QuantityWatcher implements TextWatcher {
    public final int kind;
    public final Dialog target;

    public QuantityWatcher(Dialog paramObject, int paramInt) {
        this.kind = paramInt;
        this.target = paramObject;
    }

    private final void afterEdit(Editable paramEditable) {
    }

    private final void editComplete(Editable paramEditable) {
    }

    private final void beforeChange(int paramInt1, int paramInt2, int paramInt3, CharSequence paramCharSequence) {
    }

    private final void changeNotify(int paramInt1, int paramInt2, int paramInt3, CharSequence paramCharSequence) {
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int offset, int prevLen, int curLen) {
        // The default branch handles every non-zero kind and returns, while kind 0 breaks out to
        // the copy-count code below.
        switch (this.kind) {
            default: {
                QuantityDialog dialog = (QuantityDialog) this.target;
                String text = dialog.countInput.getText().toString();
                String digits = text.replaceAll(",", "");
                // Blank or zero input becomes 1 and unparsable text falls back to 1, so the
                // quantity always ends in 1..9999. For example, "12345" becomes 9999 and the text
                // "9,999".
                if (digits.equals("") || digits.equals("0")) {
                    digits = "1";
                }
                try {
                    dialog.count = Integer.parseInt(digits);
                } catch (Exception e) {
                    dialog.count = 1;
                }
                if (dialog.count <= 1) {
                    dialog.count = 1;
                }
                if (dialog.count > 9999) {
                    dialog.count = 9999;
                }
                // setText fires onTextChanged again, and the second pass finds the text already
                // formatted and stops, so this check ends the re-entry. For example, "1234" is
                // rewritten as "1,234" and then left alone.
                if (!text.equals(String.format("%,d", dialog.count))) {
                    dialog.countInput.setText(String.format("%,d", dialog.count));
                }
                return;
            }
            case 0:
                break;
        }
        CopyCountDialog copyDialog = (CopyCountDialog) this.target;
        String text = copyDialog.countInput.getText().toString();
        String digits = text.replaceAll(",", "");
        // Unlike the quantity path, blank or zero input leaves count and text untouched, so the
        // field can be emptied while typing.
        if (digits.equals("") || digits.equals("0")) {
            return;
        }
        try {
            copyDialog.count = Integer.parseInt(digits);
        } catch (Exception e) {
            copyDialog.count = 1;
        }
        // Copies are capped at 10: "25" becomes 10 and the text "10", and unparsable text becomes
        // 1.
        if (copyDialog.count > 10) {
            copyDialog.count = 10;
        }
        if (copyDialog.count <= 1) {
            copyDialog.count = 1;
        }
        if (!text.equals(String.format("%,d", copyDialog.count))) {
            copyDialog.countInput.setText(String.format("%,d", copyDialog.count));
        }
    }
}

/*
 * Has the same two fields as EditTextHolder; only the separate type lets ActionListener's kind 6
 * take it.
 */
package app.delivery;

import android.content.Context;
import android.widget.EditText;

/**
 * The input field holder as ActionListener kind 6 takes it.
 */
public final class InputFocusHolder extends EditTextHolder {
    public InputFocusHolder(Context context, EditText editText) {
        super(context, editText);
    }
}

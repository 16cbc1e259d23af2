/*
 * A plain pair that carries an input field and its context together in one object. It keeps both
 * references unchanged, and InputFocusHolder adds nothing but its own type.
 */
package app.delivery;

import android.content.Context;
import android.widget.EditText;

/**
 * An input field and its context, handed to ActionListener (kind 3) to raise the keyboard once the
 * field is shown.
 */
public class EditTextHolder {
    public final Context context;
    public final EditText editText;

    public EditTextHolder(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }
}

// Stand-in for the Material text field's password-toggle end icon (shrunk into the app under this
// name; the Material library is not rebuilt): its field and the refresh after toggling.
package com.google.android.material.textfield;

import android.widget.EditText;

public class r_2 {
    public EditText f;

    public void q() {
    }
}

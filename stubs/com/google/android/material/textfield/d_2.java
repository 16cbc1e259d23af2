// Stand-in for the Material text field's clear-text end icon (shrunk into the app under this name;
// the Material library is not rebuilt): its field and the refresh after clearing.
package com.google.android.material.textfield;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}

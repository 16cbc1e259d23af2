// Stand-in for the Material text field's dropdown end icon (shrunk into the app under this name;
// the Material library is not rebuilt): opening the dropdown.
package com.google.android.material.textfield;

public class i {
    public void u() {
    }
}

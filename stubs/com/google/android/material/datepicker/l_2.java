// Stand-in for a Material date picker part (shrunk into the app under this name; the Material
// library is not rebuilt): its toggle action, which never returns normally.
package com.google.android.material.datepicker;

public class l_2 {
    public void p() {
        throw new UnsupportedOperationException("date picker");
    }
}

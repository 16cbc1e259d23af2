/*
 * Routes a colour chosen in ColorPickerDialog to the screen that opened it, using mode to decide
 * how the untyped activity is cast and which of its views change.
 */
package callback;

import colorpicker.ColorPickerDialog;
import fenralix.app.ixritra.InputTextActivity1;

/**
 * A colour picked in the colour picker, for the screen that opened it; mode picks the screen.
 */
public final class ColorCallback implements ColorPickerDialog.OnColorPickedListener {
    public final Object activity;
    public final int mode;

    public ColorCallback(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void colorPicked(int color) {
        switch (mode) {
            // --- photobook ---
            case 11:
                // the page text editor's text colour
                InputTextActivity1 editor = (InputTextActivity1) activity;
                editor.fontColor = color;
                editor.editText.setTextColor(color);
                editor.colorPreview.setBackgroundColor(color);
                break;
            // Unknown modes ignore the colour.
            default:
                break;
        }
    }
}

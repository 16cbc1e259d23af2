/*
 * Applies a picked colour to the text input screen: stores it as the font colour, paints the text
 * and the preview swatch, and swaps the field background so the text stays visible.
 */
package callback;

import android.app.Activity;
import android.graphics.Color;

import colorpicker.ColorPickerDialog;
import fenralix.app.R;
import fenralix.app.general.InputTextLandActivity;

/**
 * Takes the colour picked in the colour picker as the text input screen's font colour (white text gets a grey field).
 */
public final class ColorSelectListener implements ColorPickerDialog.OnColorPickedListener {
    public final InputTextLandActivity activity;
    public final int kind;

    public ColorSelectListener(Activity activity, int kind) {
        // The cast fails when the listener is built, not when a colour is picked, if the activity
        // is not an InputTextLandActivity.
        this.activity = (InputTextLandActivity) activity;
        this.kind = kind;
    }

    @Override
    public void colorPicked(int color) {
        activity.fontColor = color;
        activity.editText.setTextColor(color);
        activity.colorPreview.setBackgroundColor(color);
        // Only exact opaque white, 0xFFFFFFFF, triggers the grey field; near-white colours keep
        // the normal background.
        if (color == Color.WHITE) {
            activity.editText.setBackgroundColor(Color.GRAY);
        } else {
            activity.editText.setBackgroundResource(R.drawable.bg_input_text);
        }
    }
}

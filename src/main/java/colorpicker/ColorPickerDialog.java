/*
 * Builds an AlertDialog in code with a colour preview strip and three sliders for red, green and
 * blue. Each slider edits one byte of the shared color field in place, so the preview and the
 * value handed to the listener on OK reflect every slider's latest position. Cancel closes without
 * calling the listener.
 */
package colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks a colour with red, green and blue sliders, starting from the given colour; OK hands it to the listener.
 */
public final class ColorPickerDialog {
    /** Receives the picked colour. */
    public interface OnColorPickedListener {
        void colorPicked(int color);
    }

    public final Activity activity;
    public final OnColorPickedListener listener;
    public int color;

    public ColorPickerDialog(Activity activity, int color, OnColorPickedListener listener) {
        this.activity = activity;
        this.color = color;
        this.listener = listener;
    }

    public void open() {
        LinearLayout sliders = new LinearLayout(activity);
        sliders.setOrientation(LinearLayout.VERTICAL);
        TextView preview = new TextView(activity);
        preview.setMinHeight(48);
        preview.setBackgroundColor(color);
        sliders.addView(preview);
        // Bit shifts of the red, green and blue bytes in an ARGB int, in slider order from top to
        // bottom.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            SeekBar bar = new SeekBar(activity);
            bar.setMax(255);
            // Starts each slider at its channel of the initial colour; for 0xFF336699 the red
            // slider starts at 0x33, which is 51.
            bar.setProgress((color >> shift) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    // Clears this channel's byte, writes the new value and forces full alpha;
                    // moving green to 255 on 0xFF336699 gives 0xFF33FF99.
                    color = (color & ~(0xFF << shift)) | (value << shift) | 0xFF000000;
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            sliders.addView(bar);
        }
        // The OK handler ORs in full alpha again because an initial colour with transparency
        // passes through unchanged until some slider moves.
        new AlertDialog.Builder(activity).setTitle("색상 선택").setView(sliders)
                .setPositiveButton("확인", (d, w) -> listener.colorPicked(color | 0xFF000000))
                .setNegativeButton("취소", null).show();
    }
}

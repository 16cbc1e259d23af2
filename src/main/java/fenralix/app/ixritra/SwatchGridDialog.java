/*
 * Builds a grid of border colour swatches, three per row, with one extra cell at the end for "no
 * border". Each cell is a drawn bitmap tagged with its palette index, or 100 for the extra cell,
 * and every cell's taps go to ViewClickDispatcher code 4; selection starts at -1.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import util.ImageUtil;

public final class SwatchGridDialog extends Dialog {
    public LinearLayout grid;
    public int selection = -1;
    public final Context context;

    public SwatchGridDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_photo_select);
        setCanceledOnTouchOutside(true);

        grid = findViewById(R.id.layout_grid_view);
        grid.removeAllViews();

        // The bound is inclusive: indices 0 to length-1 draw swatches and index length draws the
        // extra cell, so a 5-colour palette gives 6 cells in 2 rows.
        for (int idx = 0; idx <= ColorPalette.swatch.length; idx++) {
            // A new row starts at index 0, 3, 6 and so on, and each cell goes into the last row,
            // so rows fill left to right.
            if (idx % 3 == 0) {
                new View(context);
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }

            // Draw thumbnail
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int thumbPx = ImageUtil.dpToPx(context, 50.0f);
            // At 2x density 50 dp is 100 px, so the bitmap is 96 px square while the view is 100
            // px; FIT_CENTER scales it to the view.
            int innerSize = thumbPx - 4;
            Bitmap bmp = Bitmap.createBitmap(innerSize, innerSize, Bitmap.Config.ARGB_8888);
            Canvas cnv = new Canvas();
            Paint line = new Paint();
            cnv.setBitmap(bmp);

            if (idx == ColorPalette.swatch.length) {
                // "No border" cell
                Paint line2 = new Paint();
                line2.setColor(Color.WHITE);
                Typeface tf = ImageUtil.getTypeface(context, "nanumgothic.ttf");
                line2.setTypeface(tf);
                line2.setStrokeWidth(1.0f);
                line2.setTextAlign(Paint.Align.CENTER);
                line2.setAntiAlias(true);
                line2.setTextSize(24.0f);
                // The two words are centred horizontally at half the view size, 10 px above and
                // below the middle, in 24 px text.
                cnv.drawText("테두리", (thumbPx / 2), (thumbPx / 2) - 10, line2);
                cnv.drawText("없음", (thumbPx / 2), (thumbPx / 2) + 10, line2);
                iv.setTag(100);
            } else {
                // The outline runs from 3 to thumbPx-6, for example 3 to 94 on a 96 px bitmap,
                // which keeps the 2 px stroke inside the bitmap.
                Rect r = new Rect(3, 3, thumbPx - 6, thumbPx - 6);
                line.setStyle(Paint.Style.STROKE);
                line.setStrokeWidth(2f);
                line.setColor(ColorPalette.swatch[idx]);
                cnv.drawRect(r, line);
                iv.setTag(idx);
            }

            iv.setImageBitmap(bmp);
            ((LinearLayout) grid.getChildAt(grid.getChildCount() - 1))
                    .addView(iv, new TableRow.LayoutParams(thumbPx, thumbPx));
            ViewClickDispatcher listener = new ViewClickDispatcher(this, 4);
            iv.setOnClickListener(listener);
        }
    }
}

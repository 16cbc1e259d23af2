/*
 * An ImageView drawn through drawMatrix. slideTo records the target translation and a per-step
 * offset, then sends message 0 to an ActionListener built with this cell and a kind, which steps
 * the photo. finishAnimation snaps the translation to the target, shows it and copies it into
 * savedMatrix. The kind comes from the constructor, so subclasses slide the same way under their
 * own handler kinds.
 */
package fenralix.app.drag;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

import app.handler.ActionListener;

/**
 * A dica book photo frame's photo, which slides back to its place in steps (ActionListener kind 9 moves it every
 * 100 ms); the photo's matrix is kept in cellInfo.
 */
public class DicaBookImageCell extends ImageView {
    /** The photo's place in its frame, as a matrix's nine values. */
    public static final class CellInfo {
        public final float[] values = new float[9];
    }

    public final CellInfo cellInfo = new CellInfo();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final Handler animHandler;
    public int animStep;
    public int animSteps = 5;
    public float targetX;
    public float targetY;
    public float stepX;
    public float stepY;

    public DicaBookImageCell(Context context) {
        this(context, 9);
    }

    /** The calendar's (8) and the photobook's (10) cells slide the same way under their own handler kinds. */
    protected DicaBookImageCell(Context context, int kind) {
        super(context);
        animHandler = new ActionListener(this, kind);
        // The MATRIX scale type makes the view draw through the matrix that setImageMatrix sets,
        // which finishAnimation relies on.
        setScaleType(ScaleType.MATRIX);
    }

    /** Slides the photo from where it is to (x, y) in animSteps steps. */
    public void slideTo(float x, float y) {
        drawMatrix.getValues(matrixValues);
        targetX = x;
        targetY = y;
        // Each step is the distance from the current to the target position divided by animSteps:
        // from x 150 to x 100 in 5 steps, stepX is 10.
        stepX = (matrixValues[2] - x) / animSteps;
        stepY = (matrixValues[5] - y) / animSteps;
        animStep = 0;
        animHandler.sendEmptyMessage(0);
    }

    /** The slide is over: the photo rests at its place. */
    public void finishAnimation() {
        animStep = 0;
        // Indexes 2 and 5 are the matrix's x and y translation, so only the position is set; the
        // other seven values are those last stored in matrixValues.
        matrixValues[2] = targetX;
        matrixValues[5] = targetY;
        drawMatrix.setValues(matrixValues);
        setImageMatrix(drawMatrix);
        savedMatrix.set(drawMatrix);
    }
}

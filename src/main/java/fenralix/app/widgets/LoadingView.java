/*
 * Draws a horizontal progress bar as a pill-shaped clipped stroke, with the fill animated toward
 * the current progress and an integer percentage centered in the filled part. The constructor and
 * the progress setters clamp progress to 0..max, and every setter calls invalidate so that onDraw
 * recomputes the target width. onDraw keeps redrawing itself through invalidate until
 * animatedProgress passes the target, so the animation runs frame by frame without a separate
 * timer.
 */
package fenralix.app.widgets;

import util.StringUtil;

import util.PathUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import fenralix.app.R;
import fenralix.app.ViewAttrs;

public class LoadingView extends View {
  /**
   * -1 marks that no frame has been drawn yet, so onDraw jumps straight to the target instead of
   * growing from the left edge.
   */
  public float animatedProgress = -1;
  public final Paint backgroundPaint;
  public final Paint progressPaint;
  public final float[] radii = new float[9];
  public final Path clipPath;
  public final Paint textPaint;
  public int progress = 0;
  public int max = 100;

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    measure(0, 0);
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewAttrs.LOADING_VIEW);
      // This is clamped against max, which still holds its initializer value of 100 here because
      // field initializers run right after super().
      int progress = typedArray.getInteger(0, 0);
      if (progress > max) {
        this.progress = max;
      } else {
        this.progress = Math.max(progress, 0);
      }
      typedArray.recycle();
    }
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setColor(Color.WHITE);
    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setColor(Color.parseColor("#efd25b"));
    clipPath = new Path();
    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(context.getResources().getDimension(R.dimen.percentage_setting));
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Fills the bar to full width by setting progress to max.
   */
  public final void fillProgress() {
    setProgress(max);
  }

  /**
   * Clamps progress against the new max, so one invalidate covers both changes.
   */
  public final void setMaxAndProgress(int max, int progress) {
    this.max = max;
    if (progress > max) {
      this.progress = max;
    } else {
      this.progress = Math.max(progress, 0);
    }
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    int height = getHeight();
    float width = getWidth();
    float heightF = height;
    float centerY = heightF / 2;
    // The clip path and stroke widths depend on the laid-out height, so they are built once on the
    // first draw. A zero first radius means they are not set yet.
    if (radii[0] == 0) {
      setRadii(centerY);
      clipPath.addRoundRect(0, 0, width, heightF, radii, Path.Direction.CW);
      // The stroke width equals the view height, so a line drawn through centerY fills the bar
      // from top to bottom.
      backgroundPaint.setStrokeWidth(heightF);
      progressPaint.setStrokeWidth(heightF);
    }
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    // Target fill width in pixels. For example, width 300, max 100 and progress 40 give 120.
    float endX = width / (max * 1.0f) * progress;
    // A zero target also resets the animated width, so the next nonzero progress grows from zero.
    if (animatedProgress == -1f || endX == 0f) {
      animatedProgress = endX;
    }
    canvas.drawLine(0, centerY, width, centerY, backgroundPaint);
    // At zero progress only the background is drawn, with no label and no further redraw.
    if (endX == 0f) {
      return;
    }
    // Each frame computes the animated width with StringUtil.smoothStep from the target, the
    // current width and 50.
    animatedProgress =
        StringUtil.smoothStep(endX, animatedProgress, 50, animatedProgress);
    canvas.drawLine(0, centerY, animatedProgress, centerY, progressPaint);
    // ascent is negative, so subtracting the mean of ascent and descent centers the glyphs
    // vertically on centerY.
    float textY = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
    // The label uses integer division, so progress 1 of max 3 shows 33%. It is drawn at half the
    // animated width, the middle of the fill.
    canvas.drawText(
        PathUtil.withSuffix(progress * 100 / max, "%"),
        animatedProgress / 2,
        textY,
        textPaint);
    // Once the animated width passes the target, it snaps to the target and redraws stop.
    if (animatedProgress > endX) {
      animatedProgress = endX;
      return;
    }
    // Requests the next animation frame.
    invalidate();
  }

  private void setRadii(float radius) {
    for (int i = 0; i < 9; i++) {
      radii[i] = radius;
    }
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The spec sizes are taken whatever their mode, so the view fills whatever space it is
    // offered.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public void setProgress(int progress) {
    if (progress > max) {
      this.progress = max;
    } else {
      this.progress = Math.max(progress, 0);
    }
    invalidate();
  }
}

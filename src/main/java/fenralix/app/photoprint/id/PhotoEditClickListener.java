/*
 * Handles the photo edit screen's buttons, chosen by the action code given at construction: 0
 * cancels, 1 stores the view's matrix, rotation and crop rectangle into its PhotoInfo and returns
 * it as the result, 2 rotates clockwise, and 3 and 4 zoom in and out around the view centre. Any
 * other code rotates by 360 minus the view's rotation plus the photo's stored rotation, or resets
 * the matrix when the view is unrotated. Zoom steps rebuild the matrix from the view's savedMatrix
 * and then copy the result back into it, so savedMatrix must match the displayed matrix between
 * clicks.
 */
package fenralix.app.photoprint.id;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import fenralix.app.drag.PrintPhotoImageCell;

public final class PhotoEditClickListener implements View.OnClickListener {

    /** 액티비티 */
    public final PhotoEditActivity activity;

    /** 액션 */
    public final int action;

    /** 생성자 */
    public PhotoEditClickListener(PhotoEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 클릭
     * @param v 클릭한 뷰
     */
    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                // 취소 버튼 클릭
                activity.finish();
                break;
            case 1:
                // 확인 버튼 클릭

                // 편집 내용 저장
                Intent intent = new Intent();

                // Android matrix order: index 0 is the x scale, 2 the x translation and 5 the y
                // translation.
                float[] matrixValues = new float[9];

                activity.photoView.matrix.getValues(matrixValues);

                // Rotation is stored before the crop is computed because getDisplayWidth below
                // swaps width and height for 90 and 270 degrees.
                activity.photoView.photoInfo.rotation = activity.photoView.rotation;

                float scale_left = matrixValues[0];

                int width = (int)(activity.photoView.imageWidth * scale_left);

                // Panning the image left or up makes the translation negative, so its absolute
                // value is how far into the scaled image the view's edge sits.
                int left = (int) Math.abs(matrixValues[2]);
                int right = left + activity.photoView.getWidth();

                int top = (int) Math.abs(matrixValues[5]);
                int bottom = top + activity.photoView.getHeight();

                // Converts scaled-image pixels to display pixels, e.g. a display width of 3000
                // shown 1500 wide gives ratio 2, so a left offset of 100 becomes cropLeft 200.
                float ratio = (float) activity.photoView.photoInfo.getDisplayWidth()/ width;

                activity.photoView.photoInfo.cropLeft = left * ratio;
                activity.photoView.photoInfo.cropRight = right  * ratio;
                activity.photoView.photoInfo.cropTop = top  * ratio;
                activity.photoView.photoInfo.cropBottom = bottom  * ratio;

                // Copied element by element into the photo's own final array so the edit can be
                // replayed later.
                for(int i=0; i < 9; i++) {
                    activity.photoView.photoInfo.matrixValues[i] = matrixValues[i];
                }
                activity.photoView.photoInfo.edited = true;

                // PhotoInfo is Serializable, which lets the whole object travel in the result
                // Intent.
                intent.putExtra("key_param1", activity.photoView.photoInfo);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
                break;
            case 2:
                // 시계방향 90도 회전 클릭
                activity.rotate(90);
                break;
            case 3:
                PrintPhotoImageCell photoView = activity.photoView;

                float[] matrixValues2 = new float[9];
                Matrix currentMatrix = photoView.matrix;

                currentMatrix.getValues(matrixValues2);
                float previousScale = matrixValues2[Matrix.MSCALE_X];

                // Refuses a step that would pass maxScale, e.g. scale 2.0 with maxScale 2.2 gives
                // 2.4 and shows the message instead.
                if( (previousScale * 1.2f) > photoView.maxScale) {
                    Toast.makeText(photoView.context,"\ub354\uc774\uc0c1 \ud655\ub300\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_SHORT).show();
                }else {

                    Matrix baseMatrix = photoView.savedMatrix;
                    // Starting from savedMatrix and copying the result back at the end lets each
                    // click build on the last one.
                    currentMatrix.set(baseMatrix);
                    currentMatrix.postScale(1.2f, 1.2f,  photoView.getWidth() / 2,  photoView.getHeight() / 2);
                    photoView.adjustMatrix(currentMatrix);
                    photoView.setImageMatrix(currentMatrix);
                    baseMatrix.set(currentMatrix);
                }
                break;
            case 4:
                PrintPhotoImageCell photoView2 = activity.photoView;

                float[] matrixValues3 = new float[9];
                Matrix currentMatrix2 = photoView2.matrix;

                currentMatrix2.getValues(matrixValues3);
                float previousScale2 = matrixValues3[Matrix.MSCALE_X];
                // Sizes are truncated to whole pixels; zooming out stops once either side is no
                // larger than the view, e.g. a 1000-pixel-wide image at scale 0.5 is 500 wide and
                // blocks a 500-wide view.
                float scaled_width = (int) (photoView2.imageWidth * previousScale2);
                float scaled_height = (int) (photoView2.imageHeight * matrixValues3[Matrix.MSCALE_Y]);

                if( scaled_width <= photoView2.getWidth() || scaled_height <= photoView2.getHeight()) {
                    Toast.makeText(photoView2.context,"\ub354\uc774\uc0c1 \ucd95\uc18c\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_SHORT).show();
                }else {

                    Matrix baseMatrix  = photoView2.savedMatrix;
                    currentMatrix2.set(baseMatrix);
                    currentMatrix2.postScale(0.8f, 0.8f,  photoView2.getWidth() / 2,  photoView2.getHeight() / 2);
                    photoView2.adjustMatrix(currentMatrix2);
                    photoView2.setImageMatrix(currentMatrix2);
                    baseMatrix.set(currentMatrix2);
                }

                break;
            case 5:
            // Code 5 and any unknown code take this branch.
            default:
                PrintPhotoImageCell appPhotoImageCell2 = activity.photoView;

                int angle = appPhotoImageCell2.rotation;
                // E.g. view rotation 90 with stored rotation 0 calls rotate(270).
                if(angle !=0) {
                    activity.rotate(360 - angle + appPhotoImageCell2.photoInfo.rotation);
                }else{
                    appPhotoImageCell2.resetMatrix();
                }
                break;
        }
    }
}

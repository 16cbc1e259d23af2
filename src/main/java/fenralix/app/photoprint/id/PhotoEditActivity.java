/*
 * Shows one PhotoInfo, passed as a serialized extra, in a PrintPhotoImageCell for rotating,
 * flipping and centering, each button wired to a PhotoEditClickListener by action code. onCreate
 * derives the view's scale from the photo's size and the minimum print size, then posts a message
 * to rotateHandler after 100 ms. rotate swaps the view's bitmap for a rotated copy, keeps the
 * image matrix and tracks the total rotation.
 */
package fenralix.app.photoprint.id;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.drag.PrintPhotoImageCell;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

public class PhotoEditActivity extends BaseActivity {

	/**
	 * Extra default meaning no minimum was given.
	 */
	public static final int DEFAULT_VALUE = 0;
	public PrintPhotoImageCell photoView;
	public PhotoInfo editParam;
	public float scale = 1.F;
	public int minWidth;
	@Override
	public final void onBackPressed() {
		finish();
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_edit);
		editParam = (PhotoInfo) getIntent().getSerializableExtra("key_param1");
		// Without a photo there is nothing to edit, so the activity closes before any views are
		// wired.
		if (editParam == null) {
			finish();
			return;
		}
		minWidth = getIntent().getIntExtra("MIN_WIDTH", DEFAULT_VALUE);
		int minHeight = getIntent().getIntExtra("MIN_HEIGHT", DEFAULT_VALUE);
		
		if(minWidth != DEFAULT_VALUE && minHeight != DEFAULT_VALUE){
			// Integer ratios pick the tighter side, whose float ratio becomes the scale. Example:
			// 4000×3000 with 370/760 gives 10 > 3, so scale = 3000/760 ≈ 3.95. Without both
			// minimums scale is 3.
			if((editParam.width / minWidth) > (editParam.height / minHeight)){
				scale = (float)editParam.height / (float)minHeight; 
			}else{
				scale = (float)editParam.width / (float)minWidth;
			}
		}else{
			scale = 3.F;
		}
		
		((Button)findViewById(R.id.btn_confirm)).setText("적용");
		
		photoView = (PrintPhotoImageCell) findViewById(R.id.photo_view);
		photoView.scale = scale;

		// Action codes by button: 0 cancel, 1 confirm, 2 rotate left, 3 flip horizontal, 4 flip
		// vertical, 5 auto center.
		findViewById(R.id.btn_rotate_left).setOnClickListener(new PhotoEditClickListener(this, 2));
		findViewById(R.id.btn_confirm).setOnClickListener(new PhotoEditClickListener(this, 1));
		findViewById(R.id.btn_cancel).setOnClickListener(new PhotoEditClickListener(this, 0));
		findViewById(R.id.btn_flip_horizontal).setOnClickListener(new PhotoEditClickListener(this, 3));
		findViewById(R.id.btn_flip_vertical).setOnClickListener(new PhotoEditClickListener(this, 4));
		findViewById(R.id.btn_auto_center).setOnClickListener(new PhotoEditClickListener(this, 5));
		
		rotateHandler.sendEmptyMessageDelayed(0, 100);
	}
	/**
	 * Created at construction, so it already exists when onCreate posts the delayed message.
	 */
	public final ActivityMessageHandler rotateHandler = new ActivityMessageHandler(this, 26);
	public final void rotate(int degree) {
		Drawable d = photoView.getDrawable();

		Bitmap bmp = ((BitmapDrawable) d).getBitmap();
		if (bmp == null)
			return;
		int w = bmp.getWidth();
		int h = bmp.getHeight();

		Matrix mtx = new Matrix();
		mtx.postRotate(degree);

		try {
			// The rotated copy is made before the old bitmap is recycled, so the copy reads valid
			// pixels.
			bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);

			((BitmapDrawable) d).getBitmap().recycle();
			d.setCallback(null);
			// The matrix is read before setImageBitmap and put back after, keeping the current pan
			// and zoom.
			Matrix mtrRes = photoView.getImageMatrix();
			

			photoView.setImageBitmap(bmp);
			photoView.setImageMatrix(mtrRes);
			
			
			photoView.bitmapWidth = bmp.getWidth();
			photoView.bitmapHeight = bmp.getHeight();
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "메모리 부족으로 인해 사진을 회전할수 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		photoView.resetLayout();
		// Accumulates modulo 360, e.g. 270 + 90 gives 0; Java's % keeps the sign, so 0 + −90 gives
		// −90.
		photoView.rotation = (photoView.rotation+degree)%360;
	}
}

/*
 * Shows one frame with the member's photo in a PhotoFrameImageTouchView, built from the Skin,
 * ImageFile and Frame extras. Fitting is handed to initHandler rather than done inside onCreate;
 * order() later renders whatever the view shows into a bitmap and hands it to ProductAsyncTask.
 */
package fenralix.app.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;

import app.book.ImageFile2;
import app.book.SkinParser;
import app.book.SkinRef;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

/**
 * A photo in a frame ("Skin" SkinRef, "ImageFile", "Frame" extras): once the view has a size the frame is
 * fitted to it and the photo put in its opening (ActivityMessageHandler 22); the order button puts the framed photo in
 * the cart.
 */
public class PhotoFramePhotoEditActivity extends BaseActivity {
    public PhotoFrameImageTouchView touchView;
    public SkinParser skin;
    public ImageFile2 imageFile;
    public PhotoFrameInfo frame;
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 22);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_photo_edit);
        touchView = findViewById(R.id.frame_view);
        skin = new SkinParser((SkinRef) getIntent().getSerializableExtra("Skin"));
        imageFile = (ImageFile2) getIntent().getSerializableExtra("ImageFile");
        frame = (PhotoFrameInfo) getIntent().getSerializableExtra("Frame");
        // Sent as a message, so the fitting runs after onCreate has returned.
        initHandler.sendEmptyMessage(0);
        findViewById(R.id.order_button).setOnClickListener(v -> order());
    }

    /** Draws the framed photo and puts it in the member's basket, then opens the cart. */
    private void order() {
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 pixel; a
        // view not yet laid out gives a 1 by 1 bitmap.
        Bitmap picture = Bitmap.createBitmap(Math.max(touchView.getWidth(), 1), Math.max(touchView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Drawing the view onto the canvas captures frame and photo as they are shown.
        touchView.draw(new Canvas(picture));
        ProductAsyncTask task = new ProductAsyncTask(this, 22);
        task.input = new Object[] {picture};
        task.execute();
    }
}

package fenralix.app.photoframe;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.Vector;

import app.book.ImageFile2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;

/**
 * Frame choice with a sample photo: the sample image comes from the frame catalog (images, picked
 * and fetched by AsyncLoadTask mode 13) and is shown in frameView; frames are the frames offered.
 */
public class PhotoFrameSelectActivity extends BaseActivity {
    public static Vector images = new Vector();
    public static Vector frames = new Vector();
    public ImageFile2 imageFile;
    public final Vector<Bitmap> bitmaps = new Vector<>();
    public boolean initialized;
    public PhotoFrameImageTouchView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_select);
        frameView = findViewById(R.id.frame_view);
        new AsyncLoadTask(this).execute();
    }

    /** First showing of the sample photo: one thumbnail place per frame, the photo in the frame view. */
    public void setupFrame() {
        for (int i = 0; i < frames.size(); i++) {
            bitmaps.add(null);
        }
        frameView.resetImageFile(imageFile);
        initialized = true;
    }
}

package fenralix.app.photoframe;

import android.os.Bundle;

import app.book.ImageFile2;
import app.book.SkinParser;
import app.book.SkinRef;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * A photo in a frame ("Skin" SkinRef, "ImageFile" extras): once the view has a size the frame is
 * fitted to it and the photo put in its opening (ActivityMessageHandler 22).
 */
public class PhotoFramePhotoEditActivity extends BaseActivity {
    public PhotoFrameImageTouchView touchView;
    public SkinParser skin;
    public ImageFile2 imageFile;
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 22);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_photo_edit);
        touchView = findViewById(R.id.frame_view);
        skin = new SkinParser((SkinRef) getIntent().getSerializableExtra("Skin"));
        imageFile = (ImageFile2) getIntent().getSerializableExtra("ImageFile");
        initHandler.sendEmptyMessage(0);
    }
}

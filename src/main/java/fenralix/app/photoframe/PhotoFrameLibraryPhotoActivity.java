package fenralix.app.photoframe;

import android.os.Bundle;
import android.widget.Gallery;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/** Library photos of a category ("catname", "ChangePhoto" extras) in a gallery; a category tap moves it (ViewClickDispatcher 7). */
public class PhotoFrameLibraryPhotoActivity extends BaseActivity {
    public Gallery gallery;
    public String category;
    public boolean changePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_library);
        category = getIntent().getStringExtra("catname");
        changePhoto = getIntent().getBooleanExtra("ChangePhoto", false);
        gallery = findViewById(R.id.library_gallery);
    }
}

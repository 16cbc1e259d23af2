package fenralix.app.diagonal;

import android.os.Bundle;
import android.os.Handler;

import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.drag.PrintPhotoImageCell;
import fenralix.app.photoprint.id.PhotoInfo;

/**
 * The diagonal frame's photo editor (nothing in the app opens it yet): key_param1 is the photo (its crop gives the
 * edit area's shape). Once the screen is measured, layoutHandler (ActionListener kind 2) fits the edit area to the
 * photo's shape within the frame's share of the screen (areaWidth/Height of baseWidth/Height) and shows the photo.
 */
public class DiagonalPhotoEditActivity extends BaseActivity {
    public final Handler layoutHandler = new ActionListener(this, 2);
    public PhotoInfo photoInfo;
    public PrintPhotoImageCell editView;
    public float areaWidth = 1;
    public float areaHeight = 1;
    public float baseWidth = 1;
    public float baseHeight = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagonal_photo_edit);
        photoInfo = (PhotoInfo) getIntent().getSerializableExtra("key_param1");
        editView = findViewById(R.id.edit_view);
        layoutHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        layoutHandler.removeMessages(0);
        super.onDestroy();
    }
}

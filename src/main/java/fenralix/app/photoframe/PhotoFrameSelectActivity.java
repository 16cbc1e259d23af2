/*
 * Lists the frames in the shared static frames vector, one row each, and shows the photo held in
 * the shared images vector in frameView once AsyncLoadTask has loaded it. The two static vectors
 * are how the photo-frame screens hand data over: PhotoFrameMainActivity and the library screen
 * replace the single entry of images before this screen loads. Changing the photo goes back to
 * PhotoFrameMainActivity for request 1, and a successful result runs the load again.
 */
package fenralix.app.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Vector;

import app.book.ImageFile2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;

/**
 * Frame choice with the photo: the photo comes from the frame catalog (images, picked and fetched by AsyncLoadTask
 * mode 13) and is shown in frameView; frames are the frames offered, one row each (the frame with the photo in
 * PhotoFramePhotoEditActivity, or its detail). "사진 변경" picks another photo (PhotoFrameMainActivity, ChangePhoto),
 * which the task shows again.
 */
public class PhotoFrameSelectActivity extends BaseActivity {
    /**
     * Static and shared across screens; the screens here keep it to one photo, the one to frame.
     */
    public static Vector images = new Vector();
    public static Vector frames = new Vector();
    public ImageFile2 imageFile;
    /**
     * One place per frame, filled with nulls by setupFrame so entries can be set by frame index.
     */
    public final Vector<Bitmap> bitmaps = new Vector<>();
    public boolean initialized;
    public PhotoFrameImageTouchView frameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_select);
        frameView = findViewById(R.id.frame_view);
        // putExtras copies this screen's own extras, such as FRAME_TYPE, so the main screen keeps
        // the same frame type.
        findViewById(R.id.change_photo).setOnClickListener(v -> startActivityForResult(
                new Intent(this, PhotoFrameMainActivity.class).putExtra("ChangePhoto", true).putExtras(getIntent()), 1));
        for (Object frame : frames) {
            // imageFile is read when the row is tapped, not when it is built, so the row sends the
            // photo the load task set.
            addRow(this, findViewById(R.id.row_list), (PhotoFrameInfo) frame, "PhotoFrame", v -> startActivity(
                    new Intent(this, PhotoFramePhotoEditActivity.class).putExtra("Skin", ((PhotoFrameInfo) frame).skin)
                            .putExtra("ImageFile", imageFile).putExtra("Frame", (PhotoFrameInfo) frame)));
        }
        new AsyncLoadTask(this).execute();
    }

    /** A frame's row in list: its title (open) and its detail (PhotoFrameDetailViewActivity with frameType). */
    public static void addRow(Activity activity, LinearLayout list, PhotoFrameInfo frame, String frameType, View.OnClickListener open) {
        LinearLayout row = new LinearLayout(activity);
        Button title = new Button(activity);
        title.setText(frame.title);
        title.setOnClickListener(open);
        // Width 0 with weight 1 lets the title take all the space the detail button leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button detail = new Button(activity);
        detail.setText("상세정보");
        // The detail screen finds the frame under photoFrame when frameType is PhotoFrame and
        // under outsideFrame for any other type.
        detail.setOnClickListener(v -> activity.startActivity(new Intent(activity, PhotoFrameDetailViewActivity.class)
                .putExtra("frameType", frameType).putExtra(frameType.equals("PhotoFrame") ? "photoFrame" : "outsideFrame", frame)));
        row.addView(detail);
        list.addView(row);
    }

    /** First showing of the photo: one thumbnail place per frame, the photo in the frame view. */
    public void setupFrame() {
        for (int i = 0; i < frames.size(); i++) {
            bitmaps.add(null);
        }
        frameView.resetImageFile(imageFile);
        initialized = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new AsyncLoadTask(this).execute();
        }
    }
}

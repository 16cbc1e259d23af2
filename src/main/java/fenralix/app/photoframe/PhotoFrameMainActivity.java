/*
 * Starts the photo or mat frame flow by reading the frame catalog on a background task, then
 * listing one cell for the member's own photo and one per library category. A photo picked from
 * the device is copied into the frame image folder on the same task and placed as the only entry
 * of PhotoFrameSelectActivity.images; a library pick has already placed its photo there. Either
 * way next() opens the frame choice or, when called to change the photo, returns RESULT_OK to the
 * frame choice, which then loads the photo again.
 */
package fenralix.app.photoframe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.book.ImageFile2;
import app.book.ImageItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.download.DownloadCatalog;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.photoprint.id.PhotoInfo;
import util.AppConstants;
import util.AppUtils;

/**
 * Photo and mat frames (FRAME_TYPE extra, the home page's message): the catalog is read, then one cell for the
 * member's own photo and one for each library category (ViewClickDispatcher 8). The photo picked (request 10) or the
 * library photo chosen (11) goes to the frames (PhotoFrameSelectActivity), or back to them when its photo is being
 * changed ("ChangePhoto": the catalog read before stays).
 */
public class PhotoFrameMainActivity extends BaseActivity {
    /** Whether the photo of an existing frame is being changed. */
    public boolean changePhoto;
    public String frameType;
    public LinearLayout categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_main);
        AppUtils.initPaths(this);
        // Without a FRAME_TYPE extra the screen acts as the photo frame, and the title takes the
        // mat label only for frame_mat_make.
        frameType = getIntent().hasExtra("FRAME_TYPE") ? getIntent().getStringExtra("FRAME_TYPE") : "frame_photo_make";
        changePhoto = getIntent().getBooleanExtra("ChangePhoto", false);
        ((TextView) findViewById(R.id.tvParentTitle)).setText(frameType.equals("frame_mat_make") ? "매트액자" : "포토액자");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        categoryList = findViewById(R.id.row_list);
        // Load with no photo takes the catalog branch; the cells are added only when it finishes.
        new Load(null).execute();
    }

    /** The screen's file work off the main thread: the catalog read, or the member's photo (when given) copied. */
    private final class Load extends AsyncTask<Void, Void, Boolean> {
        /**
         * Null selects the catalog read, non-null selects the copy.
         */
        private final PhotoInfo photo;

        Load(PhotoInfo photo) {
            this.photo = photo;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (photo != null) {
                return copy(photo);
            }
            // When the photo is being changed the catalog is not read again, so the cells list
            // what the earlier read left in DownloadCatalog.library.
            if (!changePhoto) {
                DownloadCatalog.load(frameType);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            if (photo != null) {
                // A failed copy leaves the screen as it was, with no message.
                if (done) {
                    next();
                }
                return;
            }
            // Cell 0 carries a null category, which marks it as the member's own photo; categories
            // follow from 1 in the map's key order, so two categories give cells 0, 1 and 2.
            addCell(0, "내 사진으로 만들기", null);
            int index = 1;
            for (String name : DownloadCatalog.library.keySet()) {
                addCell(index++, "라이브러리: " + name, name);
            }
        }
    }

    private void addCell(int index, String text, String category) {
        TextView cell = new TextView(this);
        cell.setPadding(24, 24, 24, 24);
        cell.setText(text);
        cell.setTag(index);
        // The category rides under a second tag key so the click handler gets both the index and
        // the name.
        cell.setTag(R.string.calendar_tag_group, category);
        cell.setOnClickListener(new ViewClickDispatcher(this, 8));
        categoryList.addView(cell);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other request code are ignored.
        if (resultCode != RESULT_OK || (requestCode != 10 && requestCode != 11)) {
            return;
        }
        if (requestCode == 10) {
            // Request 10 carries the picked PhotoInfo under SelFile; copying it is file work, so
            // it runs on Load and next() follows once it succeeds.
            new Load((PhotoInfo) data.getSerializableExtra("SelFile")).execute();
        } else {
            // Request 11 comes back after the library screen has already filled images, so nothing
            // is left but to move on.
            next();
        }
    }

    /** The member's photo, copied among the frame images as the one the frames show; false if it could not be. */
    private static boolean copy(PhotoInfo photo) {
        ImageFile2 copy = new ImageFile2();
        // Only the file name is kept, so two photos of the same name from different folders land
        // on the same copy.
        copy.filePath = AppConstants.frameImageDir + new File(photo.path).getName();
        try {
            // The folder is made before the output stream opens, since opening a file in a missing
            // folder fails.
            new File(AppConstants.frameImageDir).mkdirs();
            if (!AppUtils.copy(new FileInputStream(photo.path), new FileOutputStream(copy.filePath), photo.path)) {
                return false;
            }
        } catch (IOException e) {
            // A missing source file (FileNotFoundException) ends here too and yields false.
            e.printStackTrace();
            return false;
        }
        // The size is read from the copy, after copying, and goes onto the ImageItem with the bare
        // file name.
        copy.readImageSize();
        ImageItem image = new ImageItem();
        image.fileName = new File(photo.path).getName();
        image.width = copy.width;
        image.height = copy.height;
        PhotoFrameSelectActivity.images.clear();
        PhotoFrameSelectActivity.images.add(image);
        return true;
    }

    /** The photo goes to the frames, or back to them when it is being changed. */
    private void next() {
        if (changePhoto) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, PhotoFrameSelectActivity.class).putExtra("FRAME_TYPE", frameType));
        }
        // No transition animation in either case.
        overridePendingTransition(0, 0);
    }
}

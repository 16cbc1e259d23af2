/*
 * Hosts the shared photo picker for a frame (ActivityHolder kind 15). Once a photo is picked, it
 * hands the design, its option names and the picked photo's path to the frame editor, then closes
 * itself without a transition.
 */
package fenralix.app.newphotoframe;

import android.content.Intent;
import android.os.Bundle;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.photoframe.PhotoFrameInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen of a line or panel frame ("Product", "Design" extras; click handler type 15): the photo picked
 * goes to the frame's editor.
 */
public class PhotoFrameSelectImageActivity extends PhotoPrintHostActivity {
    /** The frame product (its type, from the Product extra; 31 turns the photo). */
    public final FrameInfo frameInfo = new FrameInfo();

    public static final class FrameInfo {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the Product extra is missing.
        frameInfo.type = getIntent().getIntExtra("Product", 0);
        setUp(new ActivityHolder(this, 15));
    }

    /** Opens the editor with the design and the photo picked. */
    @Override
    public void finishSelection() {
        PhotoFrameInfo design = (PhotoFrameInfo) getIntent().getSerializableExtra("Design");
        startActivity(new Intent(this, PhotoFrameEditActivity.class).putExtra("Product", frameInfo.type).putExtra("Design", design)
                .putExtra("Options", design.options)
                .putExtra("Photo", PhotoRepository.findPhoto(((BookMark) BookMarkList.bookmarks.get(0)).bookId).path));
        // finish() takes this picker off the back stack once the editor has been started.
        finish();
        overridePendingTransition(0, 0);
    }
}

/*
 * Reorders a copy of the book's photos. onCreate clones the photos vector, show draws each photo
 * as a 160 by 160 thumbnail tagged with its index, and pick swaps two entries and redraws.
 * ReorderClickListener handles cancel with 0, OK with 1 and the photo taps with 2.
 */
package fenralix.app.ixritra;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.Vector;

import app.book.BookDocument;
import app.book.BookItem2;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * The photos of the book being edited (PHOTO_BOOK) in their order; two taps swap two photos. OK hands the book
 * back in the new order (REORDER_IXRITRA).
 */
public class IxriTraPhotoManageActivity extends BaseActivity {
    public BookDocument ixriTra;
    public Vector reorderedPhotos;
    public LinearLayout photoListView;
    /** The photo tapped first, or -1. */
    public int picked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_photo_manage);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        // The clone is shallow: the vector is new, but its BookItem2 entries are the book's own.
        reorderedPhotos = (Vector) ixriTra.photos.clone();
        photoListView = findViewById(R.id.layout_grid_view);
        show();
        findViewById(R.id.btn_ok).setOnClickListener(new ReorderClickListener(this, 1));
        findViewById(R.id.btn_cancel).setOnClickListener(new ReorderClickListener(this, 0));
    }

    private void show() {
        photoListView.removeAllViews();
        for (int i = 0; i < reorderedPhotos.size(); i++) {
            ImageView photo = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sampling by 8 decodes each photo at one eighth of its width and height, so a 4000 by
            // 3000 photo decodes as 500 by 375.
            options.inSampleSize = 8;
            photo.setImageBitmap(BitmapFactory.decodeFile(((BookItem2) reorderedPhotos.get(i)).path, options));
            photo.setTag(i);
            photo.setOnClickListener(new ReorderClickListener(this, 2));
            photoListView.addView(photo, new LinearLayout.LayoutParams(160, 160));
        }
    }

    /** The second of two photos tapped changes places with the first. */
    void pick(View view) {
        int index = (Integer) view.getTag();
        if (picked < 0) {
            picked = index;
            view.setAlpha(0.5f);
            return;
        }
        // Tapping the same photo twice swaps it with itself, which only clears the pick. show
        // redraws every thumbnail, which also removes the dimming.
        Collections.swap(reorderedPhotos, picked, index);
        picked = -1;
        show();
    }
}

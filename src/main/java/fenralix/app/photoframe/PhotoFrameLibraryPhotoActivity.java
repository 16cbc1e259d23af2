/*
 * Shows the photos that DownloadCatalog.library holds for one category in a gallery, each fetched
 * from the catalog's base address, with a row of numbered labels under it whose taps go through
 * ViewClickDispatcher. The done button hands the gallery's selected photo to the frame screens by
 * making it the only entry of the shared PhotoFrameSelectActivity.images list, then returns
 * RESULT_OK to the caller.
 */
package fenralix.app.photoframe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import app.book.ImageItem;
import app.imageloader.ImageLoader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.download.DownloadCatalog;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;

/**
 * Library photos of a category ("catname", "ChangePhoto" extras) in a gallery; a number under it moves the gallery to
 * that photo (ViewClickDispatcher 7); the photo shown is the one the frames take (PhotoFrameSelectActivity.images).
 */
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
        // A category the library does not hold gives an empty list, so the gallery and the number
        // row stay empty and done does nothing.
        Vector photos = DownloadCatalog.library.containsKey(category) ? DownloadCatalog.library.get(category) : new Vector();
        // Resource id 0 is never inflated because getView is overridden and builds each cell
        // itself.
        gallery.setAdapter(new ArrayAdapter<Object>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = new ImageView(getContext());
                // Each cell is 400 by 600 pixels.
                view.setLayoutParams(new Gallery.LayoutParams(400, 600));
                ImageLoader.getInstance().displayImage(DownloadCatalog.baseUrl + ((ImageItem) getItem(position)).fileName, view, null);
                return view;
            }
        });
        LinearLayout numbers = findViewById(R.id.row_list);
        for (int i = 0; i < photos.size(); i++) {
            TextView number = new TextView(this);
            number.setPadding(24, 24, 24, 24);
            number.setText(String.valueOf(i + 1));
            // The tag is the zero-based place while the text is one-based: the third photo shows 3
            // and carries tag 2.
            number.setTag(i);
            number.setOnClickListener(new ViewClickDispatcher(this, 7));
            numbers.addView(number);
        }
        findViewById(R.id.select_done).setOnClickListener(v -> {
            if (gallery.getSelectedItem() != null) {
                // Cleared first so the frames get exactly this one photo.
                PhotoFrameSelectActivity.images.clear();
                PhotoFrameSelectActivity.images.add(gallery.getSelectedItem());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}

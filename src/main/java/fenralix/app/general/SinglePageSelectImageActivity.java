/*
 * Before the base screen sets up, rewrites IMG_COUNT on the incoming intent to the frame count of
 * a tumbler's Book or an xbanner's BookTemplate, so the pick limit matches the template. When
 * selection finishes, those two products copy each bookmarked photo into an id-package PhotoInfo
 * and open their editor with the template holding the photos. Every other product falls back to
 * the base finishSelection.
 */
package fenralix.app.general;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.Book;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.BookTemplate;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.tumbler.TumblerEditActivity;
import fenralix.app.xbanner.XbannerEditActivity;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 3).
 */
public class SinglePageSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a one-page product asks for a photo for each frame of its template
        if ("tumbler".equals(getIntent().getStringExtra("product_name"))) {
            // Done before super.onCreate and setUp, so the count is already on the intent when
            // they run.
            getIntent().putExtra("IMG_COUNT", ((Book) getIntent().getSerializableExtra("tumbler")).frames.size());
        } else if ("xbanner".equals(getIntent().getStringExtra("product_name"))) {
            getIntent().putExtra("IMG_COUNT", ((BookTemplate) getIntent().getSerializableExtra("xbanner")).frames.size());
        }
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 3));
    }

    /**
     * The one-page products (product_name tumbler or xbanner) go on to their editor with the picked photos, one a
     * frame in the order picked; the others hand the pick back.
     */
    @Override
    public void finishSelection() {
        String product = getIntent().getStringExtra("product_name");
        if (!"tumbler".equals(product) && !"xbanner".equals(product)) {
            super.finishSelection();
            return;
        }
        ArrayList photos = new ArrayList();
        for (Object mark : BookMarkList.bookmarks) {
            fenralix.app.photoprint.PhotoInfo picked = PhotoRepository.findPhoto(((BookMark) mark).bookId);
            // A bookmark whose photo is no longer found is dropped, so the list can hold fewer
            // photos than the template has frames.
            if (picked != null) {
                // Copies id, path, width and height from the photoprint PhotoInfo into a new
                // PhotoInfo of the photoprint.id package.
                PhotoInfo photo = new PhotoInfo();
                photo.id = picked.id;
                photo.path = picked.path;
                photo.width = picked.width;
                photo.height = picked.height;
                photos.add(photo);
            }
        }
        Intent intent;
        if ("tumbler".equals(product)) {
            Book tumbler = (Book) getIntent().getSerializableExtra("tumbler");
            tumbler.pendingFrames = photos;
            intent = new Intent(this, TumblerEditActivity.class).putExtra("tumbler", tumbler);
        } else {
            BookTemplate banner = (BookTemplate) getIntent().getSerializableExtra("xbanner");
            banner.selectedItems = photos;
            // The banner goes out under the key "Xbanner" with a capital X, though it came in
            // under "xbanner".
            intent = new Intent(this, XbannerEditActivity.class).putExtra("Xbanner", banner);
        }
        startActivity(intent);
        // Finishing here removes the picker, so back from the editor does not return to it.
        finish();
    }
}

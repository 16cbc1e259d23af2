/*
 * Shows the photos picked for a pack as 120 pixel thumbnails in the order of
 * BookMarkList.bookmarks, under a title built from the pack size and theme name. The price is
 * fetched by AsyncLoadTask in mode 15, with priceView kept as a field for it, and save hands the
 * pack to AsyncLoader in mode 32.
 */
package fenralix.app.photopack;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.ThemeInfo;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

/**
 * A photo pack's photos (after PhotoPackSelectImageActivity, extras themeInfo, configInfo): the picked photos in
 * the pack's order (the cover first when it has one) and its price from the server (AsyncLoadTask 15); save puts
 * the pack in the cart (AsyncLoader 32).
 */
public class PhotoPackPhotoSettingActivity extends BaseActivity implements View.OnClickListener {
    public ThemeInfo theme;
    public CalendarItem product;
    public TextView priceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopack_setting);
        theme = (ThemeInfo) getIntent().getSerializableExtra("themeInfo");
        product = (CalendarItem) getIntent().getSerializableExtra("configInfo");
        // Both extras are needed for the title, so either one missing closes the screen at once.
        if (product == null || theme == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.photopack_setting_title)).setText("포토팩 " + product.bookSize + " " + theme.name);
        priceView = findViewById(R.id.photopack_setting_price);
        GridLayout photos = findViewById(R.id.photopack_setting_photos);
        for (Object o : BookMarkList.bookmarks) {
            PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) o).bookId);
            ImageView view = new ImageView(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Subsampling by the longest side over 120 keeps decoding small: a 4000 by 3000 photo
            // gives 33, which the decoder rounds down to the power of two 32, for a 125 pixel wide
            // bitmap; photos under 240 pixels decode whole.
            options.inSampleSize = photo == null ? 1 : Math.max(1, Math.max(photo.width, photo.height) / 120);
            // A bookmark with no photo still gets an empty cell, so the grid keeps the pack's
            // order.
            view.setImageBitmap(photo == null ? null : BitmapFactory.decodeFile(photo.path, options));
            photos.addView(view, 120, 120);
        }
        findViewById(R.id.photopack_setting_back).setOnClickListener(this);
        findViewById(R.id.photopack_setting_save).setOnClickListener(this);
        new AsyncLoadTask(this, 15).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photopack_setting_back) {
            finish();
        } else {
            // Only back and save are wired to this listener, so every other id means save.
            new AsyncLoader(this, 32).execute();
        }
    }
}

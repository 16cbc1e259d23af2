/*
 * Shows one photo-pack theme's detail from the themeInfo and configInfo extras; the product
 * information is fetched by AsyncLoadTask in mode 14 and the close button goes through
 * PhotoPackClickListener 3.
 */
package fenralix.app.photopack;

import android.os.Bundle;

import app.book.ThemeInfo;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.ImageTransformation;

/**
 * A photo-pack theme's detail (from its picture in PhotoPackThemeMainActivity, extras themeInfo, configInfo,
 * themeIdx): the product's name, prices, size, making days, delivery and page previews, from the server's product
 * information (AsyncLoadTask 14); close goes back.
 */
public class PhotoPackDetailViewActivity extends BaseActivity {
    public ThemeInfo theme;
    public CalendarItem product;
    public final ImageTransformation transformation = new ImageTransformation(this, 22);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopack_detail);
        theme = (ThemeInfo) getIntent().getSerializableExtra("themeInfo");
        product = (CalendarItem) getIntent().getSerializableExtra("configInfo");
        // Without a product there is nothing to show, so the screen closes before any listener or
        // load is set up; a missing theme is not checked here.
        if (product == null) {
            finish();
            return;
        }
        findViewById(R.id.detail_close).setOnClickListener(new PhotoPackClickListener(this, 3));
        // The fetch starts only once the product check has passed.
        new AsyncLoadTask(this, 14).execute();
    }
}

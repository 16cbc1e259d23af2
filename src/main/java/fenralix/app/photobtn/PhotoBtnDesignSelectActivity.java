/*
 * Photo button variant of OnePageDesignSelectActivity: supplies its title, download base and
 * folder, and reads layouts as BookLayout. readLayout stores the parsed layout in the shared
 * layout field and returns its frame count; orderCode and layers both cast that field back, so
 * they must run after readLayout. layers lists backgrounds, then photos in frames, then icons, and
 * returns the page width and height.
 */
package fenralix.app.photobtn;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BookLayout;
import app.book.FrameLayer;
import app.book.IconLayer;
import app.book.ImageLayer;
import fenralix.app.R;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * Photo buttons: design choice (selected_category extra). The list loads once the screen has its width
 * (ActivityMessageHandler 19 starting AsyncLoader 12); a design's layout is a BookLayout, ordered as createHNCode.
 */
public class PhotoBtnDesignSelectActivity extends OnePageDesignSelectActivity {
    public Handler initHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("포토버튼 디자인 선택");
        initHandler = new ActivityMessageHandler(this, 19);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading starts only while the list is empty, so coming back to the screen does not
        // reload it.
        if (designs.isEmpty()) {
            initHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public String base() {
        return "https://files.example//download/photobtn_s1/";
    }

    @Override
    protected String folder() {
        return "photobtn";
    }

    @Override
    protected int readLayout(String path) {
        BookLayout button = new BookLayout(this, path);
        // The parent's design is handed to the layout as its loader before the layout is kept.
        button.loader = design;
        layout = button;
        return button.frames.size();
    }

    @Override
    protected String orderCode() {
        return app.helpers.AppUtils.createHNCode((BookLayout) layout);
    }

    @Override
    protected float[] layers(ArrayList<String> photos, ArrayList<String> files, ArrayList<RectF> places) {
        BookLayout button = (BookLayout) layout;
        for (Object o : button.backgrounds) {
            ImageLayer b = (ImageLayer) o;
            place(files, places, b.getFilePath(), b.x, b.y, b.width, b.height);
        }
        // Stops at the shorter of frames and photos: 3 frames and 2 photos place 2.
        for (int i = 0; i < button.frames.size() && i < photos.size(); i++) {
            FrameLayer f = (FrameLayer) button.frames.get(i);
            place(files, places, photos.get(i), f.x, f.y, f.width, f.height);
        }
        for (Object o : button.icons) {
            IconLayer icon = (IconLayer) o;
            place(files, places, icon.getFilePath(), icon.x, icon.y, icon.width, icon.height);
        }
        return new float[] {button.width, button.height};
    }
}

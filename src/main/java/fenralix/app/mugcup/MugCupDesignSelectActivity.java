/*
 * Plugs mug cups into the shared one-page design screen by naming the download location and
 * folder, loading each design's layout, building the order code and listing the picture layers to
 * compose. The design list is fetched in onResume only while it is empty, so returning to the
 * screen does not fetch it again.
 */
package fenralix.app.mugcup;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BackgroundImage;
import app.book.BookLayoutLoader;
import app.book.FrameRect;
import app.book.IconImage;
import fenralix.app.R;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.newphotoframe.AsyncLoader;

/**
 * Mug cups: design choice. A design's layout is a BookLayoutLoader, ordered as createYGCode.
 */
public class MugCupDesignSelectActivity extends OnePageDesignSelectActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("머그컵 디자인 선택");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (designs.isEmpty()) {
            new AsyncLoader(this, 12).execute();
        }
    }

    @Override
    public String base() {
        return "https://cdn.example//download/mugcup/";
    }

    @Override
    protected String folder() {
        return "mugcup";
    }

    @Override
    protected int readLayout(String path) {
        BookLayoutLoader cup = new BookLayoutLoader(this, path);
        // The loader is stored in layout, which orderCode and layers later cast back to
        // BookLayoutLoader; the returned count is the number of photo frames.
        cup.cache = design;
        layout = cup;
        return cup.frames.size();
    }

    @Override
    protected String orderCode() {
        return app.helpers.AppUtils.createYGCode((BookLayoutLoader) layout);
    }

    @Override
    protected float[] layers(ArrayList<String> photos, ArrayList<String> files, ArrayList<RectF> places) {
        BookLayoutLoader cup = (BookLayoutLoader) layout;
        // Layers are appended in this order: backgrounds, then photos, then icons, each place call
        // adding a file and its rectangle at the same index.
        for (Object o : cup.backgrounds) {
            BackgroundImage b = (BackgroundImage) o;
            place(files, places, b.copy(), b.x, b.y, b.width, b.height);
        }
        // Extra photos or extra frames are skipped: three frames and two photos fill only the
        // first two frames.
        for (int i = 0; i < cup.frames.size() && i < photos.size(); i++) {
            FrameRect f = (FrameRect) cup.frames.get(i);
            place(files, places, photos.get(i), f.x, f.y, f.width, f.height);
        }
        for (Object o : cup.icons) {
            IconImage icon = (IconImage) o;
            place(files, places, icon.copy(), icon.x, icon.y, icon.width, icon.height);
        }
        return new float[] {cup.width, cup.height};
    }
}

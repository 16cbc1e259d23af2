/*
 * Gallery adapter over case designs held as BookInfo entries; each view is an ImageView showing
 * the first background of that design's layout in the given phone size.
 */
package fenralix.app.phonecase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import app.book.BookInfo;
import android.graphics.BitmapFactory;

import app.book.BackgroundImage2;
import app.book.PageData;

/**
 * The case designs, one a gallery item showing the design's background in the phone size (from its downloaded layout).
 */
public class PhoneCaseSampleImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public final String phoneSize;

    public PhoneCaseSampleImageAdapter(Context context, ArrayList items, String phoneSize) {
        this.context = context;
        this.items = items;
        this.phoneSize = phoneSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call builds a new view, parses the layout and decodes
        // its first background.
        ImageView view = new ImageView(context);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PageData layout = new PageData(phoneSize, ((BookInfo) items.get(position)).id);
        // A layout without backgrounds shows an empty view, and a file that fails to decode shows
        // nothing too.
        if (!layout.backgrounds.isEmpty()) {
            view.setImageBitmap(BitmapFactory.decodeFile(((BackgroundImage2) layout.backgrounds.get(0)).localPath()));
        }
        return view;
    }
}

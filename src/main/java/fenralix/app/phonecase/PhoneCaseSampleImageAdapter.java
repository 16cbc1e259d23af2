package fenralix.app.phonecase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import app.book.BookInfo;
import app.imageloader.ImageLoader;

/**
 * The case designs' sample images, one a gallery item (BookInfo.path is the image).
 */
public class PhoneCaseSampleImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public PhoneCaseSampleImageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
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
        ImageView view = new ImageView(context);
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(((BookInfo) items.get(position)).path, view, null);
        return view;
    }
}

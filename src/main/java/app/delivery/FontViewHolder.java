/*
 * Holds a font row's container and thumbnail views; the constructor leaves both fields null, so
 * the code that creates the holder must assign them before use.
 */
package app.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView thumbnail;

    public FontViewHolder(View convertView) {
        super(convertView);
    }
}

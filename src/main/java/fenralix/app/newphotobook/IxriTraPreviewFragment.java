/*
 * Shows one thumbnail for each candidate layout of the current spread. The caller fills page and
 * options before the dialog is shown. onCreate then builds a fresh IxriTraSession for each option,
 * puts the page's photos in it and renders it. Tapping a thumbnail stores that option in design
 * and dismisses the dialog, so the caller reads design after dismissal.
 */
package fenralix.app.newphotobook;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.LoadingImageDialog;

/**
 * The photobook editor's layout preview (its loading picture run by ActivityMessageHandler 4): the spread (page) drawn
 * with its photos on each layout it may take (options, of the book's design info); a tap chooses one (design) and
 * closes. design stays null when none was chosen.
 */
public class IxriTraPreviewFragment extends LoadingImageDialog {
    public DesignResult design;
    public fenralix.app.dicabook.BookInfo info;
    public IxriTraSession page;
    /**
     * This is a raw list; onCreate casts every element to DesignResult, so any other element type
     * throws ClassCastException.
     */
    public final ArrayList options = new ArrayList();

    public IxriTraPreviewFragment(Context context) {
        super(context, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ixritra_preview);
        LinearLayout list = findViewById(R.id.option_list);
        for (Object o : options) {
            DesignResult option = (DesignResult) o;
            // A new session for each option leaves the edited page untouched; its constructor
            // reads the option's layout file at once.
            IxriTraSession preview = new IxriTraSession(page.type, option.layoutFile, page.unit);
            // Photos go into the option's frames in order, so a layout with fewer frames shows
            // fewer photos.
            preview.placePhotos(page.bookItems);
            ImageView view = new ImageView(getContext());
            // Each thumbnail is rendered 400 pixels wide, with its height following the layout's
            // proportions.
            view.setImageBitmap(preview.render(400));
            view.setAdjustViewBounds(true);
            view.setOnClickListener(v -> {
                design = option;
                dismiss();
            });
            list.addView(view);
        }
    }
}

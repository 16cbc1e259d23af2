/*
 * Passes kind 28 to GalleryFragment's constructor; it adds nothing else.
 */
package fenralix.app.apparel;

import app.gallery.GalleryFragment;

/** The apparel part of a screen (nothing in the app shows it yet): a loading image kept moving by ActionListener kind 28. */
public class ApparelFragment extends GalleryFragment {
    public ApparelFragment() {
        super(28);
    }
}

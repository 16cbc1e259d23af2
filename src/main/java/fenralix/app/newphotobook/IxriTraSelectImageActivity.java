package fenralix.app.newphotobook;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 14).
 */
public class IxriTraSelectImageActivity extends PhotoPrintHostActivity {
    /** Where the photobook editor is, for the photos picked here. */
    public static EditState editState = new EditState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 14));
    }
}

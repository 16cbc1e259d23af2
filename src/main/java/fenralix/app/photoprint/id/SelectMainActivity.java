package fenralix.app.photoprint.id;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 19).
 */
public class SelectMainActivity extends PhotoPrintHostActivity {
    /** The photo check notice offers "don't show again". */
    public boolean dontShowAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 19));
    }
}

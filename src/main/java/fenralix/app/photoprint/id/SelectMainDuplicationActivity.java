package fenralix.app.photoprint.id;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 20).
 */
public class SelectMainDuplicationActivity extends PhotoPrintHostActivity {
    /** Checks show the notice that lets a small photo be used anyway; otherwise a refusal (unless skipValidation). */
    public boolean showSizeConfirm = true;
    public boolean skipValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 20));
    }
}

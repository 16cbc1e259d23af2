/*
 * Adds only the folder title's text and tap handling to PhotoPrintHostActivity, plus two public
 * flags that hold the size-check choice.
 */
package fenralix.app.photoprint.id;

import android.os.Bundle;
import android.view.View;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 20). The folder title lists the folders (ixritra DialogItemClickListener 5
 * moves the grid to the one chosen).
 */
public class SelectMainDuplicationActivity extends PhotoPrintHostActivity implements View.OnClickListener {
    /** Checks show the notice that lets a small photo be used anyway; otherwise a refusal (unless skipValidation). */
    public boolean showSizeConfirm = true;
    /**
     * Defaults to false, so the checks run unless something sets this flag.
     */
    public boolean skipValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 20));
        // The activity itself is the title's click listener, and no other view is given it in this
        // class, so onClick serves only the title.
        findViewById(R.id.folder_title).setOnClickListener(this);
        ((android.widget.TextView) findViewById(R.id.folder_title)).setText(R.string.select_folder);
    }

    /** The folder list: a tap moves the grid to that folder. */
    @Override
    public void onClick(View view) {
        askFolder(5);
    }
}

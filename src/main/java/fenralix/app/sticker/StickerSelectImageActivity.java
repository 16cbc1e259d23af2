/*
 * Photo picker for stickers built on PhotoPrintHostActivity. onCreate records the product number
 * in static state, marks earlier picks and sets up the shared holder with type 21. It then wires
 * the folder title and the select-all button to this screen's onClick. Its static project is its
 * own and is distinct from StickerEditActivity.project.
 */
package fenralix.app.sticker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 21). The folder title lists the folders (a pick goes to its photos:
 * ixritra DialogItemClickListener 9); "select all" asks to put the photos shown, not picked yet, into
 * the free places (CountDialogState, OutputDismissListener 17).
 */
public class StickerSelectImageActivity extends PhotoPrintHostActivity implements View.OnClickListener {
    /** The sticker sheet the photos go on. */
    public static fenralix.app.sticker.StickerProject project = new fenralix.app.sticker.StickerProject();

    /** The sticker product (its type; 12 is the one-photo sticker), from the Product extra. */
    public static final Product product = new Product();

    public static final class Product {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the Product extra, the type is 0; because the field is static, the value
        // outlives this screen.
        product.type = getIntent().getIntExtra("Product", 0);
        // opened again after back (계속하기): the picks made hold their places
        markPicks();
        setUp(new ActivityHolder(this, 21));
        ((TextView) findViewById(R.id.folder_title)).setText(R.string.select_folder);
        findViewById(R.id.folder_title).setOnClickListener(this);
        findViewById(R.id.select_all).setVisibility(View.VISIBLE);
        findViewById(R.id.select_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Select-all is checked first. Every other click opens the folder question with kind 9,
        // and among the views wired here that can only be the folder title.
        if (view.getId() == R.id.select_all) {
            selectAll(17);
            return;
        }
        askFolder(9);
    }
}

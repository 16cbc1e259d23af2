/*
 * Shows the long sticker design list, then forwards the tapped design, together with the incoming
 * product number, to the download screen.
 */
package fenralix.app.longsticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;

/**
 * Long stickers: design choice ("Product" extra): the server's long sticker designs; a tap goes on to
 * LongStickerDesignUpdateActivity with the design.
 */
public class LongStickerDesignSelectActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        CardTemplates.showDesignRows(this, "longsticker", null, this);
    }

    /** A design's row tapped (the design is its tag). */
    @Override
    public void onClick(View row) {
        // The product number is passed on unchanged, or 5 when the extra is missing; finish takes
        // this list off the back stack, so back from the next screen does not return to it.
        startActivity(new Intent(this, LongStickerDesignUpdateActivity.class)
                .putExtra("Product", getIntent().getIntExtra("Product", 5)).putExtra("Design", (BookItem) row.getTag()));
        finish();
    }
}

/*
 * Lists the name-sticker layouts for the size passed in, then opens the edit screen for the tapped
 * one with the same size and closes itself.
 */
package fenralix.app.namesticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;

/**
 * Name stickers: layout choice for a size (size extra, "39x13" or "30x10"): the server's name-sticker layouts
 * (download/namesticker/list.json) whose category_no is the size; a tap goes on to the edit screen with the layout.
 */
public class NameStickerSizeLayoutActivity extends BaseActivity implements View.OnClickListener {
    public String size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        size = getIntent().getStringExtra("size");
        // The size is kept in a field because the tap handler passes it on to the edit screen.
        CardTemplates.showDesignRows(this, "namesticker", size, this);
    }

    /** A layout's row tapped (the layout is its tag): the edit screen takes it ("Design"). */
    @Override
    public void onClick(View row) {
        startActivity(new Intent(this, NameStickerEditActivity.class).putExtra("size", size).putExtra("Design", (BookItem) row.getTag()));
        // finish drops the list, so back from the edit screen skips it.
        finish();
    }
}

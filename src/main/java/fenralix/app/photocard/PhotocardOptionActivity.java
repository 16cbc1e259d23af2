/*
 * Lists the photocard designs. A tap loads that design's template into page and opens the
 * single-page photo picker for one photo a frame. When the picker returns OK, each picked photo
 * becomes one PhotoCardItem in the editor's static list. The editor then opens with the design as
 * an extra, and this screen closes. folder is the only product-specific part.
 */
package fenralix.app.photocard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.transparentphotocard.BookPageParser;

/**
 * Photo cards: option choice (TYPE extra): the server's card designs; the one tapped is fetched (its template, a frame
 * a card), a photo a frame is picked (SinglePageSelectImageActivity, request 1) and the cards go to the editor.
 */
public class PhotocardOptionActivity extends BaseActivity implements View.OnClickListener {
    public BookItem design;
    /**
     * Set by the askPhotos task (kind 2) once the template has loaded; null until then.
     */
    public BookPageParser page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        CardTemplates.showDesignRows(this, folder(), null, this);
    }

    /** A design's row tapped (the design is its tag): its template fetched into page (CardTemplates.askPhotos 2). */
    @Override
    public void onClick(View row) {
        design = (BookItem) row.getTag();
        CardTemplates.askPhotos(this, design, SinglePageSelectImageActivity.class, 2);
    }

    /** The server folder of the product's designs. */
    protected String folder() {
        return "photocard";
    }

    /** The editor of the picked cards: one card a photo. */
    protected Intent editor() {
        // A new list replaces the previous order's cards rather than adding to them. Three picked
        // photos give three cards, each with count 1.
        PhotoCardEditActivity.items = new ArrayList();
        for (String photo : CardTemplates.pickedPhotos()) {
            PhotoCardItem card = new PhotoCardItem();
            card.design = photo;
            PhotoCardEditActivity.items.add(card);
        }
        return new Intent(this, PhotoCardEditActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open on the design list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startActivity(editor().putExtra("Design", design));
            finish();
        }
    }
}

/*
 * Points the shared option screen at the transparentcard folder and, when the editor opens, makes
 * the chosen page the only card.
 */
package fenralix.app.transparentphotocard;

import android.content.Intent;

import java.util.ArrayList;

import fenralix.app.photocard.PhotocardOptionActivity;

/**
 * Transparent photo cards: option choice (TYPE extra), as the photo cards': the design tapped is one card, its
 * template's frames take the picked photos.
 */
public class TransparentPhotoCardOptionActivity extends PhotocardOptionActivity {
    @Override
    protected String folder() {
        return "transparentcard";
    }

    @Override
    protected Intent editor() {
        // A count of 1 and a new list replace any earlier cards, so CardMakeProductActivity counts
        // exactly one.
        page.count = 1;
        CardEditActivity.items = new ArrayList();
        CardEditActivity.items.add(page);
        return new Intent(this, CardEditActivity.class);
    }
}

/*
 * Shared product screen for transparent cards, with stop kind 18 and its own card count.
 */
package fenralix.app.transparentphotocard;

import fenralix.app.photocard.PhotoCardMakeProductActivity;

/**
 * Transparent photo cards: making the product, as the photo cards' (the cards: CardEditActivity's designs, each its
 * count); back asks whether to stop (OutputDismissListener 18).
 */
public class CardMakeProductActivity extends PhotoCardMakeProductActivity {
    @Override
    protected int cardCount() {
        // Sums each card's count, so cards with counts 1 and 3 give 4; every item must be a
        // BookPageParser.
        int count = 0;
        for (Object card : CardEditActivity.items) {
            count += ((BookPageParser) card).count;
        }
        return count;
    }

    @Override
    protected int stopKind() {
        return 18;
    }
}

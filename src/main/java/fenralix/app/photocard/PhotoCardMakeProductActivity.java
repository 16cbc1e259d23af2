/*
 * Progress screen that starts the card order as soon as it is created. make builds the order code
 * and hands the design to CardTemplates.make with no stickers, and the task runs while this screen
 * shows progress. Back goes through the stop question, whose kind a subclass can change through
 * stopKind.
 */
package fenralix.app.photocard;

import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookItem;
import dialog.CountDialogState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.output.CartDialogListener;

/**
 * Photo cards: making the product ("Design" extra; fromCart when opened from the cart, "FromCart"): loadTask draws the
 * design's template with the cards' photos and puts the cards in the member's basket (code: the design's type and id,
 * the number of cards) at the product table's price, then opens the cart. Back asks whether to stop
 * (OutputDismissListener 2).
 */
public class PhotoCardMakeProductActivity extends BaseActivity {
    public boolean fromCart;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        loadTask = make((BookItem) getIntent().getSerializableExtra("Design"));
    }

    /** The load of the design's cards (code: the design's type and id, the number of cards): CardTemplates.make. */
    protected AsyncTask make(BookItem design) {
        // The code's parts are joined with commas and end in one. Category 7, id 12 and 5 cards
        // give "7,12,S,5,0,0,". The size is "*", and the design itself goes as the product.
        return CardTemplates.make(this, design, design.categoryNo + "," + design.id + ",S," + cardCount() + ",0,0,", "*", design,
                new java.util.ArrayList<String>());
    }

    /** The number of cards ordered. */
    protected int cardCount() {
        int count = 0;
        // Sums each card's count, so two cards ordered 2 and 3 times give 5, not 2. An empty items
        // list gives 0.
        for (Object card : PhotoCardEditActivity.items) {
            count += ((PhotoCardItem) card).count;
        }
        return count;
    }

    /** The OutputDismissListener kind of this screen's stop question. */
    protected int stopKind() {
        return 2;
    }

    /** Asks whether to go on making the cards; stopping goes back to the cart or closes. */
    @Override
    public void onBackPressed() {
        CountDialogState.askToStop(this, "만들기를 그만두시겠습니까?", stopKind(), new CartDialogListener(this, 0));
    }
}

/*
 * Transparent photo card editor built on the shared card editor. It gives the base class its cards
 * (the static items list) and its product screen, CardMakeProductActivity. Once the base onCreate
 * has run, it passes the kind-28 handler to setUp.
 */
package fenralix.app.transparentphotocard;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.photocard.CardEditBase;

/** The transparent photo card editor ("RequiredCount" extra): the cards of items, BookPageParser pages (ActivityMessageHandler 28 lays it out). */
public class CardEditActivity extends CardEditBase {
    /**
     * Static, so TransparentPhotoCardOptionActivity fills it before opening this screen and
     * CardMakeProductActivity reads it afterwards.
     */
    public static ArrayList items = new ArrayList();
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 28);

    @Override
    protected List cards() {
        return items;
    }

    @Override
    protected Class<?> makeScreen() {
        return CardMakeProductActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(initHandler);
    }
}

/*
 * Photo card editor. It supplies the static items as its cards and the photo card make screen as
 * the order target. It lays out through an ActivityMessageHandler built with 20, which setUp
 * messages after the views are bound.
 */
package fenralix.app.photocard;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/** The photo card editor ("RequiredCount" extra): the cards of items (ActivityMessageHandler 20 lays it out). */
public class PhotoCardEditActivity extends CardEditBase {
    /**
     * Filled by PhotocardOptionActivity.editor before this screen starts. The make screen's
     * cardCount reads it, and it outlives the activity.
     */
    public static ArrayList items = new ArrayList();
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 20);

    @Override
    protected List cards() {
        return items;
    }

    @Override
    protected Class<?> makeScreen() {
        return PhotoCardMakeProductActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(initHandler);
    }
}

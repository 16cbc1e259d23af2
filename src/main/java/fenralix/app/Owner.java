/*
 * A screen base whose constructor sets the inherited loadingHandler to an ActionListener of kind
 * 24 bound to this screen.
 */
package fenralix.app;

import app.handler.ActionListener;

/** A screen that owns dialogs drawn over it (the calendar page layout picker, the guide dialog). */
public class Owner extends BaseActivity {
    public Owner() {
        loadingHandler = new ActionListener(this, 24);
    }
}

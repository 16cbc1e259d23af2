package fenralix.app.ixritra;

import java.util.ArrayList;
import java.util.Vector;

import fenralix.app.BaseActivity;

/**
 * The photobook's page-turn editor.
 */
public class IxriTraCurlActivity extends BaseActivity {
    /** The book's pages (IxriTraPage), in order. */
    public static ArrayList bookPages = new ArrayList();

    public final Controller controller = new Controller();

    /** The editor's state of the photo slots of the whole book. */
    public static final class Controller {
        /** One entry per photo slot of the book, in page order; null while the slot is empty. */
        public final Vector frameSlots = new Vector();
    }
}

package fenralix.app.instagrambook;

import fenralix.app.BaseActivity;

/**
 * Instagram book: the cover screen (its theme, the theme's place in the list, and whether it is in use).
 */
public class InstagramBookCoverActivity extends BaseActivity {
    public boolean started;
    public ThemeInfo theme = new ThemeInfo();
    public final State state = new State();

    /** Where the screen stands in its theme list. */
    public static final class State {
        public int index;
    }
}

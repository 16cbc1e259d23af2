/*
 * Holds the apparel edit state: the pages, shared statically across instances, and the index
 * shown.
 */
package fenralix.app.apparel;

import java.util.ArrayList;

import fenralix.app.BaseActivity;

/**
 * Apparel: the edit screen, its pages (ApparelPageSlot) and the page shown.
 */
public class ApparelEditActivity extends BaseActivity {
    public static final ArrayList pages = new ArrayList();
    public int currentPage;
}

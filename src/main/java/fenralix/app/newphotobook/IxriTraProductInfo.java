/*
 * A plain serializable holder of a product code, a page scale factor that defaults to 1, and a
 * flag.
 */
package fenralix.app.newphotobook;

import java.io.Serializable;

/** The photobook product being made: its product code, page unit and whether its preview was shown. */
public final class IxriTraProductInfo implements Serializable {
    public int code;
    public float unit = 1;
    public boolean previewShown;
}

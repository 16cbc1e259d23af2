/*
 * Only data: callers fill and read photos directly, with no checks.
 */
package fenralix.app.apparel;

import java.util.ArrayList;

/**
 * One apparel page: its photo places, null where no photo is put yet.
 */
public final class ApparelPageSlot {
    public final ArrayList photos = new ArrayList();
}

/*
 * A count dialog that differs from QuantityDialog only in the watcher kind it hands over, so its
 * entry is capped lower.
 */
package app.delivery;

import android.content.Context;

/**
 * Copy count entry, kept within 1..10 by QuantityWatcher kind 0.
 */
public final class CopyCountDialog extends QuantityDialog {
    public CopyCountDialog(Context context, int count) {
        super(context, count);
    }

    @Override
    int watcherKind() {
        return 0;
    }
}

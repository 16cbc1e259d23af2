package broadcast;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the local broadcast manager's receiver record: a registered receiver, marked dead once unregistered.
 */
public final class ReceiverRecord {
    public final BroadcastReceiver receiver;
    public boolean dead;

    /**
     * Keeps no IntentFilter, unlike LocalBroadcastManager's record.
     */
    public ReceiverRecord(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}

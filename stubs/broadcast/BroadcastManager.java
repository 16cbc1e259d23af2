package broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the local broadcast manager library (androidx LocalBroadcastManager, inlined under this name): the
 * receiver table and the queue of pending broadcasts that fenralix.app.tumbler.ActivityHandler delivers.
 */
public final class BroadcastManager {
    public final Context context;
    public final HashMap<android.content.BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final ArrayList pendingBroadcasts = new ArrayList();

    public BroadcastManager(Context context) {
        this.context = context;
    }
}

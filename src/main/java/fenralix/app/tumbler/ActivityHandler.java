/*
 * Dispatches messages for one of several screens, chosen by the mode fixed at construction. Modes
 * 0 and 1 wait until the window reports a display width, then start a ProductAsyncTask for the
 * tumbler or banner design screen, re-posting themselves every 100 ms until then. Mode 2, set by
 * the BroadcastManager constructor, drains that manager's pending broadcast queue on its looper.
 * Any other mode drives a three-second countdown on the Airo design screen, which then opens image
 * selection.
 */
package fenralix.app.tumbler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import broadcast.BroadcastManager;
import broadcast.ReceiverRecord;

import android.util.Pair;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.airophotobook.AiroDesignSelectActivity;
import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.xbanner.XbannerDesignSelectActivity;

public final class ActivityHandler extends Handler {
    /**
     * Picks the branch in handleMessage, and target must be of the activity type that branch casts
     * to, or the cast fails.
     */
    public final int mode;
    public final Object target;

    public ActivityHandler(BaseActivity instance, int mode) {
        super();
        this.mode = mode;
        this.target = instance;
    }

    public ActivityHandler(BroadcastManager manager, Looper looper) {
        super(looper);
        this.mode = 2;
        this.target = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
        case 0:
            TumblerDesignSelectActivity activity = (TumblerDesignSelectActivity)this.target;
            // A width of 0 means the display is not measured yet, so the check is retried 100 ms
            // later through the activity's own handler, which on the tumbler screen is this
            // handler.
            if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                // Queued retries are dropped before the task starts, so a message already in the
                // queue cannot start it again.
                activity.handler.removeMessages(0);

                ProductAsyncTask command = new ProductAsyncTask(activity, 7, false);
                command.execute();
            } else {
                activity.handler.sendEmptyMessageDelayed(0, 100);
            }

            break;
        case 1:
            XbannerDesignSelectActivity activity2 = (XbannerDesignSelectActivity)this.target;
            if (activity2.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                activity2.loadHandler.removeMessages(0);
                ProductAsyncTask xbannerCommand = new ProductAsyncTask(activity2, 10, false);
                xbannerCommand.execute();
            } else {
                activity2.loadHandler.sendEmptyMessageDelayed(0, 100);
            }

            break;
        case 2:
            if (msg.what == 1) {
                BroadcastManager manager = (BroadcastManager)this.target;

                // deliver queued broadcasts until the queue stays empty
                while (true) {
                    int count;
                    Pair[] rl_array;
                    // The queue is copied and cleared while holding the receivers lock, and
                    // receivers are called only after the lock is released. A receiver that sends
                    // a new broadcast can therefore enqueue it, and the outer loop delivers it on
                    // the next pass.
                    synchronized (manager.receivers) {
                        count = manager.pendingBroadcasts.size();
                        if (count <= 0) {
                            return;
                        }

                        rl_array = new Pair[count];
                        manager.pendingBroadcasts.toArray(rl_array);
                        manager.pendingBroadcasts.clear();
                    }

                    for (int idx_q=0; idx_q < count; idx_q++)
                    {
                        Pair rl = rl_array[idx_q];
                        ArrayList list = (ArrayList)rl.second;
                        int sublen = list.size();
                        for (int subidx = 0; subidx < sublen; subidx++) {
                            ReceiverRecord r = (ReceiverRecord) ((ArrayList) rl.second).get(subidx);
                            // Receivers marked dead are skipped but stay in the snapshot list.
                            if (r.dead) {
                                continue;
                            }

                            r.receiver.onReceive(manager.context, (Intent)rl.first);
                        }
                    }
                }
            } else {
                // Other message codes in mode 2 fall through to the default Handler behaviour.
                super.handleMessage(msg);
            }
            break;
        default:
            AiroDesignSelectActivity activity3 = (AiroDesignSelectActivity)this.target;
            // Each tick adds one second. With elapsedSeconds at 0 and then 1 before a tick, the
            // guide shows 2 and then 1; the third tick opens the next screen and finishes this
            // one. Setting cancelled ends the chain, because no further message is posted.
            if (!activity3.cancelled) {
                activity3.elapsedSeconds += 1;
                if (activity3.elapsedSeconds == 3) {
                    Intent intent = new Intent(activity3, AiroSelectImageActivity.class);
                    intent.putExtra("Product", activity3.product);

                    activity3.startActivityForResult(intent, 0);
                    activity3.finish();
                } else {
                    TextView titleText = (TextView)activity3.findViewById(R.id.airo_guide_time);
                    if (titleText != null) {
                        String str = "이 안내는 <font color='#fece29'>"+(3-activity3.elapsedSeconds)+"초</font> 뒤 사라집니다";
                        titleText.setText(Html.fromHtml(str));
                    }

                    activity3.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
            break;
        }
    }
}

package app.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;


/** Part of the Picasso stand-in (app.image): the main thread's handler: 8 a batch of finished jobs, 13 resumed requests. */
public final class MessageSender extends Handler {
    public MessageSender(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 8) {
            for (LoadJob job : (List<LoadJob>) msg.obj) {
                if (job.request != null) {
                    job.request.complete(job.result);
                }
                if (job.requests != null) {
                    for (LoadRequest request : job.requests) {
                        request.complete(job.result);
                    }
                }
            }
        } else if (msg.what == 13) {
            for (LoadRequest request : (List<LoadRequest>) msg.obj) {
                Bitmap cached = request.dispatcher.cache.get(request.key);
                if (cached != null) {
                    request.complete(cached);
                } else {
                    request.dispatcher.handler.sendMessage(request.dispatcher.handler.obtainMessage(1, request));
                }
            }
        } else {
            // Picasso's main handler also takes 3, the request of a garbage-collected view; this
            // stub raises this error for it.
            throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
}

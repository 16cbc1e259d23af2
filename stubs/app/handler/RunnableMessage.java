package app.handler;

import android.os.Message;

/** Part of the Picasso stand-in (app.image): a message no handler knows, raised on the main thread (kind 0 dispatcher, 1 statistics). */
public final class RunnableMessage implements Runnable {
    public final Message msg;
    public final int kind;

    public RunnableMessage(Message msg, int kind) {
        this.msg = Message.obtain(msg);
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new AssertionError((kind == 0 ? "Unknown handler message received: " : "Unhandled stats message: ") + msg.what);
    }
}

package app.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import app.handler.ActionListener;

/**
 * Stand-in for the Facebook SDK's platform service client (sign-in is not rebuilt): the service's replies
 * (replyMessageId) come to handler (the app's ActionListener kind 22), which hands their data to deliverResult
 * (null: the service reported an error) and unbinds.
 */
public class ServiceConnectionHandler implements ServiceConnection {
    public final Context context;
    public final int replyMessageId;
    public final Handler handler;
    public Bundle result;
    public boolean delivered;

    public ServiceConnectionHandler(Context context, int replyMessageId) {
        this.context = context;
        this.replyMessageId = replyMessageId;
        this.handler = new ActionListener(this, 22);
    }

    public void deliverResult(Bundle result) {
        this.result = result;
        this.delivered = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

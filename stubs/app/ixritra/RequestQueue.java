package app.ixritra;

import java.util.ArrayList;

/**
 * Stand-in for the push-messaging SDK's IPC connection (shrunk into the app's packages): it keeps
 * the requests queued on it; no messaging service answers them here.
 */
public final class RequestQueue {
    public final ApplyPagesDialog client;
    public final ArrayList<IpcRequest> requests = new ArrayList<>();

    public RequestQueue(ApplyPagesDialog client) {
        this.client = client;
    }

    public boolean tryAdd(IpcRequest request) {
        return requests.add(request);
    }
}

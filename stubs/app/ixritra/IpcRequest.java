package app.ixritra;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a request of the push-messaging SDK's IPC client (shrunk into the app's packages):
 * its answer arrives through taskSource.
 */
public final class IpcRequest {
    public final TaskCompletionSource taskSource = new TaskCompletionSource();
}

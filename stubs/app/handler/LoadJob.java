package app.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Part of the Picasso stand-in (app.image): fetches (http) or reads (a file path) one image on the executor,
 * decodes and transforms it, and reports to the dispatcher's handler (4 done, 5 retry, 6 failed). Picasso's
 * BitmapHunter.
 */
public final class LoadJob implements Runnable {
    public final ImageLoader2 dispatcher;
    public final String key;
    public final String url;
    public final NetworkPolicy policy;
    public int retryCount;
    public int policyFlags;
    public LoadRequest request;
    public ArrayList<LoadRequest> requests;
    public Future<?> future;
    public Bitmap result;
    public Exception error;

    public LoadJob(ImageLoader2 dispatcher, LoadRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.key = request.key;
        this.url = request.url;
        this.policy = url != null && url.startsWith("http") ? new FallbackPolicy() : new NetworkPolicy();
        this.retryCount = policy instanceof FallbackPolicy ? 2 : 0;
    }

    public void attach(LoadRequest other) {
        if (request == null) {
            request = other;
            return;
        }
        if (requests == null) {
            requests = new ArrayList<>(3);
        }
        requests.add(other);
    }

    public void detach(LoadRequest other) {
        if (request == other) {
            request = null;
        } else if (requests != null) {
            requests.remove(other);
        }
    }

    /** Stops the job when no request waits for it any more. */
    public boolean cancel() {
        return request == null && (requests == null || requests.isEmpty()) && future != null && future.cancel(false);
    }

    @Override
    public void run() {
        try {
            // This job always fetches, unlike Picasso's hunter, which checks the memory cache
            // again first.
            byte[] bytes = read();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                dispatcher.stats.handler.sendMessage(dispatcher.stats.handler.obtainMessage(2, bitmap.getAllocationByteCount(), 0));
                LoadRequest first = request != null ? request : requests != null && !requests.isEmpty() ? requests.get(0) : null;
                if (first != null && first.transformation != null) {
                    // Only the first request's transformation runs here, with no lock. Picasso
                    // applies the request's whole transformation list under a shared decode lock
                    // and checks each result.
                    bitmap = first.transformation.transform(bitmap);
                    dispatcher.stats.handler.sendMessage(dispatcher.stats.handler.obtainMessage(3, bitmap.getAllocationByteCount(), 0));
                }
            }
            result = bitmap;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(bitmap != null ? 4 : 6, this));
        } catch (IOException e) {
            error = e;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(5, this));
        } catch (Exception e) {
            error = e;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(6, this));
        }
    }

    private byte[] read() throws IOException {
        boolean network = url != null && url.startsWith("http");
        try (InputStream in = network ? new URL(url).openStream() : new FileInputStream(url)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            if (network) {
                if (out.size() == 0) {
                    throw new RetryableRequest("Received response with 0 content-length header.");
                }
                dispatcher.stats.handler.sendMessage(dispatcher.stats.handler.obtainMessage(4, Long.valueOf(out.size())));
            }
            return out.toByteArray();
        }
    }
}

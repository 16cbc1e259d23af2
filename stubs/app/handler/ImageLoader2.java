package app.handler;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import app.cache.MemoryCache;
import app.image.ImageLoader;

/**
 * Part of the Picasso stand-in (app.image): its Dispatcher, under the name the app's own dispatcher handler
 * (ActionListener kind 0) works on. Load jobs run on the executor; what they report comes back to that handler on
 * the dispatcher's thread, and finished jobs go to the main thread in batches.
 */
public final class ImageLoader2 {
    public final Context context;
    public final ImageExecutor executor = new ImageExecutor();
    public final LinkedHashMap<String, LoadJob> jobs = new LinkedHashMap<>();
    public final LinkedHashSet<Object> pausedTags = new LinkedHashSet<>();
    public final WeakHashMap<Object, LoadRequest> pausedRequests = new WeakHashMap<>();
    public final WeakHashMap<Object, LoadRequest> waitingRequests = new WeakHashMap<>();
    public final ArrayList<LoadJob> pendingJobs = new ArrayList<>();
    public final MemoryCache cache;
    public final LoadStatistics stats;
    public final Handler mainHandler = ImageLoader.mainHandler;
    /** Whether failed network jobs wait for the network to come back (the app may read the network state). */
    public final boolean watchesNetwork;
    public final HandlerThread thread = new HandlerThread("image-dispatcher");
    public final ActionListener handler;

    public ImageLoader2(Context context, MemoryCache cache, LoadStatistics stats) {
        this.context = context;
        this.cache = cache;
        this.stats = stats;
        watchesNetwork = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
        thread.start();
        // No broadcast receiver is registered in this stub, unlike Picasso's Dispatcher, which
        // registers one for network and airplane-mode changes when it is built.
        handler = new ActionListener(thread.getLooper(), this, 0);
    }

    /** Starts a job for the request, or joins the running job for the same key. */
    public void submit(LoadRequest request, boolean dismissFailed) {
        if (pausedTags.contains(request.tag)) {
            pausedRequests.put(request.target(), request);
            return;
        }
        request.dispatcher = this;
        LoadJob job = jobs.get(request.key);
        if (job != null) {
            job.attach(request);
            return;
        }
        if (executor.isShutdown()) {
            return;
        }
        job = new LoadJob(this, request);
        job.future = executor.submit(job);
        jobs.put(request.key, job);
        if (dismissFailed) {
            waitingRequests.remove(request.target());
        }
    }

    /** The job could not load its image: its requests are told in the next batch. */
    public void fail(LoadJob job, boolean willReplay) {
        jobs.remove(job.key);
        batch(job);
    }

    /** Queues a finished job for the main thread. */
    public void batch(LoadJob job) {
        if (job.future != null && job.future.isCancelled()) {
            return;
        }
        pendingJobs.add(job);
        if (!handler.hasMessages(7)) {
            // Sent at once in this stub, unlike Picasso, which sends this message with a 200 ms
            // delay so that finished jobs gather into one batch.
            handler.sendEmptyMessage(7);
        }
    }
}

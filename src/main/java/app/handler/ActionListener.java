/*
 * Routes Android handler messages for many unrelated owners. Each instance is built with a fixed
 * kind and a target object, and handleMessage switches on kind, casts target to the class that
 * kind expects and acts on it. Kind 0 runs an image loader's dispatcher: submit, cancel, cache,
 * retry, pause, resume and network changes, all through fields it shares on the loader. Kind 1
 * updates load statistics. Many other kinds either lay out or redraw a view once it has been
 * measured, or start an animated loading image, and re-post message 0 after 100 ms to the owner's
 * own handler to repeat. A target whose class does not match its kind fails the cast on the first
 * message.
 */
package app.handler;

import app.album.AlbumActivity;
import app.album.AlbumGridActivity;
import app.album.AlbumPageActivity;
import app.album.AlbumSearchActivity;

import app.book.BookItem2;
import app.book.FloatRect;
import app.book.LayoutBox;

import app.cache.MemoryCache;

import app.delivery.EditTextHolder;
import app.delivery.GuideDialog;
import app.delivery.InputFocusHolder;
import app.delivery.NumberPickerDialog;
import app.delivery.PhotoCellHolder;

import app.gallery.GalleryActivity2;
import app.gallery.GalleryFragment;
import app.gallery.GalleryGridActivity;
import app.gallery.GallerySearchActivity;

import app.platform.ServiceConnectionHandler;
import app.safety.ErrorReporter;
import app.selection.PhotoFrameTask;
import app.image.ImageTarget;
import app.task.LoadFromFileTask;
import app.image.ImageLoader;
import util.AppUtils;
import util.ImageUtil;
import app.view.ViewRunnable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import fenralix.app.BaseActivity;
import fenralix.app.LoginActivity;
import fenralix.app.Owner;
import fenralix.app.QuestionListActivity;
import fenralix.app.R;
import fenralix.app.apparel.ApparelFragment;
import fenralix.app.apparel.ApparelListView;
import fenralix.app.calendar.CalendarCoverActivity;
import fenralix.app.diagonal.DiagonalPhotoEditActivity;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.drag.CalendarImageCell;
import fenralix.app.drag.DicaBookImageCell;
import fenralix.app.drag.NewIxriTraImageCell;
import fenralix.app.naver.NaverLoginActivity;
import fenralix.app.phonecase.PhoneCase9SelectActivity;
import fenralix.app.phonecase.PhoneCaseSelectActivity;
import fenralix.app.photoprint.id.PhotoInfo;

// One handler for many owners: kind selects the behaviour, target is the object it works on.
public final class ActionListener extends Handler {

    /**
     * Set once at construction and selects the branch of handleMessage. A target of the wrong
     * class for this kind throws ClassCastException on the first message.
     */
    public final int kind;
    /**
     * Owner the chosen branch works on. This field holds it strongly, so while messages for this
     * handler are queued the owner stays reachable.
     */
    public final Object target;

    /**
     * Uses Handler's no-argument constructor, which binds to the Looper of the calling thread, so
     * this must run on a thread that has one.
     */
    public ActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds to the given looper, so handleMessage runs on that looper's thread and not on the
     * thread that builds the handler.
     */
    public ActionListener(Looper looper, Object target, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Like the looper constructor, but takes a KeyEvent.Callback owner, which becomes target.
     */
    public ActionListener(KeyEvent.Callback callback, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only the kind 29 and default branch uses this local.
        CalendarCoverActivity calendarCoverActivity;
        // Kinds above 29 and negative kinds fall into the default branch, which casts target to
        // CalendarCoverActivity.
        switch (kind) {
            case 0:
                // Kind 0: msg.what picks a loader operation. Handled cases return, so only whats
                // with no case here, such as 3, 8 or 13, fall out of the inner switch to the post
                // at its end.
                ImageLoader2 imageLoader2 = (ImageLoader2) target;
                NetworkInfo networkInfo;
                int msgnet;
                LoadJob pgJob;
                switch (msg.what) {
                    case 1: {
                        // what 1: msg.obj is a LoadRequest to start. It is submitted with true,
                        // while the network replay in what 9 submits with false.
                        imageLoader2.submit((LoadRequest) msg.obj, true);
                        return;
                    }
                    case 2: {
                        // what 2: cancel one request. It is detached from the job running its key,
                        // and the job is taken out of jobs only when cancel() returns true after
                        // the detach.
                        LoadRequest cr = (LoadRequest) msg.obj;

                        String loadkey = cr.key;
                        LinkedHashMap<String, LoadJob> jobMap = (LinkedHashMap<String, LoadJob>) imageLoader2.jobs;
                        final LoadJob job2 = jobMap.get(loadkey);
                        if (job2 != null) {
                            job2.detach(cr);
                            // If cancel() returns false, the job stays in jobs under its key.
                            if (job2.cancel()) {
                                jobMap.remove(loadkey);
                            }
                        }

                        // Paused tag? Drop its paused request.
                        if (((LinkedHashSet<Object>) imageLoader2.pausedTags).contains(cr.tag)) {
                            ((WeakHashMap<Object, LoadRequest>) imageLoader2.pausedRequests).remove(cr.target());
                        }

                        // Drop it from the requests waiting for the network.
                        ((WeakHashMap<Object, LoadRequest>) imageLoader2.waitingRequests).remove(cr.target());

                        return;
                    }
                    case 4: {
                        final ImageLoader2 pgDispatcher = imageLoader2;
                        // what 4: a job has finished with a bitmap. The bitmap is stored in the
                        // memory cache under the job key, the job is removed from jobs, and the
                        // job is then passed to batch.
                        pgJob = (LoadJob) msg.obj;

                        Bitmap loadedBitmap = pgJob.result;

                        MemoryCache memoryCache = (MemoryCache) pgDispatcher.cache;
                        String key = pgJob.key;
                        // Both key and result must be set, or this throws instead of putting a
                        // null entry in the cache.
                        if (key == null || loadedBitmap == null) {
                            throw new NullPointerException("key == null || bitmap == null");
                        }
                        // Touching ImageUtils runs its static initializer.
                        StringBuilder keyBuilder = ImageUtils.keyBuilder;
                        // The cache entry's size is the bitmap's allocated bytes. For example, a
                        // 1000x1000 ARGB_8888 bitmap needs at least 4,000,000 bytes.
                        int allocationByteCount = loadedBitmap.getAllocationByteCount();
                        if (allocationByteCount < 0) {
                            throw new IllegalStateException("Negative size: " + loadedBitmap);
                        }
                        LruCache lruCache = (BitmapLruCache) memoryCache.lruCache;
                        // A bitmap larger than the cache's whole capacity is not stored. Any entry
                        // already under the same key is removed, so the key is not left pointing
                        // at an older bitmap.
                        if (allocationByteCount > lruCache.maxSize()) {
                            lruCache.remove(key);
                        } else {
                            lruCache.put(key, new BitmapEntry(allocationByteCount, loadedBitmap));
                        }
                        ((LinkedHashMap<String, LoadJob>) pgDispatcher.jobs).remove(key);

                        pgDispatcher.batch(pgJob);
                        return;
                    }
                    case 5: {
                        // what 5: a job has failed. It is either resubmitted, failed outright, or
                        // failed with its requests kept until the network returns.
                        final LoadJob job = (LoadJob) msg.obj;
                        // Stopped by user, No need to retry.
                        Future<?> jobf = job.future;
                        if (jobf != null && jobf.isCancelled()) {
                            return;
                        }
                        ImageExecutor executor = (ImageExecutor) imageLoader2.executor;
                        if (executor.isShutdown()) { // Executor is gone, the job cannot run again.
                            imageLoader2.fail(job, false);
                            return;
                        }
                        // Need network state for fallback.
                        boolean nstate = imageLoader2.watchesNetwork;
                        // Network info is read only when the loader watches network state.
                        // Otherwise the retry policy gets null and the fallback below is never
                        // chosen.
                        if (nstate) {
                            // Touching ImageUtils runs its static initializer.
                            StringBuilder keyBuilder = ImageUtils.keyBuilder;
                            networkInfo = ((ConnectivityManager) ((Context) imageLoader2.context)
                                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        } else {
                            networkInfo = null;
                        }
                        boolean doTry = false;
                        int count = job.retryCount;
                        NetworkPolicy policy = job.policy;
                        // Each attempt uses up one retry even when the policy then says no. For
                        // example, retryCount 2 with a policy that refuses leaves retryCount 1,
                        // and the job fails. A count of 0 or less fails at once without asking the
                        // policy.
                        if (count > 0) { // Have try count.
                            doTry = true;
                            job.retryCount = count - 1;
                            doTry = doTry & policy.shouldRetry(networkInfo);
                        } else doTry = false; // Try count terminated.
                        if (doTry) {
                            // When the error is a RetryableRequest, the lowest bit of policyFlags
                            // is set before the job runs again.
                            if (job.error instanceof RetryableRequest) {
                                job.policyFlags |= 1;
                            }
                            // The new Future replaces the old one, so the cancellation check above
                            // sees the resubmitted run if it fails again.
                            job.future = executor.submit(job);
                            return;
                        }
                        // Cannot Retry, Job Failed.
                        boolean managedThreadPoolExecutor;
                        // Requests are kept for replay only when network is watched and the policy
                        // is a FallbackPolicy. The same flag is passed to fail, and without it the
                        // method ends here.
                        if (nstate) {
                            managedThreadPoolExecutor = policy instanceof FallbackPolicy;
                        } else managedThreadPoolExecutor = false;
                        imageLoader2.fail(job, managedThreadPoolExecutor);
                        if (!managedThreadPoolExecutor) return;

                        // Keep its request(s) to replay once the network is back.
                        WeakHashMap<Object, LoadRequest> tg = (WeakHashMap<Object, LoadRequest>) imageLoader2.waitingRequests;
                        // The main request and each extra request are stored in waitingRequests by
                        // their target, with replay set. Requests whose target() is null are
                        // skipped. Because the map is a WeakHashMap, an entry disappears once its
                        // target is no longer strongly reachable.
                        LoadRequest tr = job.request;
                        if (tr != null) {
                            Object o = tr.target();
                            if (o != null) {
                                tr.replay = true;
                                tg.put(o, tr);
                            }
                        }
                        // A later request for the same target replaces an earlier one, because the
                        // map is keyed by target.
                        ArrayList<LoadRequest> requests = job.requests;
                        if (requests != null) {
                            int count2 = requests.size();
                            for (int i = 0; i < count2; i++) {
                                LoadRequest cr = requests.get(i);
                                Object o = cr.target();
                                if (o == null) continue;
                                cr.replay = true;
                                tg.put(o, cr);
                            }
                        }
                        return;
                    }
                    case 6: {
                        final ImageLoader2 pgDispatcher = imageLoader2;
                        pgJob = (LoadJob) msg.obj;
                        // what 6: fails the job with false, so none of its requests are kept for
                        // replay.
                        pgDispatcher.fail(pgJob, false);
                        return;
                    }
                    case 7: {
                        final ImageLoader2 pgDispatcher = imageLoader2;

                        // what 7: hands all pending jobs to the main handler as message 8. The
                        // copy is made before clear(), so the list sent is separate from
                        // pendingJobs and is not emptied or extended by later changes to it.
                        ArrayList<LoadJob> pendingJobs = (ArrayList<LoadJob>) pgDispatcher.pendingJobs;
                        ArrayList<LoadJob> pendingJobs2 = new ArrayList<>(pendingJobs);
                        pendingJobs.clear();
                        MessageSender imageMessager2 = (MessageSender) pgDispatcher.mainHandler;
                        // Sending through mainHandler moves delivery of the batch to that
                        // handler's thread.
                        imageMessager2.sendMessage(imageMessager2.obtainMessage(8, pendingJobs2));
                        return;
                    }
                    case 9: {
                        final ImageLoader2 pgDispatcher = imageLoader2;
                        // what 9: msg.obj is the new NetworkInfo. It may be null, and null is
                        // treated like a connection that is not connecting.
                        networkInfo = (NetworkInfo) msg.obj;

                        ImageExecutor executor = (ImageExecutor) pgDispatcher.executor;

                        // Tell the executor which kind of connection is active.
                        if (executor instanceof ImageExecutor) {
                            // The value passed to adjustForNetwork depends on the connection.
                            // Wi-Fi, WiMAX and ethernet get 4. For mobile, GPRS and EDGE get 1;
                            // UMTS, CDMA and the EVDO types get 2; LTE, eHRPD, HSPA+ and any other
                            // subtype get 3. Other connection types and no connection also get 3.
                            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                                msgnet = networkInfo.getType();
                                switch (msgnet) {
                                    case ConnectivityManager.TYPE_WIFI:
                                    case ConnectivityManager.TYPE_WIMAX:
                                    case ConnectivityManager.TYPE_ETHERNET:
                                        executor.adjustForNetwork(4);
                                        break;
                                    case ConnectivityManager.TYPE_MOBILE:
                                        msgnet = networkInfo.getSubtype();
                                        switch (msgnet) {
                                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                                executor.adjustForNetwork(1);
                                                break;
                                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                                executor.adjustForNetwork(2);
                                                break;
                                            case TelephonyManager.NETWORK_TYPE_LTE:
                                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                                executor.adjustForNetwork(3);
                                                break;
                                            default:
                                                executor.adjustForNetwork(3);
                                                break;
                                        }
                                        break;
                                    default:
                                        executor.adjustForNetwork(3);
                                        break;
                                }
                            } else {
                                executor.adjustForNetwork(3);
                            }
                        }

                        if (networkInfo != null && networkInfo.isConnected()) {
                            // Connected again: replay the requests that waited for the network.
                            WeakHashMap<Object, LoadRequest> loadingCache = (WeakHashMap<Object, LoadRequest>) imageLoader2.waitingRequests;
                            if (!loadingCache.isEmpty()) {
                                // Each request is removed through the iterator before it is
                                // submitted, so the map empties as it is replayed. submit receives
                                // false here, unlike the true used by what 1.
                                for (Iterator<LoadRequest> it = loadingCache.values().iterator(); it.hasNext(); ) {
                                    LoadRequest cr = it.next();
                                    it.remove();
                                    imageLoader2.submit(cr, false);
                                }
                            }
                        }
                        return;
                    }
                    case 10: {
                        // Nothing to do for this message.
                        return;
                    }
                    case 11: {
                        Object msgt = msg.obj;
                        // what 11: pause a tag. add() returns false when the tag is already in
                        // pausedTags, so pausing it again does nothing.
                        if (!((LinkedHashSet<Object>) imageLoader2.pausedTags).add(msgt)) return;
                        LoadRequest cr;
                        // Checks every job. Requests with the paused tag are detached and stored
                        // in pausedRequests by target, and a job whose cancel() then returns true
                        // is removed from jobs through the iterator.
                        for (Iterator<LoadJob> it3 = ((LinkedHashMap<String, LoadJob>) imageLoader2.jobs).values().iterator(); it3.hasNext(); ) {
                            LoadJob job = it3.next();

                            cr = job.request;
                            // Request.
                            ArrayList<LoadRequest> requests = job.requests;
                            // Requests.
                            boolean flagSet = requests != null && !requests.isEmpty();

                            // Jobs with neither a main request nor extra requests are skipped and
                            // stay in jobs.
                            if (cr != null || flagSet) {
                                WeakHashMap<Object, LoadRequest> tg = (WeakHashMap<Object, LoadRequest>) imageLoader2.pausedRequests;
                                // The tag is compared with equals, so an equal tag object pauses
                                // the request, not only the same instance.
                                if (cr != null && (cr.tag.equals(msgt))) {
                                    job.detach(cr);
                                    tg.put(cr.target(), cr);
                                }
                                if (flagSet) {
                                    // Walks the list from the end backwards, so if detach removes
                                    // the request from this same list, the indices still to visit
                                    // do not shift.
                                    int si = requests.size() - 1;
                                    LoadRequest ecr;
                                    for (; si >= 0; si--) {
                                        ecr = requests.get(si);
                                        if (ecr.tag.equals(msgt)) {
                                            job.detach(ecr);
                                            tg.put(ecr.target(), ecr);
                                        }
                                    }
                                }

                                if (job.cancel()) {
                                    it3.remove();
                                }
                            }
                        }
                        return;
                    }
                    case 12: {
                        Object msgt = msg.obj;
                        // what 12: resume a tag. remove() returns false when the tag was not
                        // paused, and then nothing else happens.
                        if (!((LinkedHashSet<Object>) imageLoader2.pausedTags).remove(msgt)) return;

                        WeakHashMap<Object, LoadRequest> loadingCache = (WeakHashMap<Object, LoadRequest>) imageLoader2.pausedRequests;
                        ArrayList<LoadRequest> resumeRequests = null;
                        // Finding all paused requests of this tag.
                        for (Iterator<LoadRequest> it2 = loadingCache.values().iterator(); it2.hasNext(); ) {
                            LoadRequest cr = it2.next();
                            if (cr.tag.equals(msgt)) {
                                // The list is created only on the first match, so when no paused
                                // request carries the tag, no message is sent.
                                if (resumeRequests == null) resumeRequests = new ArrayList();
                                resumeRequests.add(cr);
                                it2.remove();
                            }
                        }
                        if (resumeRequests != null) {
                            MessageSender imageMessager2 = (MessageSender) imageLoader2.mainHandler;
                            // Matching requests are not submitted here. They go to the main
                            // handler together, as one list in message 13.
                            imageMessager2.sendMessage(imageMessager2.obtainMessage(13, resumeRequests));
                        }
                        return;
                    }
                }
                // Any other message is handed to the main thread.
                ImageLoader.mainHandler.post(new RunnableMessage(msg, 0));
                return;

            case 1:
                // Kind 1: counters on LoadStatistics. what 0 counts a hit and what 1 a miss. For
                // what 2 and 3 the size comes in arg1, and for what 4 it comes as a Long in obj.
                LoadStatistics perforStat = (LoadStatistics) target;
                long j;
                switch (msg.what) {
                    case 0:
                        perforStat.hitCount++;
                        break;
                    case 1:
                        perforStat.missCount++;
                        break;
                    case 2:
                        // The count is raised before the division, so the divisor is at least 1.
                        // For example, decoded sizes 100 and then 200 give total 300, count 2 and
                        // average 150.
                        j = msg.arg1;
                        perforStat.decodedCount++;
                        perforStat.totalDecodedSize += j;
                        perforStat.averageDecodedSize = perforStat.totalDecodedSize / perforStat.decodedCount;
                        break;
                    case 3:
                        j = msg.arg1;
                        perforStat.transformedCount++;
                        perforStat.totalTransformedSize += j;
                        perforStat.averageTransformedSize = perforStat.totalTransformedSize / perforStat.transformedCount;
                        break;
                    case 4:
                        // obj must be a non-null Long, because unboxing null throws
                        // NullPointerException.
                        Long msgObj = (Long) msg.obj;
                        perforStat.downloadCount++;
                        perforStat.totalDownloadSize += msgObj;
                        perforStat.averageDownloadSize = perforStat.totalDownloadSize / perforStat.downloadCount;
                        break;
                    default:
                        // Any other what is posted to the main handler in a RunnableMessage marked
                        // 1, where kind 0 uses 0.
                        ImageLoader.mainHandler.post(new RunnableMessage(msg, 1));
                        break;
                }
                return;
            case 2: {
                // Kind 2 sizes the mark area of the diagonal editor once it has been laid out,
                // then loads the photo into editView.
                final DiagonalPhotoEditActivity diagonalPhotoEditActivity = (DiagonalPhotoEditActivity) target;
                View preForcusMarea= diagonalPhotoEditActivity.findViewById(R.id.markeImagearea);
                // Before layout the width is 0, so this is minus 36 dp, mwidth is not positive,
                // and the branch asks layoutHandler again after 100 ms.
                final int excludeWidth = preForcusMarea.getWidth()- ImageUtil.dpToPx(diagonalPhotoEditActivity,36);
                final int excludeheight = preForcusMarea.getHeight()-ImageUtil.dpToPx(diagonalPhotoEditActivity,36);
                final int mwidth = (int)(excludeWidth*diagonalPhotoEditActivity.areaWidth/diagonalPhotoEditActivity.baseWidth);
                final int mheight = (int)(excludeheight*diagonalPhotoEditActivity.areaHeight/diagonalPhotoEditActivity.baseHeight);
                // Only mwidth is checked. mheight is used as it is.
                if(mwidth>0)
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) preForcusMarea.getLayoutParams();
                    // 설정될 이미지 비율 계산.
                    PhotoInfo targetImageInfo2= diagonalPhotoEditActivity.photoInfo;
                    // photoRatio is crop height over crop width. For example, mwidth 400, mheight
                    // 300 and a 200 by 100 crop give photoRatio 0.5 and editRatio 0.75. Since 0.75
                    // >= 0.5 the box becomes 400 by 200; with editRatio below photoRatio the
                    // height would fill and the width follow.
                    float photoRatio = (targetImageInfo2.cropBottom-targetImageInfo2.cropTop)/(targetImageInfo2.cropRight-targetImageInfo2.cropLeft);
                    float editRatio =mheight/(float)mwidth;
                    if(editRatio>= photoRatio) // 사진이 가로로 길기 때문에 div W 쪽에 사진을 붙인다.
                    {
                        lp.width = mwidth;
                        lp.height = (int)(mwidth*photoRatio);
                    }
                    else
                    {
                        lp.width = (int)(mheight/photoRatio);
                        lp.height = mheight;
                    }

                    preForcusMarea.setLayoutParams(lp);

                    // The edit area is hidden only after the mark area has its size, and only then
                    // is the photo passed to editView.
                    RelativeLayout prearea = (RelativeLayout)diagonalPhotoEditActivity.findViewById(R.id.EditImagearea);
                    prearea.setVisibility(View.GONE);

                    diagonalPhotoEditActivity.editView.setImageFile(diagonalPhotoEditActivity.photoInfo);
                }
                else
                {
                    diagonalPhotoEditActivity.layoutHandler.sendEmptyMessageDelayed(0, 100);
                }
                return;
            }

            case 3: {
                // Kinds 3 and 6 ask the input method to show the soft keyboard for the holder's
                // editText. SHOW_IMPLICIT marks the request as not coming from an explicit user
                // action.
                EditTextHolder ciledtext = (EditTextHolder) target;
                InputMethodManager imm = (InputMethodManager) ciledtext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ciledtext.editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 4:
                // payload = BookItem2
                GuideDialog traceView = (GuideDialog) target;

                // Kind 4 draws a guide onto the page image. The image is decoded with 512 passed
                // to decodeBitmap, scaled to the image view's height keeping its aspect, then each
                // layoutBox item is outlined in yellow and the box itself in red. Until the view
                // has a height, the dialog's handler is asked again after 100 ms.
                if (traceView.image.getHeight() > 0) {
                    int imageHeight = traceView.image.getHeight();
                    BookItem2 bookItem = (BookItem2) traceView.payload;
                    String pageImage = bookItem.imagePath; // 페이지 이미지

                    // The decoded bitmap's width over height sets the scaled width. For example,
                    // 800 by 600 into a 450 px high view gives 600 by 450.
                    Bitmap loadImage = AppUtils.decodeBitmap(512, bookItem.orientation, pageImage);
                    float imageRatio = loadImage.getWidth() / (float) loadImage.getHeight();
                    loadImage = Bitmap.createScaledBitmap(loadImage, (int) (imageHeight * imageRatio), imageHeight, false);

                    // 촬영 영역 정보(Left, Top , bottom)
                    float xyratio = (float) imageHeight / ((BookItem2) traceView.payload).layoutBox.height;
                    Paint spaint = new Paint();
                    spaint.setColor(Color.YELLOW); // 색상 설정
                    spaint.setStyle(Paint.Style.STROKE); // Stroke
                    spaint.setStrokeWidth(5);
                    Paint spaint2 = new Paint();
                    spaint2.setColor(Color.RED); // 색상 설정
                    spaint2.setStyle(Paint.Style.STROKE); // Stroke
                    spaint2.setStrokeWidth(5);

                    // xyratio maps layoutBox units to view pixels. For example, a layoutBox height
                    // of 1000 in a 500 px view gives 0.5.
                    Canvas canvas = new Canvas(loadImage);
                    for (int i = 0; i < ((BookItem2) traceView.payload).layoutBox.items.size(); i++) {
                        FloatRect rect = (FloatRect) ((BookItem2) traceView.payload).layoutBox.items.get(i);
                        // Item rects add right to left and bottom to top, so here those two fields
                        // work as width and height.
                        canvas.drawRect(rect.left * (xyratio), rect.top * (xyratio), (rect.left + rect.right) * (xyratio),
                                (rect.top + rect.bottom) * (xyratio), spaint);
                    }
                    LayoutBox layoutbox = ((BookItem2) traceView.payload).layoutBox;
                    canvas.drawRect(layoutbox.x * (xyratio), layoutbox.y * (xyratio), (layoutbox.x + layoutbox.width) * (xyratio),
                            (layoutbox.y + layoutbox.height) * (xyratio), spaint2);

                    traceView.image.setImageBitmap(loadImage);
                } else {
                    // The dialog's handler is cast to ActionListener, so the dialog must hold one
                    // of these.
                    ActionListener iHandler = (ActionListener) traceView.handler;
                    iHandler.sendEmptyMessageDelayed(0, 100);
                }
                return;
            case 5:
                PhotoCellHolder photoCell = (PhotoCellHolder) target;

                // Kind 5 previews a print photo in a 290 by 151 dp space once the container has a
                // width. The print's rects are outlined in yellow, and cover views are shown over
                // the cropped-off edges, while the print's own width and height are kept in imagew
                // and imageh.
                if (photoCell.container.getWidth() > 0) {
                    Bitmap loadImage = AppUtils.decodeBitmap(256, AppUtils.getRotation(photoCell.printImage.path), (photoCell.printImage.path));

                    int  imagew=  photoCell.printImage.width;
                    int  imageh=  photoCell.printImage.height;
                    // For a print wider than tall, a landscape or square bitmap is turned 90
                    // degrees. imagew and imageh are then swapped in both cases, so the crop maths
                    // below works in the portrait frame.
                    if( imagew > imageh ) { // w >h
                        if( loadImage.getHeight() <= loadImage.getWidth() ) { // 이미지가 가로로 길거나 정사각형이면 회전한다.
                            int  tmpwidth =loadImage.getHeight();
                            int  tmpheight =loadImage.getWidth();
                            Bitmap rbit=null;
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            try{
                                 rbit = Bitmap.createBitmap(loadImage, 0, 0, loadImage.getWidth(), loadImage.getHeight(), matrix, true);
                            }catch(OutOfMemoryError e) {
                                // If rotating the full bitmap runs out of memory, only its
                                // top-left region, half as wide and half as high, is rotated.
                                rbit = Bitmap.createBitmap(loadImage, 0, 0, loadImage.getWidth()/2, loadImage.getHeight()/2, matrix, true);
                            }
                            try {
                                // The source is recycled only after the rotated copy has been
                                // made, and an exception from recycle is printed and ignored.
                                loadImage.recycle();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            loadImage=rbit;
                        }
                        imagew= photoCell.printImage.height;
                        imageh= photoCell.printImage.width;
                    }

                    int spacew = ImageUtil.dpToPx(photoCell.context, 290);
                    int spaceh = ImageUtil.dpToPx(photoCell.context, 151);
                    int imageheight = spaceh;
                    // The height is fixed to the 151 dp space and the width follows the aspect
                    // ratio. For example, with spaceh 302 px, an 800 by 600 bitmap becomes 402 by
                    // 302, with integer division.
                    int imagewidth = spaceh * loadImage.getWidth() / loadImage.getHeight();
                    loadImage = Bitmap.createScaledBitmap(loadImage, imagewidth, imageheight, false);

                    Paint spaint = new Paint();
                    spaint.setColor(Color.YELLOW);                    //색상 설정
                    spaint.setStyle(Paint.Style.STROKE);            // Stroke

                    spaint.setStrokeWidth(5);
                    Canvas canvas = new Canvas(loadImage);

                    // xyratio maps print pixels, given against imageh, to drawn pixels, and the
                    // rects use right and bottom as sizes, as in kind 4.
                    float xyratio = loadImage.getHeight() / (float) imageh;
                    for (int i = 0; i < photoCell.printImage.rects.size(); i++) {
                        FloatRect rect = (FloatRect) photoCell.printImage.rects.get(i);
                        canvas.drawRect(rect.left * (xyratio), rect.top * (xyratio), (rect.left + rect.right) * (xyratio), (rect.top + rect.bottom) * (xyratio), spaint);
                    }

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoCell.imageView.getLayoutParams();
                    // Equal left and right margins centre the image in the 290 dp width. For
                    // example, spacew 580 and imagewidth 402 give 89 on each side.
                    lp.rightMargin = (spacew - imagewidth) / 2;
                    lp.leftMargin = (spacew - imagewidth) / 2;
                    photoCell.imageView.setLayoutParams(lp);

                    photoCell.imageView.setImageBitmap(loadImage);

                    // A cropTop of 0 means nothing is cut at the top, so that cover is hidden.
                    if (photoCell.printImage.cropTop == 0) {
                        photoCell.findViewById(R.id.coverBottom).setVisibility(View.GONE);
                    } else {
                        ImageView covert = (ImageView) photoCell.findViewById(R.id.coverBottom);
                        covert.setVisibility(View.VISIBLE);

                        lp = (RelativeLayout.LayoutParams) covert.getLayoutParams();
                        lp.topMargin = 0;
                        // bottomMargin is spaceh minus cropTop scaled to spaceh. For example,
                        // spaceh 302, imageh 600 and cropTop 60 give 302 - 30.2, which is 271.
                        lp.bottomMargin = (int) (spaceh - (spaceh * photoCell.printImage.cropTop / (float) imageh));

                        lp.rightMargin = (spacew - imagewidth) / 2;
                        lp.leftMargin = (spacew - imagewidth) / 2;

                        covert.setLayoutParams(lp);
                    }

                    // A cropBottom at or beyond imageh means nothing is cut at the bottom, so that
                    // cover is hidden.
                    if (photoCell.printImage.cropBottom >= (float) imageh) {
                        photoCell.findViewById(R.id.coverTop).setVisibility(View.GONE);
                    } else {
                        ImageView covert = (ImageView) photoCell.findViewById(R.id.coverTop);
                        covert.setVisibility(View.VISIBLE);

                        lp = (RelativeLayout.LayoutParams) covert.getLayoutParams();
                        lp.bottomMargin = 0;
                        // topMargin is spaceh minus the cut-off bottom part scaled to spaceh. For
                        // example, spaceh 302, imageh 600 and cropBottom 540 give 302 - 30.2,
                        // which is 271.
                        lp.topMargin = (int) (spaceh - (spaceh * (imageh - photoCell.printImage.cropBottom) / (float) imageh));

                        lp.rightMargin = (spacew - imagewidth) / 2;
                        lp.leftMargin = (spacew - imagewidth) / 2;
                        covert.setLayoutParams(lp);
                    }

                    if (photoCell.printImage.cropLeft == 0) {
                        photoCell.findViewById(R.id.coverLeft).setVisibility(View.GONE);
                    } else {
                        ImageView covert = (ImageView) photoCell.findViewById(R.id.coverLeft);
                        covert.setVisibility(View.VISIBLE);

                        lp = (RelativeLayout.LayoutParams) covert.getLayoutParams();

                        // rightMargin adds the part from cropLeft to the right edge, scaled to
                        // imagewidth. For example, margin 89, imagewidth 402, imagew 800 and
                        // cropLeft 80 give 89 + 361.8, which is 450, leaving a cover about 40 px
                        // wide.
                        lp.rightMargin = (int) ((spacew - imagewidth) / 2 + imagewidth * (imagew - photoCell.printImage.cropLeft) / (float) imagew);
                        lp.leftMargin = (spacew - imagewidth) / 2;

                        covert.setLayoutParams(lp);
                    }

                    if (photoCell.printImage.cropRight >= (float) imagew) {
                        photoCell.findViewById(R.id.coverRight).setVisibility(View.GONE);
                    } else {
                        ImageView covert = (ImageView) photoCell.findViewById(R.id.coverRight);
                        covert.setVisibility(View.VISIBLE);

                        lp = (RelativeLayout.LayoutParams) covert.getLayoutParams();
                        lp.rightMargin = (spacew - imagewidth) / 2;

                        // leftMargin starts the cover at cropRight scaled to imagewidth. For
                        // example, cropRight 720 of 800 on a 402 px image with margin 89 gives 89
                        // + 361.8, which is 450.
                        lp.leftMargin = (int) ((spacew - imagewidth) / 2 + imagewidth * (photoCell.printImage.cropRight) / (float) imagew);

                        covert.setLayoutParams(lp);
                    }
                } else {
                    // Before the container has a width, the preview is tried again through the
                    // cell's layoutHandler after 100 ms.
                    photoCell.layoutHandler.sendEmptyMessageDelayed(0, 100);
                }
                return;
            case 6: {
                // Same as kind 3, for an InputFocusHolder.
                InputFocusHolder ciledtext = (InputFocusHolder) target;
                InputMethodManager imm = (InputMethodManager) ciledtext.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ciledtext.editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            // Kind 7 does no work in this message. It posts a ViewRunnable of kind 5, holding this
            // handler, to the picker's scroll view, so that work runs later on the UI thread's
            // queue.
            case 7:
                ((NumberPickerDialog) target).scrollView.post(new ViewRunnable(this, 5));
                return;

            case 8:
                // Kinds 8, 9 and 10 step the same slide animation on three cell types. Each
                // message raises animStep by one.
                CalendarImageCell cImageCell = (CalendarImageCell) target;
                cImageCell.animStep++;

                // Matrix indices 2 and 5 are the X and Y translation. Each is set to the target
                // plus the remaining steps times the step size, so the last step lands exactly on
                // the target. For example, animSteps 5, animStep 2, stepX 10 and targetX 100 give
                // 130.
                cImageCell.matrixValues[2] = cImageCell.targetX + (cImageCell.animSteps - cImageCell.animStep) * cImageCell.stepX;
                cImageCell.matrixValues[5] = cImageCell.targetY + (cImageCell.animSteps - cImageCell.animStep) * cImageCell.stepY;
                cImageCell.drawMatrix.setValues(cImageCell.matrixValues);
                cImageCell.setImageMatrix(cImageCell.drawMatrix);
                // The same matrix is saved into savedMatrix, and all nine values are copied into
                // cellInfo, at every step.
                cImageCell.savedMatrix.set(cImageCell.drawMatrix);

                for (int i = 0; i < 9; i++) {
                    cImageCell.cellInfo.values[i] = cImageCell.matrixValues[i];
                }

                // Another message follows after 100 ms until animStep reaches animSteps, and then
                // finishAnimation runs once.
                if (cImageCell.animStep < cImageCell.animSteps) {
                    cImageCell.animHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    cImageCell.finishAnimation();
                }

                return;

            case 9:
                // Same stepping as kind 8, for a DicaBookImageCell.
                DicaBookImageCell dicaBookImageCell = (DicaBookImageCell) target;
                dicaBookImageCell.animStep++;
                dicaBookImageCell.matrixValues[2] = dicaBookImageCell.targetX + (dicaBookImageCell.animSteps - dicaBookImageCell.animStep) * dicaBookImageCell.stepX;
                dicaBookImageCell.matrixValues[5] = dicaBookImageCell.targetY + (dicaBookImageCell.animSteps - dicaBookImageCell.animStep) * dicaBookImageCell.stepY;
                dicaBookImageCell.drawMatrix.setValues(dicaBookImageCell.matrixValues);
                dicaBookImageCell.setImageMatrix(dicaBookImageCell.drawMatrix);
                dicaBookImageCell.savedMatrix.set(dicaBookImageCell.drawMatrix);

                for (int i = 0; i < 9; i++) {
                    dicaBookImageCell.cellInfo.values[i] = dicaBookImageCell.matrixValues[i];
                }

                if (dicaBookImageCell.animStep < dicaBookImageCell.animSteps) {
                    dicaBookImageCell.animHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    dicaBookImageCell.finishAnimation();
                }

                return;

            case 10:
                NewIxriTraImageCell newPImageCell = (NewIxriTraImageCell) target;
                newPImageCell.animStep++;

                newPImageCell.matrixValues[2] = newPImageCell.targetX + (newPImageCell.animSteps - newPImageCell.animStep) * newPImageCell.stepX;
                newPImageCell.matrixValues[5] = newPImageCell.targetY + (newPImageCell.animSteps - newPImageCell.animStep) * newPImageCell.stepY;
                newPImageCell.drawMatrix.setValues(newPImageCell.matrixValues);
                newPImageCell.setImageMatrix(newPImageCell.drawMatrix);
                newPImageCell.savedMatrix.set(newPImageCell.drawMatrix);

                // Copies the nine values with arraycopy, where kinds 8 and 9 use a loop.
                System.arraycopy(newPImageCell.matrixValues, 0, newPImageCell.cellInfo.values, 0, 9);
                if (newPImageCell.animStep < newPImageCell.animSteps) {
                    newPImageCell.animHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    newPImageCell.finishAnimation();
                }

                return;

            case 11: {
                    // Kinds 11 to 14 and 16 to 19 load a GIF into imgThumbnail2 through Glide's
                    // asGif into an ImageTarget, then schedule message 0 on the owner's
                    // loadingHandler after 100 ms.
                    AlbumActivity gpActivity = (AlbumActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    // The reschedule happens even after an exception while loading. These kinds do
                    // not check for imgThumbnail2 first, unlike kinds 20, 21, 23 and 24, which
                    // return and stop repeating when it is missing.
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }

            case 12: {
                    // Same as kind 11, for an AlbumGridActivity.
                    AlbumGridActivity gpActivity = (AlbumGridActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }

            case 13: {
                    AlbumPageActivity gpActivity = (AlbumPageActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }

            case 14: {
                    AlbumSearchActivity gpActivity = (AlbumSearchActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }

            case 15:
                // payload = PhotoSlot
                traceView = (GuideDialog) target;

                // Kind 15 repeats kind 4 for a PhotoSlot payload, whose image path is read from
                // path instead of imagePath.
                if (traceView.image.getHeight() > 0) {
                    int imageHeight = traceView.image.getHeight();
                    // The payload must be a PhotoSlot here, while kind 4 needs a BookItem2 on the
                    // same GuideDialog type.
                    PhotoSlot bookItem = (PhotoSlot) traceView.payload;
                    String pageImage = bookItem.path; // 페이지 이미지

                    Bitmap loadImage = AppUtils.decodeBitmap(512, bookItem.orientation, pageImage);
                    float imageRatio = loadImage.getWidth() / (float) loadImage.getHeight();
                    loadImage = Bitmap.createScaledBitmap(loadImage, (int) (imageHeight * imageRatio), imageHeight, false);

                    // 촬영 영역 정보(Left, Top , bottom)
                    float xyratio = (float) imageHeight / ((PhotoSlot) traceView.payload).layoutBox.height;
                    Paint spaint = new Paint();
                    spaint.setColor(Color.YELLOW); // 색상 설정
                    spaint.setStyle(Paint.Style.STROKE); // Stroke
                    spaint.setStrokeWidth(5);
                    Paint spaint2 = new Paint();
                    spaint2.setColor(Color.RED); // 색상 설정
                    spaint2.setStyle(Paint.Style.STROKE); // Stroke
                    spaint2.setStrokeWidth(5);

                    Canvas canvas = new Canvas(loadImage);
                    for (int i = 0; i < ((PhotoSlot) traceView.payload).layoutBox.items.size(); i++) {
                        FloatRect rect = (FloatRect) ((PhotoSlot) traceView.payload).layoutBox.items.get(i);
                        canvas.drawRect(rect.left * (xyratio), rect.top * (xyratio), (rect.left + rect.right) * (xyratio),
                                (rect.top + rect.bottom) * (xyratio), spaint);
                    }
                    LayoutBox layoutbox = ((PhotoSlot) traceView.payload).layoutBox;
                    canvas.drawRect(layoutbox.x * (xyratio), layoutbox.y * (xyratio), (layoutbox.x + layoutbox.width) * (xyratio),
                            (layoutbox.y + layoutbox.height) * (xyratio), spaint2);

                    traceView.image.setImageBitmap(loadImage);
                } else {
                    ActionListener iHandler = (ActionListener) traceView.handler;
                    iHandler.sendEmptyMessageDelayed(0, 100);
                }
                return;
            case 16: {
                    // Same as kind 11, for a GalleryActivity2.
                    GalleryActivity2 gpActivity = (GalleryActivity2) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }
            case 17: {
                    GalleryFragment gpActivity = (GalleryFragment) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }
            case 18: {
                    GalleryGridActivity gpActivity = (GalleryGridActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }
            case 19: {
                    GallerySearchActivity gpActivity = (GallerySearchActivity) target;
                    try {
                        ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);
                        ImageTarget target1 = new ImageTarget(imageView, 1);
                        Glide.with(gpActivity.getContext()).asGif().into(target1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                    gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);


                    return;
                }
            case 20:
                PhoneCase9SelectActivity phoneCaseActivity = (PhoneCase9SelectActivity) target;
                // Kind 20 returns without rescheduling when imgThumbnail2 is missing, which ends
                // the repeating cycle. Otherwise it reschedules through selectListener rather than
                // a loadingHandler.
                if (phoneCaseActivity.findViewById(R.id.imgThumbnail2) == null) return;

                try {
                    ImageView imageView = (ImageView) phoneCaseActivity.findViewById(R.id.imgThumbnail2);
                    ImageTarget target1 = new ImageTarget(imageView, 1);
                    Glide.with(phoneCaseActivity).asGif().into(target1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("LoadingImageHandler", "Cur Image index = " + 0);
                phoneCaseActivity.selectListener.sendEmptyMessageDelayed(0, 100);


                return;

            // Kinds 21 to 28 either call helpers below, each of which casts target to the class
            // its kind expects, or act on their owner directly.
            case 21:
                loadPreviewImage(msg);
                return;
            case 22:
                handleLoginResult(msg);
                return;
            case 23:
                loadCoverImage(msg);
                return;
            case 24:
                loadPhotoImage(msg);
                return;
            case 25:
                // Kind 25 waits until the login button has a width. It then starts the login
                // activity for a result with request code 10; before that it asks layoutHandler
                // again after 100 ms.
                LoginActivity loginActivity = (LoginActivity) target;

                if (loginActivity.loginButton.getWidth() > 0) {
                    Intent intent = new Intent(loginActivity, NaverLoginActivity.class);
                    loginActivity.startActivityForResult(intent, 10);
                } else {
                    loginActivity.layoutHandler.sendEmptyMessageDelayed(0, 100);
                }

                // Leaves the switch with break, and since nothing follows the switch, this ends
                // the method just as the returns do.
                break;
            case 26:
                resetQuestionView(msg);
                return;
            case 27: {
                    // Kind 27 only calls refresh() on the list view.
                    ApparelListView apparelListViewActivity = (ApparelListView) target;
                    apparelListViewActivity.refresh();
                    return;
                }
            case 28:
                loadApparelImage(msg);
                return;
            case 29:
            default:
                // Kind 29 and any unknown kind: once coverLayout has a height, that measured
                // height is written back into its LayoutParams as an exact value.
                calendarCoverActivity = (CalendarCoverActivity) target;
                int layoutHeight = calendarCoverActivity.coverLayout.getHeight();
                if (layoutHeight > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendarCoverActivity.coverLayout.getLayoutParams();
                    layoutParams.height = layoutHeight;
                    calendarCoverActivity.coverLayout.setLayoutParams(layoutParams);

                    // 타이머 중지 후 작업 실행.
                    calendarCoverActivity.layoutHandler.removeMessages(0);
                    // The task is created and executed only after pending layoutHandler messages
                    // are removed, so no queued poll runs this branch again.
                    PhotoFrameTask ciTask = new PhotoFrameTask(calendarCoverActivity, 29);
                    ciTask.execute();
                } else {
                    calendarCoverActivity.layoutHandler.sendEmptyMessageDelayed(0, 100);
                }
        }
    }

    /**
     * Kind 26 switches the question list to the tab at index 3. The header and empty view are
     * hidden, the list and footer are shown, and only the fourth tab's text is red; loaded is then
     * cleared, all items are removed and a new LoadFromFileTask is executed. msg is not read.
     */
    private void resetQuestionView(Message msg) {
        QuestionListActivity questionListActivity = (QuestionListActivity) target;
        questionListActivity.tabIndex = 3;

        questionListActivity.headerView.setVisibility(View.GONE);

        questionListActivity.listView.setVisibility(View.VISIBLE);
        questionListActivity.footerView.setVisibility(View.VISIBLE);
        questionListActivity.emptyView.setVisibility(View.GONE);

        questionListActivity.firstTab.setTextColor(android.graphics.Color.BLACK);
        questionListActivity.secondTab.setTextColor(android.graphics.Color.BLACK);
        questionListActivity.thirdTab.setTextColor(android.graphics.Color.BLACK);

        questionListActivity.fourthTab.setTextColor(android.graphics.Color.RED);

        questionListActivity.loaded = false;

        questionListActivity.itemContainer.removeAllViews();

        LoadFromFileTask task2 = new LoadFromFileTask(questionListActivity);
        task2.execute();
    }

    /**
     * Kind 23 does the same as the gallery kinds, for a BaseActivity. It returns without
     * rescheduling when imgThumbnail2 is missing, and the Glide request is bound to the activity
     * itself.
     */
    private void loadCoverImage(Message msg) {
        BaseActivity gpActivity = (BaseActivity) target;

        if (gpActivity.findViewById(R.id.imgThumbnail2) == null) return;

        try {
            ImageView imageView = (ImageView) gpActivity.findViewById(R.id.imgThumbnail2);

            ImageTarget target1 = new ImageTarget(imageView, 1);
            Glide.with(gpActivity).asGif().into(target1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("LoadingImageHandler", "Cur Image index = " + 0);
        gpActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Kind 24 works like loadCoverImage, for an Owner.
     */
    private void loadPhotoImage(Message msg) {
        Owner cActivity6 = (Owner) target;

        if (cActivity6.findViewById(R.id.imgThumbnail2) == null) return;

        try {
            ImageView imageView = (ImageView) cActivity6.findViewById(R.id.imgThumbnail2);

            ImageTarget target1 = new ImageTarget(imageView, 1);
            Glide.with(cActivity6).asGif().into(target1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("LoadingImageHandler", "Cur Image index = " + 0);
        cActivity6.loadingHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Kind 28 works like the gallery kinds, for an ApparelFragment, with no check for a missing
     * imgThumbnail2 before rescheduling.
     */
    private void loadApparelImage(Message msg) {
        ApparelFragment apparelFragment = (ApparelFragment) target;
        try {
            ImageView imageView = (ImageView) apparelFragment.findViewById(R.id.imgThumbnail2);
            ImageTarget target1 = new ImageTarget(imageView, 1);
            Glide.with(apparelFragment.getContext()).asGif().into(target1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("LoadingImageHandler", "Cur Image index = " + 0);
        apparelFragment.loadingHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Kind 22 takes a reply from a bound service connection. A handler listed in
     * ErrorReporter.crashedObjects does nothing, and any Throwable thrown while handling is passed
     * to ErrorReporter with this handler.
     */
    private void handleLoginResult(Message msg) {
        if (ErrorReporter.crashedObjects.contains(this)) return;
        try {
            ServiceConnectionHandler connectServiceHandler = (ServiceConnectionHandler) target;
            // Only the message whose what equals replyMessageId is used, and any other message is
            // ignored without unbinding.
            if (msg.what != connectServiceHandler.replyMessageId) {
                return;
            }

            Bundle resultData = msg.getData();
            // When the data carries the error-type status key, null is delivered. Otherwise the
            // whole data bundle is delivered.
            if (resultData.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                connectServiceHandler.deliverResult(null);
            } else {
                connectServiceHandler.deliverResult(resultData);
            }

            try {
                // The service is unbound after the result has been delivered, so deliverResult
                // runs while the connection is still bound.
                connectServiceHandler.context.unbindService(connectServiceHandler);
            } catch (IllegalArgumentException e) {
                // Do nothing, the connection was already unbound
            }
        } catch (Throwable th) {
            ErrorReporter.report(this, th);
        }
    }

    /**
     * Kind 21 works like kind 20, for a PhoneCaseSelectActivity, but reschedules through
     * loadingHandler. It reads the field as this.target because a local with the same name
     * follows.
     */
    private void loadPreviewImage(Message msg) {
        PhoneCaseSelectActivity phoneCaseActivity = (PhoneCaseSelectActivity) this.target;

        if (phoneCaseActivity.findViewById(R.id.imgThumbnail2) == null) return;

        try {
            ImageView imageView = (ImageView) phoneCaseActivity.findViewById(R.id.imgThumbnail2);
            // This local ImageTarget hides the target field for the rest of the method.
            ImageTarget target = new ImageTarget(imageView, 1);
            Glide.with(phoneCaseActivity).asGif().into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("LoadingImageHandler", "Cur Image index = " + 0);
        phoneCaseActivity.loadingHandler.sendEmptyMessageDelayed(0, 100);
    }
}

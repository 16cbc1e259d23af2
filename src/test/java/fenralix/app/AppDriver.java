/*
 * A test harness that plays the system's part and the web page's part for screen tests. start()
 * launches the app through its launch intent and waits out the splash, click() calls the home
 * page's JavaScript bridge, and follow() opens every activity that the opened screens have asked
 * for. Each opened screen and each intent for another app is kept in order. A text log records
 * clicks, screens with their sorted extras and visible texts, and each newly shown dialog. hold()
 * and release() switch the AsyncTask executor between queuing and running inline, so work can be
 * paused in the middle of a screen.
 */
package fenralix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app under Robolectric as the system and the home page would: starts the launcher, follows each
 * screen the app starts, and hands web-page messages to the home screen's JavaScript interface.
 */
public class AppDriver {
    /** Every screen opened so far, in order. */
    public final List<Activity> opened = new ArrayList<>();
    /** Every intent for another app (no component of this app), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Built up by click(), open() and follow(), and read through log().
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * The dialog last written to the log, so follow() logs each dialog once even while it stays
     * the latest on later calls.
     */
    private Dialog lastDialog;

    public AppDriver() {
        // Every driver starts with the server up and AsyncTasks inline, so a test that only
        // creates an AppDriver gets that setup.
        useServer();
    }

    /**
     * Starts the server stand-in (once per JVM; stubs/server) that the app's https://....example URLs reach, and
     * makes AsyncTasks run at once on the thread that executes them, so each job's downloads are done when the
     * call that started them returns. Tests of jobs that download call it first (AppDriver does).
     */
    public static void useServer() {
        try {
            server.PrintServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in: " + e, e);
        }
        // Runnable::run executes each task on the calling thread, so AsyncTask work is done when
        // execute() returns; hold() replaces this until release().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the launcher activity, lets the splash run out and follows it to the home screen. */
    public MainHomeActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        // Moves the main-looper clock on by the splash length, so the splash's delayed hand-off to
        // the next screen fires.
        idle(LogoActivity.SPLASH_MILLIS);
        follow();
        // Returns the most recently opened home screen, or null when the splash led to no home
        // screen.
        return (MainHomeActivity) last(MainHomeActivity.class);
    }

    /** Hands one message to the home screen's JavaScript interface, as the page does, and follows what opens. */
    public void click(MainHomeActivity home, String msg) throws Exception {
        // Goes through the interface registered on the web view, as page script would, instead of
        // calling the activity directly.
        Object bridge = shadowOf(home.webView).getJavascriptInterface(MainHomeActivity.JS_INTERFACE_NAME);
        // The method is found by reflection, so only its name and String parameter are fixed here,
        // not the bridge's class.
        Method method = bridge.getClass().getMethod("getClickData", String.class);
        log.append("click ").append(msg).append('\n');
        method.invoke(bridge, msg);
        // Runs what the message posted to the main looper before looking for started screens.
        idle(0);
        follow();
    }

    /** Builds and shows each activity that the opened screens have started, until none is left. */
    public void follow() {
        // At most 20 screens are opened per call, so screens that keep starting each other cannot
        // loop forever.
        for (int round = 0; round < 20; round++) {
            // Intents started from the application context come first, then those started by each
            // opened screen in opening order. One intent is taken per round.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                for (Activity a : opened) {
                    next = shadowOf(a).getNextStartedActivity();
                    if (next != null) {
                        break;
                    }
                }
            }
            if (next == null) {
                break;
            }
            open(next);
        }
        // Only the latest dialog is looked at, and it is logged only when it is new and still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            log.append("dialog ").append(dialog.getClass().getName()).append(' ')
                    .append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
    }

    /** Builds the activity the intent names, runs it to resumed and records it. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        // A null component marks an implicit intent for another app. It is recorded in outside and
        // null is returned, so callers can get null back.
        if (intent.getComponent() == null) {
            // an intent for another app (browser, store, system settings): recorded, not opened
            outside.add(intent);
            log.append("intent ").append(intent.getAction()).append(' ').append(intent.getData()).append(' ')
                    .append(extras(intent)).append('\n');
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume with its window
            // attached, so its views can be read at once.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            opened.add(activity);
            log.append("screen ").append(cls.getName()).append(' ').append(extras(intent)).append(' ')
                    .append(texts(activity.getWindow().getDecorView())).append('\n');
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AsyncTasks started from now on wait, as on a slow network, until release(); a screen's stop question can then
     * be answered while its work runs.
     */
    public void hold() {
        // Tasks queued from now on go to held.tasks and wait for release().
        ShadowPausedAsyncTask.overrideExecutor(held);
    }

    /** Runs the held tasks (a cancelled one does nothing), lets later ones run at once and follows what opens. */
    public void release() {
        // The inline executor is installed again first, so tasks started by the held ones run at
        // once instead of being queued.
        useServer();
        // Runs the held tasks in queue order over a copy, and clears the list only after all of
        // them have run.
        for (Runnable task : new ArrayList<>(held.tasks)) {
            task.run();
        }
        held.tasks.clear();
        idle(0);
        follow();
    }

    private final Held held = new Held();

    /** The tasks hold() keeps back. */
    private static class Held implements java.util.concurrent.Executor {
        final List<Runnable> tasks = new ArrayList<>();

        @Override
        public void execute(Runnable task) {
            tasks.add(task);
        }
    }

    public Activity last(Class<?> cls) {
        // Searches newest first, so the last opened instance of the class or of a subclass wins;
        // returns null when there is none.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (cls.isInstance(opened.get(i))) {
                return opened.get(i);
            }
        }
        return null;
    }

    public static void idle(long millis) {
        // Runs the main looper's tasks due within the given time and moves its clock on; with 0 it
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public String log() {
        return log.toString();
    }

    /**
     * Renders an intent's extras as {key=value, ...} with sorted keys, so the text is stable for
     * comparison, e.g. {Product=4, Product_Name=book_make_soft_6x6}. Without extras it gives {}.
     */
    static String extras(Intent intent) {
        Bundle b = intent.getExtras();
        if (b == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : new java.util.TreeSet<>(b.keySet())) {
            // The builder holds only the opening brace until the first pair, so a separator goes
            // before every later pair.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(b.get(key));
        }
        return sb.append('}').toString();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        // Children are visited by index after their parent, which gives depth-first layout order.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

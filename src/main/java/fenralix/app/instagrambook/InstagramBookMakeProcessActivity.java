package fenralix.app.instagrambook;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Instagram book: making the book (the task that makes it).
 */
public class InstagramBookMakeProcessActivity extends BaseActivity {
    public AsyncTask task;
}

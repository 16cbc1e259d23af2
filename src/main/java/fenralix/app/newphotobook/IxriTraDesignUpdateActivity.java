package fenralix.app.newphotobook;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/** Photobooks: the chosen design's files (product, productName), fetched by loadTask before the photos are picked. */
public class IxriTraDesignUpdateActivity extends BaseActivity {
    public static IxriTraProductInfo product = new IxriTraProductInfo();
    public String productName = "";
    public AsyncTask loadTask;
}

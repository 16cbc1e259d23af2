package fenralix.app.photoprint.polaroid;

import android.app.Activity;
import android.os.AsyncTask;

import fenralix.app.tumbler.ProductDesigns;

/**
 * The one-page products' background jobs (ProductDesigns does the work): 7 the tumbler and 10 the mini-banner design
 * list; 18 a tumbler and 20 a banner design's template, then the photo pick; 9 and 12 redraw the tumbler's and the
 * banner's preview; 8 and 11 draw them for the cart and put them in it.
 */
public class ProductAsyncTask extends AsyncTask<Void, Void, Object> {
    public final Activity activity;
    public final int mode;

    public ProductAsyncTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ProductAsyncTask(Activity activity, int mode, boolean unused) {
        this(activity, mode);
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (mode) {
            case 7:
                return ProductDesigns.loadList(activity, ProductDesigns.TUMBLER);
            case 10:
                return ProductDesigns.loadList(activity, ProductDesigns.XBANNER);
            case 18:
            case 20:
                return ProductDesigns.loadTemplate(activity);
            default:
                return ProductDesigns.render(activity, mode == 8 || mode == 11);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (mode) {
            case 7:
            case 10:
                ProductDesigns.showList(activity, (Object[]) result);
                break;
            case 18:
            case 20:
                ProductDesigns.openPhotoPick(activity, result);
                break;
            default:
                ProductDesigns.showRendered(activity, (String) result, mode == 8 || mode == 11);
                break;
        }
    }
}

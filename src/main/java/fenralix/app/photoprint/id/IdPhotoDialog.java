/*
 * Supplies the ID-photo specifics to ProductDownloadDialog. The design list and the local layout
 * paths both come from IdPhotoChecker, and download() runs a ResourceDownloadTask on this dialog.
 */
package fenralix.app.photoprint.id;

import android.content.Context;

import java.util.List;

import app.book.BookItem;
import app.download.ResourceDownloadTask;
import fenralix.app.photoprint.ProductDownloadDialog;
import printcheck.IdPhotoChecker;

/** Downloads the ID-photo designs (home message identi_make, when IdPhotoChecker says they are missing or old). */
public final class IdPhotoDialog extends ProductDownloadDialog {
    public IdPhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected List<BookItem> products() {
        return IdPhotoChecker.getProducts(context);
    }

    @Override
    public String localPath(String url) {
        return IdPhotoChecker.localPath(url);
    }

    @Override
    protected String productName() {
        return "증명사진인화";
    }

    @Override
    public void download() {
        // A new task is made on each call, because an AsyncTask instance can be executed only
        // once.
        new ResourceDownloadTask(this).execute();
    }
}

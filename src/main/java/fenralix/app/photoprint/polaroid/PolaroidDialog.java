/*
 * Supplies the polaroid specifics to ProductDownloadDialog. The designs and local layout paths
 * come from PolaroidChecker, and download() starts AsyncLoader in mode 0 on this dialog, the same
 * loader the partition prints use.
 */
package fenralix.app.photoprint.polaroid;

import android.content.Context;

import java.util.List;

import app.book.BookItem;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.ProductDownloadDialog;
import polaroidcheck.PolaroidChecker;

/** Downloads the polaroid designs (home message polaroid_make, when PolaroidChecker says they are missing or old). */
public final class PolaroidDialog extends ProductDownloadDialog {
    public PolaroidDialog(Context context) {
        super(context);
    }

    @Override
    protected List<BookItem> products() {
        // Read once, in the base class's onCreate.
        return PolaroidChecker.getProducts(context);
    }

    @Override
    public String localPath(String url) {
        return PolaroidChecker.localPath(url);
    }

    @Override
    protected String productName() {
        return "폴라로이드인화";
    }

    @Override
    public void download() {
        new AsyncLoader(this, 0).execute();
    }
}

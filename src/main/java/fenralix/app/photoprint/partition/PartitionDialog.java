/*
 * Supplies the partition-print specifics to ProductDownloadDialog. The designs and local layout
 * paths come from printcheck.FileUtil, and download() starts AsyncLoader in mode 0 on this dialog.
 */
package fenralix.app.photoprint.partition;

import android.content.Context;

import java.util.List;

import app.book.BookItem;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.ProductDownloadDialog;
import printcheck.FileUtil;

/** Downloads the partition-print designs (home message division_make, when FileUtil says they are missing or old). */
public final class PartitionDialog extends ProductDownloadDialog {
    public PartitionDialog(Context context) {
        super(context);
    }

    @Override
    protected List<BookItem> products() {
        return FileUtil.getProducts(context);
    }

    @Override
    public String localPath(String url) {
        return FileUtil.localPath(url);
    }

    @Override
    protected String productName() {
        return "분할사진인화";
    }

    @Override
    public void download() {
        // A fresh loader is made on each call; the polaroid dialog uses the same mode 0.
        new AsyncLoader(this, 0).execute();
    }
}

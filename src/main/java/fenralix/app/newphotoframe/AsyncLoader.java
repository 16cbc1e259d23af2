package fenralix.app.newphotoframe;

import android.app.Dialog;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;

import app.book.AluminumState;
import app.book.BookItem;
import fenralix.app.photoprint.ProductDownloadDialog;
import fenralix.app.photoprint.square.SquareDownloadDialog;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;
import squarecheck.ListIndexUtils;
import util.AppUtils;
import util.FileUtil;

/**
 * The app's shared background task: mode picks the job and the type that activity is cast to. The photo-print
 * screens name it PhotoTask, ProductTask, PhotoLoadTask, PhotoSettingTask and IdPhotoTask too; their callers point
 * here.
 */
public class AsyncLoader extends AsyncTask<Void, Void, Object> {
    /** The screen (or dialog) the job works for. */
    public final Object activity;
    public final int mode;
    /** A saved photo-print order to take up again (mode 31). */
    public AluminumState state;

    public AsyncLoader(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public AsyncLoader(Object activity, AluminumState state) {
        this(activity, 31);
        this.state = state;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (activity instanceof ProductDownloadDialog || activity instanceof SquareDownloadDialog) {
            downloadDesigns();
            return null;
        }
        switch (mode) {
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (designsDownloaded()) {
            return;
        }
        switch (mode) {
            default:
                break;
        }
    }

    // --- photo prints: the download dialogs (ID, polaroid, partition, square; the wallet one's finish) ---

    /** Each of the dialog's designs whose layout is not here yet (the wallet one's ResourceDownloadTask fetched). */
    private void downloadDesigns() {
        boolean square = activity instanceof SquareDownloadDialog;
        List<BookItem> items = square ? ((SquareDownloadDialog) activity).squareList : ((ProductDownloadDialog) activity).items;
        for (BookItem item : items) {
            String path = square ? ListIndexUtils.localPath(item.xml) : ((ProductDownloadDialog) activity).localPath(item.xml);
            if (!FileUtil.isValid(new File(path))) {
                AppUtils.download(item.xml, path);
            }
        }
    }

    /** A download dialog's designs are all here: completed, and it closes. */
    private boolean designsDownloaded() {
        if (activity instanceof ProductDownloadDialog) {
            ((ProductDownloadDialog) activity).completed = true;
        } else if (activity instanceof SquareDownloadDialog) {
            ((SquareDownloadDialog) activity).completed = true;
        } else if (activity instanceof WalletDownloadDialog) {
            ((WalletDownloadDialog) activity).completed = true;
        } else {
            return false;
        }
        ((Dialog) activity).dismiss();
        return true;
    }
}

/*
 * Reacts to the closing of a product download or selection dialog opened from the web view. The
 * kind given at construction decides which dialog class the dismissed dialog is cast to and which
 * product screen follows. A screen opens only when the dialog reports it finished, and the
 * bookmark list is cleared whenever one does. Dismissing an unfinished dialog leaves the user on
 * the web view and the bookmarks untouched.
 */
package fenralix.app;

import android.content.DialogInterface;
import android.content.Intent;

import app.book.BookMarkList;
import fenralix.app.download.DownloadState;
import fenralix.app.metalframe.MetalFrameDesignSelectActivity;
import fenralix.app.metalframe.MetalFrameSelectDialog;
import fenralix.app.photoframe.PhotoFrameDialog;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.photoprint.id.IdPhotoDialog;
import fenralix.app.photoprint.id.ProductIDSelectActivity;
import fenralix.app.photoprint.partition.PartitionDialog;
import fenralix.app.photoprint.partition.ProductPartitionSelectActivity;
import fenralix.app.photoprint.polaroid.PolaroidDialog;
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity;
import fenralix.app.photoprint.square.ProductSquareSelectActivity;
import fenralix.app.photoprint.square.SquareDownloadDialog;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;

public final class ProductSelectDismissListener implements DialogInterface.OnDismissListener {
    public final WebAppInterface holder;

    /**
     * Selects the switch branch: 0 ID photo, 1 wallet, 2 polaroid, 3 square, 4 partition, 5 photo
     * frame, and any other value the metal frame dialog. A kind that does not match the dismissed
     * dialog's real class makes the cast throw ClassCastException.
     */
    public final int kind;


    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                if (((IdPhotoDialog) dialog).completed) {
                    WebViewActivity activity = this.holder.activity;
                    activity.startActivity(new Intent(activity, ProductIDSelectActivity.class));
                    // Kinds 0 to 4 finish the web view activity right after starting the next
                    // screen, so going back does not return to it.
                    activity.finish();
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 1:
                if (((WalletDownloadDialog) dialog).completed) {
                    WebViewActivity activity = this.holder.activity;
                    activity.startActivity(new Intent(activity, ProductWalletSelectActivity.class));
                    activity.finish();
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 2:
                if (((PolaroidDialog) dialog).completed) {
                    WebViewActivity activity = this.holder.activity;
                    activity.startActivity(new Intent(activity, ProductPolaroidSelectActivity.class));
                    activity.finish();
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 3:
                if (((SquareDownloadDialog) dialog).completed) {
                    WebViewActivity activity = this.holder.activity;
                    activity.startActivity(new Intent(activity, ProductSquareSelectActivity.class));
                    activity.finish();
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 4:
                if (((PartitionDialog) dialog).completed) {
                    WebViewActivity activity = this.holder.activity;
                    activity.startActivity(new Intent(activity, ProductPartitionSelectActivity.class));
                    activity.finish();
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 5:
                PhotoFrameDialog dlg = ((PhotoFrameDialog) dialog);
                // The photo frame screen also waits until no download is running, so a confirmed
                // dialog dismissed during a download opens nothing.
                if (dlg.confirmed && !DownloadState.isDownloading) {
                    WebViewActivity activity = this.holder.activity;
                    Intent intent = new Intent(activity, PhotoFrameMainActivity.class);
                    // Here the bookmarks are cleared before the screen starts, the reverse of the
                    // other branches' order.
                    BookMarkList.bookmarks.clear();
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                // Unlike the other branches, the metal frame path leaves the web view activity
                // open beneath the new screen.
                if (((MetalFrameSelectDialog) dialog).confirmed) {
                    WebViewActivity activity2 = this.holder.activity;
                    activity2.startActivity(new Intent(activity2, MetalFrameDesignSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
        }
    }

    public ProductSelectDismissListener(WebAppInterface holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}

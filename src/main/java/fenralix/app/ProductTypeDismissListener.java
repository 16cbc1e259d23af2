/*
 * Chooses what happens after a product download or update dialog started from the home web
 * interface is dismissed. The kind set at construction decides both the dialog class to cast to
 * and the selection screen to start. Each branch acts only when its dialog reports completion, and
 * then clears the bookmark list. None of the branches finishes the home activity, so it stays on
 * the back stack.
 */
package fenralix.app;

import android.content.DialogInterface;
import android.content.Intent;

import app.book.BookMarkList;
import app.download.DownloadProgressDialog;
import fenralix.app.output.designid.DesignIDSelectActivity;
import fenralix.app.output.designid.DesignIdUpdateDialog;
import fenralix.app.phonecase.PhoneCase9SelectActivity;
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

public final class ProductTypeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeWebInterface holder;

    /**
     * The kinds are 0 phone case, 1 ID photo, 2 design ID, 3 wallet, 4 polaroid, 5 square, and any
     * other value the partition dialog. A kind that disagrees with the dismissed dialog's class
     * throws ClassCastException at the cast.
     */
    public final int kind;


    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                if (((DownloadProgressDialog) dialog).done) {
                    Intent intent = new Intent(this.holder.activity, PhoneCase9SelectActivity.class);
                    // The phone case screen receives caseType 1 through the intent extras, while
                    // the other screens get no extras.
                    intent.putExtra("caseType", 1);
                    this.holder.activity.startActivity(intent);
                    // Bookmarks are cleared only after a screen was started, so an unfinished
                    // dialog leaves them intact.
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 1:
                if (((IdPhotoDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, ProductIDSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 2:
                if (((DesignIdUpdateDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, DesignIDSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 3:
                if (((WalletDownloadDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, ProductWalletSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 4:
                if (((PolaroidDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, ProductPolaroidSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            case 5:
                if (((SquareDownloadDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, ProductSquareSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            default:
                // Any unlisted kind, negative ones included, falls here and treats the dialog as a
                // partition dialog.
                if (((PartitionDialog) dialog).completed) {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, ProductPartitionSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
        }
    }

    public ProductTypeDismissListener(HomeWebInterface holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}

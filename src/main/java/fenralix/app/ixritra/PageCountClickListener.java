/*
 * Each listener holds an index into COUNTS and writes that count into the dialog before closing
 * it; for example, index 1 sets pageCount to 40. An index other than 0 or 1 throws
 * ArrayIndexOutOfBoundsException.
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * The two page counts of the page count dialog: 0 is 24 photos, 1 is 40.
 */
public final class PageCountClickListener implements View.OnClickListener {
    static final int[] COUNTS = {24, 40};

    public final PageCountDialog dialog;
    public final int index;

    public PageCountClickListener(PageCountDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        dialog.pageCount = COUNTS[index];
        dialog.dismiss();
    }
}

/*
 * Shows a borderless page-count notice for a photo book. Type 0 uses the warning layout with a
 * maximum-pages message. Any other type uses the error layout, which says that extra pages will be
 * deleted. Both messages show ixriTra.pageLimit plus 2, and the bottom bar gets an
 * ItemClickListener with code 18 for type 0 or 19 otherwise.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selection.ItemClickListener;
import fenralix.app.R;
import fenralix.app.newphotobook.IxriTra;

public final class PageLimitDialog extends Dialog {
    public final int type;
    /**
     * Must be assigned before show(), because onCreate reads its pageLimit to build the message.
     */
    public IxriTra ixriTra;

    public PageLimitDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (type) {
            case 0:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The message shows pageLimit + 2, so a pageLimit of 30 makes the text state a
                // maximum of 32 pages.
                this.setContentView(R.layout.dialog_pagecount_warning);
                ((TextView) this.findViewById(R.id.dialog_container_textView)).setText(String.format("레이플랫은 최대 %d페이지까지 \n제작이 가능합니다.", Integer.valueOf(Integer.valueOf(this.ixriTra.pageLimit).intValue() + 2)));
                ((RelativeLayout) this.findViewById(R.id.login_dialog_bottomBar)).setOnClickListener(new ItemClickListener(this, 18));
                break;
            default:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The count is the same as in type 0: with pageLimit 30, the text says only 32
                // pages can be made.
                this.setContentView(R.layout.dialog_pagecount_error);
                ((TextView) this.findViewById(R.id.dialog_container_textView)).setText(String.format("%d페이지까지만 제작이 가능하며\n초과된 페이지는 삭제됩니다.", Integer.valueOf(Integer.valueOf(this.ixriTra.pageLimit).intValue() + 2)));
                ((RelativeLayout) this.findViewById(R.id.login_dialog_bottomBar)).setOnClickListener(new ItemClickListener(this, 19));
        }
    }
}

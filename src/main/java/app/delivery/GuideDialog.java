/*
 * Builds a borderless guide dialog from the dialog_coupon_guide layout and keeps its image view
 * and checkbox in fields. It wires the previous, next and close buttons to listener codes 0, 1 and
 * 2, then posts message 0 to the handler 100 ms later. Mode 1 and the default branch run identical
 * code; only mode 0 differs, and only in the listener class. The handler field must be set before
 * the dialog is shown, because onCreate casts it to ActionListener and posts to it without a null
 * check. This class only stores payload and callback and never reads them.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.Serializable;

import app.handler.ActionListener;
import fenralix.app.Owner;
import fenralix.app.R;
import fenralix.app.dicabook.BookClickListener;

/**
 * Guide dialog whose button listener type is chosen by mode: 0 uses PageDialogListener, any other
 * value uses BookClickListener; its handler is an ActionListener (kind 4 or 15) that draws the guide.
 */
public final class GuideDialog extends Dialog {
    public final int mode;
    /**
     * Null until onCreate runs, then the guide's image view. The checkbox below follows the same
     * rule.
     */
    public ImageView image;
    public CheckBox checkBox;
    public Serializable payload;
    public Handler handler;
    public Owner callback;

    /**
     * The constructor sets only the mode. The caller must assign handler before show(), since
     * show() triggers onCreate, which uses it.
     */
    public GuideDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // No title bar; the transparent background lets the
                // layout's own shape show instead of the default dialog frame.
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // setContentView comes after requestWindowFeature because Android rejects a
                // feature request once content has been added.
                this.setContentView(R.layout.dialog_coupon_guide);
                this.image = this.findViewById(R.id.dialog_coupon_guide_imageView);
                this.checkBox = this.findViewById(R.id.dialog_guide_checkbox);
                // Button codes are previous 0, next 1 and close 2. The other modes pass the same
                // codes to BookClickListener.
                this.findViewById(R.id.dialog_guide_button_previous).setOnClickListener(new PageDialogListener(this, 0));
                this.findViewById(R.id.dialog_guide_button_next).setOnClickListener(new PageDialogListener(this, 1));
                this.findViewById(R.id.dialog_guide_button_close).setOnClickListener(new PageDialogListener(this, 2));
                ((ActionListener) this.handler).sendEmptyMessageDelayed(0, 100);
                break;
            // This branch and the default branch are line-for-line the same.
            case 1:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_coupon_guide);
                this.image = this.findViewById(R.id.dialog_coupon_guide_imageView);
                this.checkBox = this.findViewById(R.id.dialog_guide_checkbox);
                this.findViewById(R.id.dialog_guide_button_previous).setOnClickListener(new BookClickListener(this, 0));
                this.findViewById(R.id.dialog_guide_button_next).setOnClickListener(new BookClickListener(this, 1));
                this.findViewById(R.id.dialog_guide_button_close).setOnClickListener(new BookClickListener(this, 2));
                ((ActionListener) this.handler).sendEmptyMessageDelayed(0, 100);
                break;
            default:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_coupon_guide);
                this.image = this.findViewById(R.id.dialog_coupon_guide_imageView);
                this.checkBox = this.findViewById(R.id.dialog_guide_checkbox);
                this.findViewById(R.id.dialog_guide_button_previous).setOnClickListener(new BookClickListener(this, 0));
                this.findViewById(R.id.dialog_guide_button_next).setOnClickListener(new BookClickListener(this, 1));
                this.findViewById(R.id.dialog_guide_button_close).setOnClickListener(new BookClickListener(this, 2));
                ((ActionListener) this.handler).sendEmptyMessageDelayed(0, 100);
        }
    }
}

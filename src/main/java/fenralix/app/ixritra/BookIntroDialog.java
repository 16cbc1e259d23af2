/*
 * Shows a full-screen, untitled cover preview whose image depends on the book type given to the
 * constructor. It wires the close button, the image itself, OK and Cancel to
 * BookCoverClickListener with indices 0 to 3. The confirmed flag starts false and nothing in this
 * class changes it.
 */
package fenralix.app.ixritra;

import fenralix.app.BaseActivity;
import fenralix.app.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Cover preview. Only "IxriTra" and "DicaBook" pick an image; any other type keeps the layout
 * default.
 */
public final class BookIntroDialog extends Dialog {
    public boolean confirmed = false;
    public final String bookType;

    public BookIntroDialog(BaseActivity context, String bookType) {
        super(context);
        this.bookType = bookType;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_photo_book_cover);

        ImageView bookImage = (ImageView) findViewById(R.id.photo_book_cover_image);
        String bookType = this.bookType;
        // String.equals is called on the type, so a null type throws here; matches are exact and
        // case-sensitive, so "ixritra" keeps the layout's image.
        if (bookType.equals("IxriTra")) {
            bookImage.setImageResource(R.drawable.img_app_splash_2);
        } else if (bookType.equals("DicaBook")) {
            bookImage.setImageResource(R.drawable.img_app_splash_1);
        }

        // MATCH_PARENT in both directions makes the dialog full
        // screen. The transparent background is set a second time just before it.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A tap outside the dialog cancels it without going through any of the four button
        // listeners.
        setCanceledOnTouchOutside(true);
        // Each listener gets this dialog and a distinct index, so one listener class can tell the
        // four views apart.
        findViewById(R.id.btn_close).setOnClickListener(new BookCoverClickListener(this, 0));
        findViewById(R.id.photo_book_cover_image).setOnClickListener(new BookCoverClickListener(this, 1));
        findViewById(R.id.btn_ok).setOnClickListener(new BookCoverClickListener(this, 2));
        findViewById(R.id.btn_cancel).setOnClickListener(new BookCoverClickListener(this, 3));
    }
}

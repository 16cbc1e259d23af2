/*
 * Edits one entry of PhotoPrintActivity's print list in place. onCreate takes the print at the
 * index extra and shows its border state and copy count. The border button toggles the border on
 * the crop view only, and the count button opens CopyCountDialog. Apply writes the crop view's
 * crop and border and the held count back into that same PrintImage, then returns RESULT_OK.
 */
package fenralix.app.photoprint;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.book.PrintImage;
import app.delivery.CopyCountDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * One print's crop, border and copies (PhotoPrintActivity, extra index): the photo with the printed part framed; a
 * drag moves the frame; the count button asks for the copies (CopyCountDialog); apply keeps them in the print.
 */
public class PrintOption1Activity extends BaseActivity implements View.OnClickListener {
    public CropImageView cropView;
    public PrintImage printImage;
    public int count;
    /** Sets the crop view up once it has a size (ActivityMessageHandler 25). */
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 25);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_option);
        // index defaults to 0. The object is the list's own entry, so apply changes the print list
        // directly.
        printImage = PhotoPrintActivity.prints().get(getIntent().getIntExtra("index", 0));
        cropView = findViewById(R.id.print_crop);
        findViewById(R.id.print_border).setOnClickListener(this);
        findViewById(R.id.print_apply).setOnClickListener(this);
        findViewById(R.id.print_count).setOnClickListener(this);
        ((Button) findViewById(R.id.print_border)).setText(printImage.border == 1 ? "테두리 있음" : "테두리 없음");
        // The count is held here, apart from the print, and only apply stores it. Leaving without
        // apply keeps the print's old count.
        count = printImage.count;
        ((Button) findViewById(R.id.print_count)).setText(count + "장");
        // Setup runs 100 ms later so the crop view has been laid out and has a size.
        initHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.print_border) {
            // The toggle lives only on the crop view until apply stores it as 1 or 0.
            cropView.border = !cropView.border;
            ((Button) v).setText(cropView.border ? "테두리 있음" : "테두리 없음");
            cropView.invalidate();
        } else if (v.getId() == R.id.print_count) {
            CopyCountDialog dialog = new CopyCountDialog(this, count);
            dialog.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 9));
            dialog.show();
        } else {
            // Any click other than border or count is apply.
            printImage.cropLeft = cropView.cropLeft;
            printImage.cropTop = cropView.cropTop;
            printImage.cropRight = cropView.cropRight;
            printImage.cropBottom = cropView.cropBottom;
            printImage.border = cropView.border ? 1 : 0;
            printImage.count = count;
            setResult(RESULT_OK);
            finish();
        }
    }
}

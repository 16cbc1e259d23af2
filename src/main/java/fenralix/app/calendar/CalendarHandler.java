package fenralix.app.calendar;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.delivery.GuideDialog;

/** Shows a guide dialog's page (index into its payload, an array of image files) once the dialog's views exist. */
public final class CalendarHandler extends Handler {
    public final GuideDialog dialog;
    public int index;

    public CalendarHandler(GuideDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        if (dialog.payload instanceof String[] && index < ((String[]) dialog.payload).length) {
            dialog.image.setImageBitmap(BitmapFactory.decodeFile(((String[]) dialog.payload)[index]));
        }
    }
}

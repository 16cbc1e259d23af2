package fenralix.app.newcalendar.newcalendar_s8;

import android.content.DialogInterface;
import android.os.Bundle;

import app.delivery.ConfirmDialog;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.fourcut.DismissListener;

import fenralix.app.newcalendar.CalendarMakeProductActivity;

/** Makes an ordered S8 calendar, as CalendarMakeProductActivity; design is the project's ("FromCart" when reopened from the cart). */
public class CalendarS8_MakeProductActivity extends CalendarMakeProductActivity {
    public final CalendarDesign design = new CalendarDesign();
    public boolean fromCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        design.code = project.designId;
        design.theme = project.theme.code;
        design.name = project.title;
        design.count = String.valueOf(project.pageCount);
    }

    @Override
    protected int backKind() {
        return 25;
    }

    @Override
    protected DialogInterface.OnDismissListener stopListener(ConfirmDialog dialog) {
        return new DismissListener(14, new ActionRunnable(this, 0), dialog);
    }
}

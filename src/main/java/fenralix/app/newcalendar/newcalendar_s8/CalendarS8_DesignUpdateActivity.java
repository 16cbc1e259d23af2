package fenralix.app.newcalendar.newcalendar_s8;

import android.content.DialogInterface;

import app.delivery.ConfirmDialog;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarProject;

/**
 * As CalendarDesignUpdateActivity for the S8 calendar: the project of the chosen design and page
 * count ("Design", "Count" extras) has language "S8"; the S8 photo screen comes next.
 */
public class CalendarS8_DesignUpdateActivity extends CalendarDesignUpdateActivity {
    public CalendarDesign design;

    @Override
    protected CalendarProject makeProject() {
        design = (CalendarDesign) super.design;
        design.count = String.valueOf(getIntent().getIntExtra("Count", Integer.parseInt(design.count)));
        return newProject(design.code, design, "S8");
    }

    @Override
    protected int backKind() {
        return 24;
    }

    @Override
    protected DialogInterface.OnDismissListener stopListener(ConfirmDialog dialog) {
        return new DismissListener(13, new ActionRunnable(this, 0), dialog);
    }

    @Override
    protected Class<?> photoScreen() {
        return CalendarS8_SelectImageActivity.class;
    }
}

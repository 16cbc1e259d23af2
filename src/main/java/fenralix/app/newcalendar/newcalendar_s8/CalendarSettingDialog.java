/*
 * Settings dialog over one project: it fills the year and month fields from the project's current
 * values. On apply it writes back the parsed numbers, records the cover checkbox, clears slotFlags
 * and starts AsyncLoadTask mode 2 on this dialog.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.CalendarProject;

/**
 * Calendar settings in the editor: the first year and month; "apply" lays the calendar out again
 * (AsyncLoadTask mode 2), which then closes this dialog. slotFlags gets one row of flags per
 * page, one per photo place; resetCovers shows or hides every page by the start month alone.
 */
public class CalendarSettingDialog extends Dialog {
    public final CalendarProject project;
    public final ArrayList slotFlags = new ArrayList();
    public boolean resetCovers;

    public CalendarSettingDialog(Context context, CalendarProject project) {
        super(context);
        this.project = project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar_setting);
        EditText year = findViewById(R.id.start_year);
        EditText month = findViewById(R.id.start_month);
        year.setText(String.valueOf(project.currentYear));
        month.setText(String.valueOf(project.currentMonth));
        // Nothing changes unless both fields parse as integers; anything else just leaves the
        // dialog open.
        findViewById(R.id.apply_button).setOnClickListener(v -> {
            int newYear, newMonth;
            try {
                newYear = Integer.parseInt(year.getText().toString());
                newMonth = Integer.parseInt(month.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            project.currentYear = newYear;
            // The month is clamped to 1 to 12, e.g. 0 becomes 1 and 15 becomes 12; the year is
            // taken as typed.
            project.currentMonth = Math.max(1, Math.min(12, newMonth));
            // startMonth follows the clamped month, not the typed value.
            project.startMonth = project.currentMonth;
            resetCovers = ((CheckBox) findViewById(R.id.reset_covers)).isChecked();
            // Emptied before the task starts, so it begins with no rows.
            slotFlags.clear();
            new AsyncLoadTask(this, 2).execute();
        });
    }
}

/*
 * Handler callback whose behaviour is fixed by the id given at construction; it acts on the picker
 * dialog's layouts, categories and refreshTask.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import calendar.CalendarCategory;
import calendar.CalendarOption;
import fenralix.app.R;

/**
 * The calendar page picker's handlers, by id: 0 lists the loaded choices (a row per group in
 * optionLayout, a row per option in contentLayout with its group and option index as tags
 * R.string.calendar_tag_group/calendar_tag_option for ViewClickDispatcher 0), 1 starts the loading animation, 2 stops it.
 */
public final class CopyCountDialog implements Handler.Callback {
    public final CalendarPickerDialog dialog;
    public final int id;

    public CopyCountDialog(CalendarPickerDialog dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any id other than 0 or 1 takes the stop branch.
        switch (id) {
            case 0:
                // Both layouts are cleared first, so a repeated load replaces the rows instead of
                // adding to them.
                dialog.optionLayout.removeAllViews();
                dialog.contentLayout.removeAllViews();
                for (int g = 0; g < dialog.categories.groups.size(); g++) {
                    CalendarCategory group = (CalendarCategory) dialog.categories.groups.get(g);
                    TextView title = new TextView(dialog.getContext());
                    title.setText(group.name);
                    dialog.optionLayout.addView(title);
                    // Options from every group go into contentLayout one after another while group
                    // titles go to optionLayout, so rows of different groups share one list and
                    // are told apart only by their tags.
                    for (int o = 0; o < group.options.size(); o++) {
                        TextView row = new TextView(dialog.getContext());
                        row.setText(((CalendarOption) group.options.get(o)).name);
                        row.setPadding(30, 20, 30, 20);
                        // Tags hold g and o as Integer objects; for example, the third option of
                        // the first group has group 0 and option 2.
                        row.setTag(R.string.calendar_tag_group, g);
                        row.setTag(R.string.calendar_tag_option, o);
                        row.setOnClickListener(new ViewClickDispatcher(new ActivityClickListener(dialog, 1), 0));
                        dialog.contentLayout.addView(row);
                    }
                }
                return true;
            case 1:
                dialog.findViewById(fenralix.app.R.id.dialog_image_full).setVisibility(View.VISIBLE);
                dialog.refreshTask.sendEmptyMessage(0);
                return true;
            default:
                // Removes every pending message 0 from refreshTask before hiding the view, so no
                // queued refresh runs after the stop.
                dialog.refreshTask.removeMessages(0);
                dialog.findViewById(fenralix.app.R.id.dialog_image_full).setVisibility(View.GONE);
                return true;
        }
    }
}

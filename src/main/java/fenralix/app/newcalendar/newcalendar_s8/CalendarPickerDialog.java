/*
 * Shows a title-less dialog with a transparent window background for picking a calendar option and
 * keeps the picked option's value in selectedValue. The constructor stores the owner, page layout
 * and title and creates the handlers and callbacks tied to this dialog. onCreate then inflates the
 * layout, wires the cancel button, looks up the two containers and starts a CalendarLoadTask.
 * selectedValue starts empty.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;

import calendar.UpdateInfo;
import fenralix.app.Owner;
import fenralix.app.R;
import fenralix.app.fourcut.CalendarLoadTask;
import fenralix.app.newcalendar.PageLayout;

public final class CalendarPickerDialog extends Dialog
{

    public CalendarPickerDialog(Owner owner, PageLayout pagelayout, String s)
    {
        super(owner);
        // Starts empty and is still empty after a back press, because onBackPressed only
        // dismisses.
        selectedValue = "";
        categories = new UpdateInfo();
        mainHandler = new Handler(new CopyCountDialog(this, 0));
        progressHandler = new Handler(new CopyCountDialog(this, 1));
        resultHandler = new Handler(new CopyCountDialog(this, 2));
        refreshTask = new ActivityMessageHandler(this, 1);
        ownerActivity = owner;
        calendarInfo = pagelayout;
        titleText = s;
    }

    @Override
    public final void onBackPressed()
    {
        // Calling dismiss rather than the default Dialog behaviour, which cancels, means any
        // OnCancelListener is not called on back.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_calendar_picker);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.update_cancel).setOnClickListener(new ActivityClickListener(this, 0));
        optionLayout = (LinearLayout)findViewById(R.id.design_list);
        // Both containers are set earlier in this call than the load task is started.
        contentLayout = (LinearLayout)findViewById(R.id.calendar_picker_content);
        (new CalendarLoadTask(this, 12)).execute(new Void[0]);
    }

    public final PageLayout calendarInfo;
    public LinearLayout contentLayout;
    public UpdateInfo categories;
    public final String titleText;
    public final Handler mainHandler;
    public final Owner ownerActivity;
    public LinearLayout optionLayout;
    public String selectedValue;
    public final Handler progressHandler;
    public final Handler resultHandler;
    public final ActivityMessageHandler refreshTask;
}

/*
 * After the parent's onCreate has set up the project, this rebuilds a design record from it (code,
 * theme code, title as name, page count as text) and records whether the screen was opened from
 * the cart.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.os.Bundle;

import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;

/** Makes an ordered S8 calendar, as CalendarMakeProductActivity; design is the project's ("FromCart" when reopened from the cart). */
public class CalendarS8_MakeProductActivity extends CalendarMakeProductActivity {
    public final CalendarDesign design = new CalendarDesign();
    public boolean fromCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        // Reads project only after super.onCreate has run.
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
    public void onBackPressed() {
        // Back asks whether to stop instead of leaving at once.
        IxriTraDesignUpdateActivity.askToStop(this, CalendarDesignUpdateActivity.STOP_QUESTION, 14);
    }
}

/*
 * makeProject() writes the Count extra into the design's count text before newProject() sees it,
 * so the project is made with the chosen count; a missing Option or Delivery extra gives 0.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarProject;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;

/**
 * As CalendarDesignUpdateActivity for the S8 calendar: the project of the chosen design and page
 * count ("Design", "Count" extras) has language "S8" and the print option and delivery chosen ("Option", "Delivery");
 * the S8 photo screen comes next.
 */
public class CalendarS8_DesignUpdateActivity extends CalendarDesignUpdateActivity {
    public CalendarDesign design;

    @Override
    protected CalendarProject makeProject() {
        design = (CalendarDesign) super.design;
        // The design's own count is the default when no Count extra is given; it is parsed first
        // either way, so it must be numeric.
        design.count = String.valueOf(getIntent().getIntExtra("Count", Integer.parseInt(design.count)));
        CalendarProject project = newProject(design.code, design, "S8");
        project.printOption = getIntent().getIntExtra("Option", 0);
        project.delivery = getIntent().getIntExtra("Delivery", 0);
        return project;
    }

    @Override
    protected int backKind() {
        return 24;
    }

    @Override
    public void onBackPressed() {
        // Back asks whether to stop instead of closing at once.
        IxriTraDesignUpdateActivity.askToStop(this, STOP_QUESTION, 13);
    }

    @Override
    protected Class<?> photoScreen() {
        return CalendarS8_SelectImageActivity.class;
    }
}

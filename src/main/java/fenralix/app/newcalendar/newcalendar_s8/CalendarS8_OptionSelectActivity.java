/*
 * Option screen for one S8 product. onCreate reads Product and DesignIndex, wires each row to a
 * dialog and starts initHandler; when the designs arrive, showDesigns picks the indexed one and
 * fills the rows. Each dialog gets a CalendarOptionDismissListener with its row's kind, which
 * applies the choice to these fields when the dialog is dismissed. make() needs a loaded design
 * and passes the design, count, option and delivery on.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.delivery.DialogResultState;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * S8 calendar options ("Product", "DesignIndex" extras): print option, delivery, design, page
 * count and the design's own calendar form, each chosen in a dialog that
 * CalendarOptionDismissListener (kinds 0 to 4) applies; "만들기" goes on to
 * CalendarS8_DesignUpdateActivity with the design and count.
 */
public class CalendarS8_OptionSelectActivity extends BaseActivity {
    /** Polls until the window is measured, then loads the options (ActivityMessageHandler 0). */
    public int calendarType;
    /**
     * Filled by showDesigns; while empty, the design dialog lists no names.
     */
    public final ArrayList designs = new ArrayList();
    public int designIndex;
    public CalendarDesign design;
    /**
     * Index into calendar_print_options; it also picks the label shown for the option.
     */
    public int selectedOption;
    /**
     * Index into calendar_deliveries; the delivery dialog is given only the first two entries.
     */
    public int deliveryOption;
    /**
     * Page count: taken from the design, and offered as 14 or 26 in the count dialog.
     */
    public int count;
    /**
     * 1 means the design's calendar form, shown as forms[0]; any other value shows forms[1].
     */
    public int useDesignCalendar = 1;
    /** Loads the designs once the screen has a width (ActivityMessageHandler 0, DesignSelectHost 19). */
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_s8_option_select);
        calendarType = getIntent().getIntExtra("Product", 21);
        designIndex = getIntent().getIntExtra("DesignIndex", 0);
        // Read once here for the dialog lambdas; updateOptions reads the arrays again for the
        // labels.
        String[] options = getResources().getStringArray(R.array.calendar_print_options);
        String[] deliveries = getResources().getStringArray(R.array.calendar_deliveries);
        String[] forms = getResources().getStringArray(R.array.calendar_forms);
        findViewById(R.id.option_row).setOnClickListener(v -> show(new DismissedDialogState(this, getString(R.string.calendar_option), options, selectedOption), 0));
        findViewById(R.id.delivery_row).setOnClickListener(v -> show(new DialogResultState(this, getString(R.string.calendar_delivery), deliveries[0], deliveries[1], deliveryOption), 1));
        findViewById(R.id.design_row).setOnClickListener(v -> show(new ChoiceDialogState(this, getString(R.string.calendar_design), designNames(), designIndex), 2));
        findViewById(R.id.count_row).setOnClickListener(v -> show(new CountDialogState(this, getString(R.string.calendar_count), new String[] {"14", "26"}, count), 3));
        findViewById(R.id.form_row).setOnClickListener(v -> show(new ToggleDialogState(this, getString(R.string.calendar_form), forms, useDesignCalendar == 1 ? 0 : 1), 4));
        findViewById(R.id.make_button).setOnClickListener(v -> make());
        // Starts the load; designs stays empty until showDesigns runs.
        initHandler.sendEmptyMessage(0);
    }

    private void show(Dialog dialog, int kind) {
        // A new listener on each show, so each dialog reports back to the row that opened it.
        dialog.setOnDismissListener(new CalendarOptionDismissListener(this, kind));
        dialog.show();
    }

    private String[] designNames() {
        // Names keep list order, so a position in the design dialog matches designIndex.
        String[] names = new String[designs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((CalendarDesign) designs.get(i)).name;
        }
        return names;
    }

    /** Takes the loaded designs; the one of designIndex becomes the design, its page count the count. */
    public void showDesigns(ArrayList list) {
        designs.clear();
        designs.addAll(list);
        // An index past the loaded list leaves design null, so the rows stay blank and make() does
        // nothing.
        if (designIndex < designs.size()) {
            design = (CalendarDesign) designs.get(designIndex);
            // The design's count text must be numeric, or this throws.
            count = Integer.parseInt(design.count);
            updateDesign();
            updateOptions();
        }
    }

    /**
     * Needs design set; showDesigns calls it only after choosing one.
     */
    public void updateDesign() {
        ((TextView) findViewById(R.id.design_value)).setText(design.name);
    }

    /**
     * Each label is looked up by its index, so every index must stay within its array.
     */
    public void updateOptions() {
        ((TextView) findViewById(R.id.option_value)).setText(getResources().getStringArray(R.array.calendar_print_options)[selectedOption]);
        ((TextView) findViewById(R.id.delivery_value)).setText(getResources().getStringArray(R.array.calendar_deliveries)[deliveryOption]);
        ((TextView) findViewById(R.id.count_value)).setText(count + getString(R.string.calendar_pages));
        ((TextView) findViewById(R.id.form_value)).setText(getResources().getStringArray(R.array.calendar_forms)[useDesignCalendar == 1 ? 0 : 1]);
    }

    public void make() {
        // Does nothing before the designs load, or when designIndex had no match.
        if (design == null) {
            return;
        }
        Intent intent = new Intent(this, CalendarS8_DesignUpdateActivity.class);
        intent.putExtra("Design", design);
        intent.putExtra("Count", count);
        intent.putExtra("Option", selectedOption);
        intent.putExtra("Delivery", deliveryOption);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}

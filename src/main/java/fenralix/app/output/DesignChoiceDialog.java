/*
 * A base dialog that lists its choices by designId. Tapping a row records the pick in chosen, lets
 * a subclass copy it through onChosen, then dismisses. A dismiss listener can therefore tell a
 * pick (chosen set) from a cancel (chosen null). Only the first choice's image is loaded into the
 * preview, and only when its imageUrl is not empty.
 */
package fenralix.app.output;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.R;
import fenralix.app.dicabook.DesignResult;
import app.image.ImageLoader;

/**
 * A list of designs (or styles) to choose from, with the picked one's preview; choosing one closes the dialog with
 * chosen set, closing it otherwise leaves chosen null. The output editor's design and style dialogs are these.
 */
public class DesignChoiceDialog extends Dialog implements AdapterView.OnItemClickListener {
    public final String title;
    public final List<DesignResult> choices;
    /**
     * Null until a row is tapped; it stays null when the dialog is closed any other way.
     */
    public DesignResult chosen;

    public DesignChoiceDialog(Context context, String title, List<DesignResult> choices) {
        super(context);
        this.title = title;
        this.choices = choices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_design_choice);
        ((TextView) findViewById(R.id.dialog_design_title)).setText(title);
        ArrayList<String> names = new ArrayList<>();
        for (DesignResult design : choices) {
            names.add(design.designId);
        }
        ListView list = (ListView) findViewById(R.id.dialog_design_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        // The empty check on choices avoids get(0) on an empty list, and an empty imageUrl skips
        // the load so the preview stays blank.
        if (!choices.isEmpty() && !choices.get(0).imageUrl.isEmpty()) {
            ImageLoader.get().load(choices.get(0).imageUrl).into((ImageView) findViewById(R.id.dialog_image_full), null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chosen = choices.get(position);
        // onChosen runs before dismiss, so subclass fields are filled by the time the dismiss
        // listener reads them.
        onChosen(chosen);
        dismiss();
    }

    /** Copies the choice into the fields the dialog's listener reads. */
    protected void onChosen(DesignResult design) {
    }
}

package fenralix.app.ixritra;

import app.book.ImageFileRef;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import fenralix.app.R;

/**
 * OptionClickListener: Handles clicks in the TemplatePickerDialog.
 * 
 * Routed based on the 'action' constant:
 * 0 = Layout selection (shows itemNames list in an AlertDialog)
 * 1 = Checkbox toggle (stored in includeSubs)
 * other = Template selection in the grid (sets selectedItem and dismisses dialog)
 */
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Action 2 is what the grid cells use; it goes to default, so any value other than 0 or 1
     * selects a template.
     */
    public final int action;
    public final TemplatePickerDialog dialog;

    public OptionClickListener(TemplatePickerDialog templatePickerDialog, int action) {
        this.action = action;
        this.dialog = templatePickerDialog;
    }

    /**
     * Handler for option selection and control toggling.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // ── SHOW LAYOUT OPTIONS: Dialog with list of template items ──
                AlertDialog.Builder g = new AlertDialog.Builder(this.dialog.activity);
                g.setTitle("레이아웃 선택");
                // The chosen list item is handled by DialogItemClickListener, code 1, with this
                // listener passed along for context.
                g.setItems(this.dialog.itemNames, new DialogItemClickListener(1, this));
                g.create().show();
                return;
            case 1:
                // ── STORE CHECKBOX STATE ──
                this.dialog.includeSubs = ((CheckBox) this.dialog.findViewById(R.id.include_subfolders_checkbox)).isChecked();
                return;
            default:
                // ── SELECT TEMPLATE: Map clicked image view back to list item and close ──
                int tagIdx = ((Integer) view.getTag()).intValue();
                this.dialog.selectedIndex = tagIdx;
                this.dialog.selectedItem = (ImageFileRef) this.dialog.items.get(this.dialog.selectedIndex);
                this.dialog.dismiss();
                return;
        }
    }
}

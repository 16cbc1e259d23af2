/*
 * The callback MessageClickListener calls before it closes MessageDialog2.
 */
package app.delivery;

/**
 * Told which MessageDialog2 button was pressed: 0 for OK, 1 for cancel.
 */
public interface IntDialog {
    void onButton(int which);
}

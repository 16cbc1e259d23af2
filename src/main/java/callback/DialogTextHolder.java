/*
 * A one-method listener interface, usable as a lambda target, for confirm presses.
 */
package callback;

/**
 * Told when MessageDialog3's confirm button is pressed.
 */
public interface DialogTextHolder {
    void onConfirm();
}

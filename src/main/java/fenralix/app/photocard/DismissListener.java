package fenralix.app.photocard;

import android.content.DialogInterface;

import fenralix.app.photoprint.id.ImageActivity;

/**
 * Dismiss handler that several screens share; kind picks the screen and what follows: 3, ImageActivity's notice
 * of the photos that can't be used: the usable ones are picked.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 3:
                ((ImageActivity) target).fillSelection();
                break;
            default:
                break;
        }
    }
}

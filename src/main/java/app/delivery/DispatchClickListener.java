/*
 * Routes a view click to one of many fixed handlers, chosen by the integer action given at
 * construction, and applies it to the single target object. Most actions cast the target to a
 * particular product screen and call its back-press handling, so one listener class serves back
 * buttons across many editors. Other actions dismiss a dialog, open a settings or web screen,
 * clear a text field or switch password visibility. The action must match the target's type,
 * because each branch casts without checking.
 */
package app.delivery;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import util.AppUtils;
import fenralix.app.CartActivity;
import fenralix.app.SNSSettingActivity;
import fenralix.app.WebViewActivity;
import fenralix.app.apparel.ApparelMakeProductActivity;
import fenralix.app.canvas.CanvasFrameMakeProductActivity;
import fenralix.app.dicabook.DicaBookDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerMakeProductActivity;
import fenralix.app.magnet.MagnetDesignUpdateActivity;
import fenralix.app.magnet.MagnetMakeProductActivity;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newcalendar.CalendarMakeProductLandscapeActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignUpdateActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductLandscapeActivity;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import fenralix.app.newphotobook.IxriTraMakeProductActivity;
import fenralix.app.newphotoframe.PhotoFrameMakeProductActivity;
import fenralix.app.olddicabook.DicaBookMakeProductActivity;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * The object acted on; its runtime type must match the class cast in the branch for action, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch: 0 to 28 have their own cases, and every other value falls to the default
     * branch.
     */
    public final int action;

    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            ((LoadingDialog) target).dismiss();
            return;
        case 1:
            ((PopupDialog)target).dismiss();
            return;
        case 2:
            ((MagnetDesignUpdateActivity)target).onBackPressed();
            return;
        case 3:
            ((MagnetMakeProductActivity)target).onBackPressed();
            return;
        case 4:
            ((DicaBookMakeProductActivity)target).onBackPressed();
            return;
        // The target here is a TextView, and its own context both builds the Intent and starts the
        // settings screen, so no activity reference is needed.
        case 5: {
            TextView v = (TextView) target;
            v.getContext().startActivity(new Intent(v.getContext(), SNSSettingActivity.class));
            return;
        }
        case 6:
            ((com.google.android.material.datepicker.l_2)target).p();
            throw null;
        case 7: {
            com.google.android.material.textfield.d_2 delegate = (com.google.android.material.textfield.d_2) target;
            // The text is cleared only when the delegate's edit text exists and its Editable is
            // non-null; when the edit text is missing, the follow-up call to q() is skipped as
            // well.
            EditText editText = delegate.i;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                delegate.q();
            }
            return;
        }
        case 8:
            ((com.google.android.material.textfield.i)target).u();
            return;
        case 9: {
            com.google.android.material.textfield.r_2 delegate = (com.google.android.material.textfield.r_2) target;
            EditText editText = delegate.f;
            if (editText != null) {
                // The selection end is read before the transformation is swapped and restored
                // after it, so the cursor stays put when the text switches between masked and
                // plain; getSelectionEnd returns -1 when there is no selection, and the check
                // below skips that value.
                int selectionEnd = editText.getSelectionEnd();
                EditText current = delegate.f;
                // Toggle between hidden and visible password text
                if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    delegate.f.setTransformationMethod(null);
                } else {
                    // Any other transformation, including none, counts as visible, so this branch
                    // masks the text.
                    delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selectionEnd >= 0) {
                    delegate.f.setSelection(selectionEnd);
                }
                delegate.q();
            }
            return;
        }
        case 10: {
            CartActivity activity = (CartActivity) target;
            // Opens the web screen with the navigation-hide flag and a share page whose query
            // carries the current user number read through AppUtils; the cart activity then
            // finishes, so going back does not return to it.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("IS_HIDE_NAV", true);
            intent.putExtra("URL",
                    "https://and100.printshop.example/service/multi_delivery/shopping_basket_share_pop.asp?user_no="
                    + AppUtils.getUserNo(activity.getBaseContext()));
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        case 11:
            ((ApparelMakeProductActivity)target).onBackPressed();
            return;
        case 12:
            ((CanvasFrameMakeProductActivity)target).onBackPressed();
            return;
        case 13:
            ((DicaBookDesignUpdateActivity)target).onBackPressed();
            return;
        // Several editors reuse the same class names in different packages, so these cases use
        // fully qualified names to pick the intended class.
        case 14:
            ((fenralix.app.dicabook.DicaBookMakeProductActivity)target).onBackPressed();
            return;
        case 15:
            ((fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity)target).onBackPressed();
            return;
        case 16:
            ((fenralix.app.dicabook.probook.DicaBookMakeProductActivity)target).onBackPressed();
            return;
        case 17:
            ((fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity)target).onBackPressed();
            return;
        case 18:
            ((fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity)target).onBackPressed();
            return;
        case 19:
            ((LongStickerDesignUpdateActivity)target).onBackPressed();
            return;
        case 20:
            ((LongStickerMakeProductActivity)target).onBackPressed();
            return;
        case 21:
            ((CalendarDesignUpdateActivity)target).onBackPressed();
            return;
        case 22:
            ((CalendarMakeProductActivity)target).onBackPressed();
            return;
        case 23:
            ((CalendarMakeProductLandscapeActivity)target).onBackPressed();
            return;
        case 24:
            ((CalendarS8_DesignUpdateActivity)target).onBackPressed();
            return;
        case 25:
            ((CalendarS8_MakeProductActivity)target).onBackPressed();
            return;
        case 26:
            ((CalendarS8_MakeProductLandscapeActivity)target).onBackPressed();
            return;
        case 27:
            ((IxriTraDesignUpdateActivity)target).onBackPressed();
            return;
        case 28:
            ((IxriTraMakeProductActivity)target).onBackPressed();
            return;
        // Every action not matched above, including negatives and values above 28, lands here, so
        // an unexpected action with a different target type throws ClassCastException.
        default:
            ((PhotoFrameMakeProductActivity)target).onBackPressed();
            return;
        }
    }
}

/*
 * Shows a title and three tappable rows built from OPTIONS; tapping a row or its radio stores the
 * row's index in choice and closes the dialog, so the owner's dismiss listener reads choice to
 * decide what comes next.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

/**
 * After a four-cut print is saved: choice 0 goes to the cart, 1 picks the photos again, 2 starts a
 * new four-cut; closing without a tap leaves -1.
 */
public final class DeliveryChoiceDialog extends Dialog {
    private static final String[] OPTIONS = {"장바구니로 이동", "사진 다시 선택", "새로 만들기"};
    public int choice = -1;

    public DeliveryChoiceDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.radio_dialog_short);
        ((TextView) findViewById(R.id.radio_dialog_title)).setText("저장되었습니다.");
        // The bottom bar closes without setting choice, so it stays -1.
        findViewById(R.id.login_dialog_bottomBar).setOnClickListener(view -> dismiss());
        ViewGroup group = findViewById(R.id.radiogroup);
        for (int i = 0; i < OPTIONS.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.radio_button, group, false);
            ((TextView) row.findViewById(R.id.text)).setText(OPTIONS[i]);
            // A per-iteration copy gives each row's lambda its own index; reordering OPTIONS
            // changes what each choice value means to callers.
            int index = i;
            View.OnClickListener pick = view -> {
                choice = index;
                dismiss();
            };
            row.setOnClickListener(pick);
            // The radio gets the same listener, so a tap on it picks the row too.
            row.findViewById(R.id.radio).setOnClickListener(pick);
            group.addView(row);
        }
    }
}

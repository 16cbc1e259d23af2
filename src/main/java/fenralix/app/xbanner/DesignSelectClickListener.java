/*
 * Opens the banner option screen for a tapped design row, passing that row's design as a
 * Serializable extra under "designInfo".
 */
package fenralix.app.xbanner;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * The "선택하기" button of a banner design row: opens the option and order screen for that design.
 */
public final class DesignSelectClickListener implements View.OnClickListener {
    public final XbannerDesignSelectActivity.DesignAdapter adapter;

    public DesignSelectClickListener(XbannerDesignSelectActivity.DesignAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), XbannerOptionSelectActivity.class);
        // The position is read from the view's tag, which must be an Integer within the adapter's
        // list. The element is cast to Serializable, so a design type that does not implement it
        // fails here.
        intent.putExtra("designInfo", (Serializable) XbannerDesignSelectActivity.DesignAdapter.getDesignList(adapter).get((Integer) v.getTag()));
        v.getContext().startActivity(intent);
    }
}

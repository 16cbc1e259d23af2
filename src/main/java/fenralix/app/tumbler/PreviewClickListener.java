/*
 * Opens TumblerDesignDetailActivity for the design whose list index a preview view carries as its
 * tag.
 */
package fenralix.app.tumbler;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * The preview image of a design row: opens the design's detail screen.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final TumblerDesignSelectActivity.DesignAdapter adapter;

    public PreviewClickListener(TumblerDesignSelectActivity.DesignAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), TumblerDesignDetailActivity.class);
        // The tag must be an Integer index into the adapter's design list, and the design must be
        // Serializable to go in the designInfo extra. A tag of another type throws
        // ClassCastException.
        intent.putExtra("designInfo", (Serializable) TumblerDesignSelectActivity.DesignAdapter.getDesignList(adapter).get((Integer) v.getTag()));
        v.getContext().startActivity(intent);
    }
}

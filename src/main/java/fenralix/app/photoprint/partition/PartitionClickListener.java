/*
 * Relays a dialog item click to a ProductPartitionSelectActivity. The mode fixed at construction
 * decides what happens to the clicked index: mode 0 moves the activity's adapter view to that
 * index, and any other mode passes it to selectPartition.
 */
package fenralix.app.photoprint.partition;

import android.content.DialogInterface;
import android.widget.AdapterView;

public final class PartitionClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final ProductPartitionSelectActivity owner;

   public PartitionClickListener(ProductPartitionSelectActivity activity, int mode) {
      this.mode = mode;
      this.owner = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ProductPartitionSelectActivity activity = this.owner;
      switch(this.mode) {
      case 0: {
         int state = ProductPartitionSelectActivity.sState;
         AdapterView view = activity.adapterView;
         // While the adapter view is unset, the click changes nothing.
         if (view != null) {
            view.setSelection(which);
         }
         return;
      }
      default: {
         int state = ProductPartitionSelectActivity.sState;
         activity.selectPartition(which);
         return;
      }
      }
   }
}

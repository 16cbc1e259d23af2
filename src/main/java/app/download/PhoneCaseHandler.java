/*
 * A Handler whose kind, fixed at construction, picks one of two jobs on the phone-case edit
 * screen; the message's contents are never read. Kind 0 finds the case's three stacked layers,
 * gives them one height in the case page's aspect ratio, wires the apply and rotate buttons, and
 * then has the activity build its layout. Every other kind collects one ImageFile per case frame,
 * each carrying its cell's rotation, and returns them as the activity's OK result before closing
 * it. The apply button sends message 0 to the activity's actionHandler, so that handler is the one
 * expected to run this collection.
 */
package app.download;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.book.ImageFile;
import fenralix.app.R;
import fenralix.app.drag.PhoneCaseImageCell;
import fenralix.app.phonecase.PhoneCaseEditActivity;

/**
 * The phone-case editor's steps: kind 0 (once the screen has its size) sizes the case to the screen's width and lays
 * out its frames (the rotate button turns the selected photo by 90 degrees); kind 1 (the apply button) hands the photos
 * as placed back to the screen that opened the editor.
 */
public final class PhoneCaseHandler extends Handler {
    public final PhoneCaseEditActivity activity;
    public final int kind;

    public PhoneCaseHandler(PhoneCaseEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        PhoneCaseEditActivity a = activity;
        if (kind == 0) {
            a.container = (FrameLayout) a.findViewById(R.id.case_container);
            a.backLayer = (RelativeLayout) a.findViewById(R.id.case_back_layer);
            a.overlayLayer = (RelativeLayout) a.findViewById(R.id.case_overlay_layer);
            // A container that has not been measured yet reports width 0, so the screen's pixel
            // width is used instead.
            a.displayWidth = a.container.getWidth() > 0 ? a.container.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
            // The multiplication comes first, then the division, and the result is cut to an int.
            // For example, width 1080 with a page 60 wide and 120 high gives a height of 2160.
            int height = (int) (a.displayWidth * a.caseInfo.pageHeight / a.caseInfo.pageWidth);
            // All three layers get the same height so the back layer, the photo container and the
            // overlay stay lined up.
            for (int id : new int[] {R.id.case_back_layer, R.id.case_container, R.id.case_overlay_layer}) {
                a.findViewById(id).getLayoutParams().height = height;
            }
            a.findViewById(R.id.case_apply).setOnClickListener(v -> a.actionHandler.sendEmptyMessage(0));
            a.findViewById(R.id.case_rotate).setOnClickListener(v -> a.rotateSelected(90));
            // The layout is built last, after the sizes and listeners above are in place.
            a.buildLayout();
            return;
        }
        // The list follows frame order. cellIds needs an entry for every frame, and each cell's
        // container must hold a PhoneCaseImageCell as its first child, or the lookup or the cast
        // fails.
        ArrayList<ImageFile> placed = new ArrayList<>();
        for (int i = 0; i < a.caseInfo.frames.size(); i++) {
            PhoneCaseImageCell cell = (PhoneCaseImageCell) ((FrameLayout) a.findViewById(PhoneCaseEditActivity.cellIds[i])).getChildAt(0);
            ImageFile file = new ImageFile(cell.imageFile);
            // Each new ImageFile is built from the cell's file and given the rotation the user set
            // on that cell.
            file.rotation = cell.rotation;
            placed.add(file);
        }
        // The list goes out as a Serializable extra under key_param_array, and the screen that
        // opened the editor reads it by that key.
        a.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("key_param_array", placed));
        a.finish();
    }
}

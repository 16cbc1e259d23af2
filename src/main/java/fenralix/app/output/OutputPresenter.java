/*
 * Redraws a print page into a FrameLayout from scratch on each refresh. The scale is the container
 * width (or the screen width before layout) divided by the page width, and every frame's size and
 * offset is multiplied by it. The background comes from the page's style when set, else its first
 * background, read from backgroundDir. Then one cell per frame shows its photo and selection state
 * and carries its index as a tag for the click dispatcher.
 */
package fenralix.app.output;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import fenralix.app.R;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.drag.OutputImageCell;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import util.AppUtils;

/**
 * Shows one print page in a container, scaled to its width: the style or design background, then a frame cell for
 * each photo frame with its photo. Tapping a frame twice asks for its photo (ViewClickDispatcher kind 3).
 */
public class OutputPresenter {
    public final Context context;
    public final OutputProduct options;
    public final FrameLayout container;
    public PrintPage printPage;
    public boolean ready;
    public float scale = 1;

    public OutputPresenter(Context context, OutputProduct options, FrameLayout container) {
        this.context = context;
        this.options = options;
        this.container = container;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public void refresh() {
        container.removeAllViews();
        // A missing page or a non-positive width clears the container and stops, which also keeps
        // the scale division off zero.
        if (printPage == null || printPage.width <= 0) {
            return;
        }
        float width = container.getWidth() > 0 ? container.getWidth() : AppUtils.getScreenWidth(context);
        // e.g. a 1080-pixel container and a page 2160 wide give 0.5, so a frame at x 400 and 600
        // wide is placed at 200 and drawn 300 wide.
        scale = width / printPage.width;
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        String backgroundFile = !printPage.style.isEmpty() ? printPage.style
                : printPage.backgrounds.isEmpty() ? null : printPage.backgrounds.get(0);
        if (backgroundFile != null) {
            background.setImageBitmap(BitmapFactory.decodeFile(new File(printPage.backgroundDir(), backgroundFile).getPath()));
        }
        // The background is added first so the frame cells added after it sit on top.
        container.addView(background, new FrameLayout.LayoutParams((int) width, (int) (printPage.height * scale)));
        for (int i = 0; i < printPage.sizes.size(); i++) {
            PageSize size = (PageSize) printPage.sizes.get(i);
            OutputImageCell cell = new OutputImageCell(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundResource(i == printPage.selectedIndex ? R.drawable.frame_selected : R.drawable.frame_normal);
            cell.selected = i == printPage.selectedIndex;
            PhotoSlot slot = (PhotoSlot) printPage.slots.get(i);
            if (slot != null) {
                // Each photo is decoded with 512 as the size argument and the rotation read from
                // its file; a null slot leaves the cell blank.
                cell.setImageBitmap(AppUtils.decodeBitmap(512, AppUtils.getRotation(slot.path), slot.path));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (size.width * scale), (int) (size.height * scale));
            params.leftMargin = (int) (size.x * scale);
            params.topMargin = (int) (size.y * scale);
            cell.setTag(i);
            cell.setOnClickListener(new ViewClickDispatcher(this, 3));
            container.addView(cell, params);
        }
    }
}

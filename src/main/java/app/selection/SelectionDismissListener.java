/*
 * Records a confirmed image pick for one slot of a page grid. When the dismissed dialog reports
 * confirmation, it stamps the bookmark with its row and column, appends it to the static
 * BookMarkList.bookmarks list, and sets the matching flag in the host activity's selectedFlags
 * grid. caseIndex decides which activity class the ActivityHolder host is cast to. The branches
 * repeat one sequence with small differences in use counting, current-page recalculation, the
 * single-pick finish and edit-mode handling. Each branch then either ends selection at once or
 * passes the gallery item's path to the host, refreshes its adapter and, outside edit mode, moves
 * to the next slot.
 */
package app.selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import lists.ListIndexUtils;
import selection.ActivityHolder;

import android.content.DialogInterface;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.mask.MaskSelectImageActivity;
import fenralix.app.metalframe.MetalFrameSelectImageActivity;
import fenralix.app.newcalendar.CalendarSelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.sticker.StickerSelectImageActivity;

/**
 * Implements the platform's dismiss callback, so the work runs whenever the dialog closes. The
 * confirmed check at the top of each branch separates an accepted pick from a dismissal that
 * should change nothing.
 */
public final class SelectionDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Picks the switch branch in onDismiss, and with it the concrete activity class the host is
     * cast to. A value that matches no case, such as -1 or 16, runs the default branch, which
     * casts to BigPrintSelectImageActivity.
     */
    public final int caseIndex;
    /**
     * Must also be an ActivityHolder at run time, because every branch casts it to reach host. A
     * listener that is not one throws ClassCastException, but only after a confirmed dismissal.
     */
    public final OnItemClickListener clickListener;
    /**
     * The bookmark being placed. onDismiss overwrites its startX, startY and checked fields and
     * adds this same object to the shared bookmark list, so the caller and the list hold one
     * mutable instance.
     */
    public final BookMark pageItem;
    /**
     * Touched only when pageItem.pageIndex is 0. Its selected flag is then set, and in cases 1, 7,
     * 13 and 14 its useCount also rises by one.
     */
    public final PhotoInfo printState;
    /**
     * Read only in cases 1, 7, 13 and 14, and only when pageItem.pageIndex is not 0; its useCount
     * then rises by one. No other branch uses it.
     */
    public final PhotoItem printSession;
    /**
     * Copied into pageItem.startX. It then serves as the outer index into the host's selectedFlags
     * and as the page number in the current-page scan.
     */
    public final int row;
    /**
     * Copied into pageItem.startY, the inner index into the chosen row of selectedFlags.
     */
    public final int column;
    /**
     * Index into the host's galleryItems; the path found there is passed to onImageSelected. It is
     * never read on the single-pick finishing path.
     */
    public final int position;

    /**
     * Only stores its arguments and checks nothing, so null or out-of-range values surface later
     * inside onDismiss. The parameter list puts caseIndex last, while the fields declare it first.
     */
    public SelectionDismissListener(OnItemClickListener onItemClickListener,
                                    BookMark bookMark, PhotoInfo photoInfo,
                                    PhotoItem photoItem, int row, int column,
                                    int position, int caseIndex) {
        // All fields are final, so one instance applies exactly one pick for one page item at one
        // grid position.
        this.caseIndex = caseIndex;
        this.clickListener = onItemClickListener;
        this.pageItem = bookMark;
        this.printState = photoInfo;
        this.printSession = photoItem;
        this.row = row;
        this.column = column;
        this.position = position;
    }

    /**
     * Runs the one branch chosen by caseIndex, and every branch ends in a return, so cases never
     * fall through. Within a branch the order matters: the bookmark is added before the
     * single-pick test so the size check counts it, and the flag is set before the page scan so
     * the slot just filled counts as taken.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Used only by branches that keep a local alias of BookMarkList.bookmarks. The others read
        // the static field directly; both name the same list.
        ArrayList arrayList;
        switch (this.caseIndex) {
            // Taken for any caseIndex outside 0 to 15. It follows the simple flow: no use counting
            // and no page scan, and in edit mode it stops right after the adapter refresh.
            default: {
                // A dismissal without confirmation, such as a cancel, leaves all state unchanged.
                // The cast throws ClassCastException if the dialog is not a
                // ConfirmDialogInterface.
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                // Only a bookmark on page index 0 marks printState as selected; other pages leave
                // it untouched.
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                // startX, startY and checked are all set before the bookmark enters the shared
                // list, so any reader of the list sees its final position.
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                // Adding first makes the size test below include this pick. ArrayList.add does not
                // reject duplicates, so confirming twice with the same listener would put the same
                // object in the list twice.
                arrayList.add(this.pageItem);
                BigPrintSelectImageActivity activity = (BigPrintSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                // Marks slot (startX, startY) as filled: startX picks the row list and startY the
                // entry within it. Both must be in range for the host's grid.
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // Ends selection at once only for a one-image requirement where this is the sole
                // bookmark. With requiredCount 1 and an empty list before the add, the size is 1
                // and selection finishes. If an earlier bookmark exists, the size is 2 and the
                // normal flow continues.
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                // Looks up the chosen gallery entry by position and hands its path to the host.
                // The adapter refresh comes only after the host has been told of the new path.
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                // In edit mode this flow stops after the refresh and does not move to another
                // slot.
                if (activity.isEditMode) return;
                // Outside edit mode the host moves to its next slot; this is the only navigation
                // step in the simple flow.
                activity.goToNextSlot();
                return;
            }
            // Same flow as the default branch, with AluminumSelectImageActivity as the host.
            case 15: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                AluminumSelectImageActivity activity = (AluminumSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
            // Differs from the simple flow in three ways: it counts uses, it allows the
            // single-pick finish only for one product type, and it recomputes the current page
            // before notifying the host.
            case 14: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                // Page index 0 counts the use on printState and also marks it selected; any other
                // page counts it on printSession. Exactly one of the two counters rises per
                // confirmation.
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                    ++this.printState.useCount;
                } else {
                    ++this.printSession.useCount;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                StickerSelectImageActivity activity = (StickerSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The single-pick finish applies only when the static product's type is 12. For
                // any other type, a one-image requirement still goes through the page scan and
                // slot navigation.
                if (StickerSelectImageActivity.product.type == 12 && activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                // The page stays current while it still has an unfilled slot
                int index = 0;
                // Scans the filled row from slot 0. For row 2 with flags [true, true, false],
                // index 2 is false, so currentPage becomes 2. For [true, true], index reaches the
                // size 2, so currentPage becomes 3. An empty row also moves on to the next row.
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        // When the last row is full, currentPage becomes one past the last row
                        // index; the scan does not clamp it.
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                // In edit mode the view jumps to the recomputed page and the host's edit state is
                // refreshed, instead of moving to the next slot.
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                // Outside edit mode, navigation is left to goToNextSlot; currentPage has already
                // been set by the scan above.
                activity.goToNextSlot();
                return;
            }
            // Like case 14, but with no product-type check and with the page scan run before the
            // single-pick test. currentPage is therefore updated even when selection finishes at
            // once.
            case 13: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                    ++this.printState.useCount;
                } else {
                    ++this.printSession.useCount;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                // Reads BookMarkList.bookmarks directly; it is the list the pick was just added
                // to, so a first and only pick gives size 1.
                if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Simple flow with PhotoFrameSelectImageActivity as the host: no use counting and no
            // page scan.
            case 12: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                PhotoFrameSelectImageActivity activity = (PhotoFrameSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
            // Page-scan flow with no use counting and no single-pick finish. Even when
            // requiredCount is 1, control always reaches onImageSelected.
            case 11: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                IxriTraSelectImageActivity activity = (IxriTraSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                // The host is notified and the adapter refreshed only after currentPage has been
                // set by the scan.
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Same flow as case 11, with CalendarS8_SelectImageActivity as the host.
            case 10: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                CalendarS8_SelectImageActivity activity = (CalendarS8_SelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Same flow as case 11, with CalendarSelectImageActivity as the host.
            case 9: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                CalendarSelectImageActivity activity = (CalendarSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Simple flow, except that edit mode still refreshes the edit state when more than one
            // image is required.
            case 8: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                MetalFrameSelectImageActivity activity = (MetalFrameSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    // With requiredCount 1 or less the branch ends after the refresh; with 2 or
                    // more it calls updateEditState. In neither case does it scroll or move to
                    // another slot.
                    if (activity.requiredCount <= 1) return;
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Counts uses like case 14 but has no single-pick finish. After the page scan it
            // always notifies the host and refreshes the adapter.
            case 7: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                    ++this.printState.useCount;
                } else {
                    ++this.printSession.useCount;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                LongStickerSelectImageActivity activity = (LongStickerSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Page-scan flow for the simplebook DicaBookSelectImageActivity. This is a different
            // class from the same-named ones used in cases 4 and 5, so it is written with its full
            // package name.
            case 6: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity activity = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Same flow as case 6, with the probook DicaBookSelectImageActivity as the host.
            case 5: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                fenralix.app.dicabook.probook.DicaBookSelectImageActivity activity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Page-scan flow that checks indices before touching the grid or gallery. pageItem is
            // updated and added to the shared list before these checks, so an early return leaves
            // those changes in place.
            case 4: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                DicaBookSelectImageActivity activity = (DicaBookSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                // Returns early unless ListIndexUtils.isValidIndex accepts startX for the outer
                // list and startY for the chosen row. On that return neither the flag nor
                // currentPage changes.
                if (!ListIndexUtils.isValidIndex(this.pageItem.startX, activity.selectedFlags)) return;
                if (!ListIndexUtils.isValidIndex(this.pageItem.startY, (List) activity.selectedFlags.get(this.pageItem.startX))) return;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The page stays current while it still has an unfilled slot
                int index = 0;
                while (true) {
                    if (index >= activity.selectedFlags.get(this.pageItem.startX).size()) {
                        activity.currentPage = this.pageItem.startX + 1;
                        break;
                    }
                    if (!activity.selectedFlags.get(this.pageItem.startX).get(index)) {
                        activity.currentPage = this.pageItem.startX;
                        break;
                    }
                    index++;
                }
                // Returns before notifying the host when position is rejected; by then the flag
                // and currentPage have already been updated.
                if (!ListIndexUtils.isValidIndex(this.position, activity.galleryItems)) return;
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) {
                    activity.scrollToPage(activity.currentPage);
                    activity.updateEditState();
                    return;
                }
                activity.goToNextSlot();
                return;
            }
            // Simple flow with CanvasFrameSelectImageActivity as the host.
            case 3: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                CanvasFrameSelectImageActivity activity = (CanvasFrameSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
            // Simple flow with MaskSelectImageActivity as the host.
            case 2: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                arrayList = BookMarkList.bookmarks;
                arrayList.add(this.pageItem);
                MaskSelectImageActivity activity = (MaskSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
            // Simple flow plus use counting: page 0 raises printState.useCount and marks it
            // selected, while other pages raise printSession.useCount.
            case 1: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                    ++this.printState.useCount;
                } else {
                    ++this.printSession.useCount;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                SinglePageSelectImageActivity activity = (SinglePageSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                // Reached when more than one image is required or other bookmarks already exist.
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
            // Simple flow with DiagonalSelectImageActivity as the host.
            case 0: {
                if (!((ConfirmDialogInterface) dialogInterface).confirmed) return;
                if (this.pageItem.pageIndex == 0) {
                    this.printState.selected = true;
                }
                this.pageItem.startX = this.row;
                this.pageItem.startY = this.column;
                this.pageItem.checked = true;
                BookMarkList.bookmarks.add(this.pageItem);
                DiagonalSelectImageActivity activity = (DiagonalSelectImageActivity) ((ActivityHolder) this.clickListener).host;
                activity.selectedFlags.get(this.pageItem.startX).set(this.pageItem.startY, Boolean.TRUE);
                // The local alias is taken after the flag is set, but it names the same list the
                // bookmark was added to.
                arrayList = BookMarkList.bookmarks;
                // The same single-pick rule as the other simple branches: requiredCount 1 with one
                // bookmark ends selection without passing the gallery path to the host.
                if (activity.requiredCount == 1 && arrayList.size() == 1) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(this.position).path);
                activity.refreshAdapter();
                if (activity.isEditMode) return;
                activity.goToNextSlot();
                return;
            }
        }
    }
}

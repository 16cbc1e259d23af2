/*
 * Completes one step of a photo-by-photo confirmation flow that nine host screens share, with the
 * host chosen by mode. When the confirm dialog closes, a confirmed photo is marked and its
 * BookMark gets its grid row and column. That BookMark is added to the shared
 * BookMarkList.bookmarks and the host's check grid cell is set. A declined photo only has its cell
 * cleared. In every case the host's index then advances, and selectNext offers the next photo
 * until the photos run out or enough bookmarks exist. After that the screen is refreshed and the
 * host handler's pending message 0 is dropped.
 */
package fenralix.app.dicabook;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import android.content.DialogInterface;
import android.view.View;

import fenralix.app.R;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.newcalendar.CalendarSelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.sticker.StickerSelectImageActivity;

public final class SelectImageDialogDismissListener implements DialogInterface.OnDismissListener {
    /*
     * mode selects the kind of host activity
     */
    public final int mode;

    /**
     * Kept as the common base type; onDismiss casts it to the concrete screen named by mode, so a
     * mode that does not match the host throws ClassCastException.
     */
    public final PhotoPrintHostActivity host;
    /**
     * The BookMark that is added to the shared list on confirmation; its startX and startY are
     * overwritten with row and column first.
     */
    public final BookMark selectionTag;
    /**
     * photo is used when selectionTag.pageIndex is 0 and photoGroup otherwise; only the one chosen
     * by pageIndex is dereferenced.
     */
    public final PhotoInfo photo;
    public final PhotoItem photoGroup;
    /**
     * row and column address the host's checkStates grid as checkStates.get(row).set(column, ...),
     * so both must already exist in that grid.
     */
    public final int row;
    public final int column;

    /**
     * Mode values: 0, 1 and 2 select the three DicaBookSelectImageActivity variants, 3
     * LongSticker, 4 and 5 the two calendar screens, 6 IxriTraSelectImageActivity, 7
     * OutputSelectDuplicationImageActivity, and any other value the sticker screen.
     */
    public SelectImageDialogDismissListener(PhotoPrintHostActivity host, BookMark selectionTag,
                                            PhotoInfo photo, PhotoItem photoGroup, int row, int column,
                                            int mode) {

        this.mode = mode;

        this.host = host;
        this.selectionTag = selectionTag;
        this.photo = photo;
        this.photoGroup = photoGroup;
        this.row = row;
        this.column = column;
    }

    /**
     * Runs once per dialog close; the host's index is the cursor over the photos being walked, and
     * each dismissal moves it by exactly one.
     */
    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // All branches run the same steps against different host types; only modes 3, 7 and the
        // default branch also raise a useCount on the photo or group.
        switch (mode) {
            case 0: {
                // confirmed decides whether the photo is taken; finished is read later only to set
                // isLast.
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                DicaBookSelectImageActivity activity = (DicaBookSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    // pageIndex 0 means the tag refers to a single photo, so that photo object is
                    // flagged as selected.
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    // The tag records where its check box sits, so a later tap that removes the
                    // pick can clear checkStates at the same row and column.
                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    // Each confirmation appends one entry, and the list size is what the
                    // continuation test below compares against requiredCount.
                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    // lastGroup keeps the row of the latest confirmed pick, and checkedFlag
                    // records whether the latest answer was yes.
                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    // A declined photo is unchecked in the grid, but no bookmark is removed, so
                    // earlier picks stay in the list.
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                // The gallery entry for the current position, found through toGalleryIndex, is
                // passed on before index advances, so it is the photo just answered.
                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                // index moves on whatever the answer, so a declined photo is skipped rather than
                // offered again.
                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                // The flow goes on only while more photos remain and fewer bookmarks than
                // requiredCount exist; e.g. total 10 and requiredCount 4 with index now 6 and 4
                // bookmarks ends the flow, while 3 bookmarks call selectNext(6).
                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    // In confirmMode the adapter is refreshed a second time instead of moving to
                    // the next slot.
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    // findViewById returns null when the host layout lacks this id, so the check
                    // lets hosts without a back button pass.
                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    // Dropping message 0 happens only when the flow ends; while it continues,
                    // queued messages are left in place.
                    activity.handler.removeMessages(0);
                }

                break;
            }
            // Same steps as mode 0, against the probook DicaBookSelectImageActivity and its own
            // fields.
            case 1: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                fenralix.app.dicabook.probook.DicaBookSelectImageActivity activity =
                        (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                // Because bookmarks is a static list shared across screens, entries left from
                // earlier can already meet requiredCount and end the flow after the first answer.
                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // Same steps against the simplebook DicaBookSelectImageActivity.
            case 2: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity activity =
                        (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                // isLast mirrors the dialog's finished flag for this step and is reset to false
                // whenever finished is not set.
                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // LongStickerSelectImageActivity host; unlike modes 0 to 2, a confirmation also counts
            // a use, so one photo can be picked several times.
            case 3: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                LongStickerSelectImageActivity activity = (LongStickerSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                        // useCount grows by one per confirmation; e.g. confirming the same photo
                        // twice leaves selected true and useCount raised by 2.
                        ++photo.useCount;
                    } else {
                        // For a non-zero pageIndex the group's useCount is raised instead of the
                        // photo's.
                        ++photoGroup.useCount;
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // CalendarSelectImageActivity host; like modes 0 to 2 it marks the photo but keeps no
            // use count.
            case 4: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                CalendarSelectImageActivity activity = (CalendarSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    // The cell at row and column must already exist in this host's checkStates, or
                    // the set call fails.
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // CalendarS8_SelectImageActivity host, handled with the same steps as mode 4.
            case 5: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                CalendarS8_SelectImageActivity activity = (CalendarS8_SelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                // With total 1 and index starting at 0, the first answer makes index 1, and the
                // test below ends the flow.
                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // IxriTraSelectImageActivity host, handled exactly like the DicaBook modes without use
            // counting.
            case 6: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                IxriTraSelectImageActivity activity = (IxriTraSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                    } else {
                        photoGroup.getClass();
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // OutputSelectDuplicationImageActivity host; it counts uses like mode 3, so repeated
            // confirmations of one photo add repeated bookmarks.
            case 7: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                        ++photo.useCount;
                    } else {
                        ++photoGroup.useCount;
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    // The refresh before this test runs in both branches, so confirmMode only
                    // chooses between a second refresh and goToNextSlot.
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    activity.handler.removeMessages(0);
                }

                break;
            }
            // Any mode above 7 or below 0 lands here and assumes a StickerSelectImageActivity
            // host; uses are counted as in modes 3 and 7.
            default: {
                ConfirmDialogInterface confirmDialog = (ConfirmDialogInterface) dialog;
                StickerSelectImageActivity activity = (StickerSelectImageActivity) host;

                if (confirmDialog.confirmed) {
                    if (selectionTag.pageIndex == 0) {
                        photo.selected = true;
                        ++photo.useCount;
                    } else {
                        ++photoGroup.useCount;
                    }

                    selectionTag.startX = row;
                    selectionTag.startY = column;
                    selectionTag.checked = true;

                    BookMarkList.bookmarks.add(selectionTag);
                    activity.checkStates.get(row).set(column, true);

                    activity.lastGroup = row;
                    activity.checkedFlag = true;
                } else {
                    activity.checkStates.get(row).set(column, false);

                    activity.checkedFlag = false;
                }

                activity.onImageSelected(activity.galleryItems.get(activity.toGalleryIndex(activity.index)).path);

                activity.index++;
                if (confirmDialog.finished) {
                    activity.isLast = true;
                } else {
                    activity.isLast = false;
                }

                // index is compared after the increment, so the answered photo is never offered
                // again by selectNext.
                if (activity.index < activity.total && BookMarkList.bookmarks.size() < activity.requiredCount) {
                    activity.selectNext(activity.index);
                } else {
                    activity.refreshAdapter();
                    if (activity.confirmMode) {
                        activity.refreshAdapter();
                    } else {
                        activity.goToNextSlot();
                    }

                    if (activity.findViewById(R.id.pps_back_button) != null) {
                        activity.findViewById(R.id.pps_back_button).setVisibility(View.GONE);
                    }

                    // This is the final branch, so no break is needed after the switch body ends.
                    activity.handler.removeMessages(0);
                }
            }
        }
    }
}

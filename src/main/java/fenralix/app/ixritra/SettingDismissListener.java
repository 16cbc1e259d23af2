/*
 * Reacts to the closing of the setting screen's dialogs, with mode choosing the dialog type. Mode
 * 0, on confirmation, copies the edited settings into ixriTra and may reorder the photos by the
 * sortKey of their ThemeItem. It then writes the new order into the page slots of both
 * ixriTra.pages and the static IxriTraCurlActivity.bookPages, and returns ixriTra with RESULT_OK.
 * Mode 1 moves on to photo selection or to the cover screen, mode 2 takes a new page count, and
 * the default mode applies a picked font, passing it through a ThemeDialog when its marginSize is
 * positive.
 */
package fenralix.app.ixritra;

import app.book.BookItem2;
import app.book.BookMarkList;
import app.book.IxriTraPage;
import app.book.ReaderSettings;
import app.book.ReaderState;

import app.delivery.ConfirmDialog2;
import app.delivery.FontPickerDialog;
import app.delivery.ThemeDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Vector;

public final class SettingDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final IxriTraSettingActivity activity;

    public SettingDismissListener(
            IxriTraSettingActivity ixriTraSettingActivity, int mode) {
        this.mode = mode;
        this.activity = ixriTraSettingActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                if (((ConfirmDialog2) dialogInterface).confirmed) {
                    activity.ixriTra.bookType = activity.bookType;
                    activity.ixriTra.hardMode = activity.hardMode;
                    activity.ixriTra.fontName =
                            activity.selectedFont.language;
                    // Computed before sorting, so any sortOrder above 0 reports a change even when
                    // there are no photos to sort.
                    boolean isChangeOrder = activity.sortOrder > 0;
                    if (activity.ixriTra.photos.size() > 0
                            && activity.sortOrder != 0) {
                        // The clone keeps the original order while photos is emptied and refilled
                        // in sorted order.
                        Vector vector =
                                (Vector) activity.ixriTra.photos.clone();
                        activity.ixriTra.photos.clear();
                        // Selection sort by sort key: order 1 is ascending, order 2 descending.
                        int start = 0;
                        while (start < vector.size()) {
                            ThemeItem first =
                                    ColorPalette.findItem(
                                            ((BookItem2) vector.get(start)).id);
                            // A photo id with no ThemeItem finishes the activity at once, without
                            // setting a result.
                            if (first == null) {
                                activity.finish();
                                return;
                            }
                            Long sortKey = first.sortKey;
                            int selected = start;
                            for (int i = start + 1; i < vector.size(); i++) {
                                ThemeItem candidate =
                                        ColorPalette.findItem(
                                                ((BookItem2) vector.get(i)).id);
                                if (candidate == null) {
                                    activity.finish();
                                    return;
                                }
                                // The comparisons are strict: order 1 picks the smallest key,
                                // order 2 the largest, and an equal key keeps the earlier pick.
                                // Keys 30, 10, 20 with order 1 give 10 first (swapped with 30),
                                // then 20, then 30. Any other sortOrder never picks a new item, so
                                // the order is kept.
                                if (activity.sortOrder == 1 && sortKey > candidate.sortKey
                                        || activity.sortOrder == 2 && sortKey < candidate.sortKey) {
                                    sortKey = candidate.sortKey;
                                    selected = i;
                                }
                            }
                            BookItem2 atStart = (BookItem2) vector.get(start);
                            BookItem2 chosen = (BookItem2) vector.get(selected);
                            // The swap keeps every photo not yet chosen inside vector for the
                            // later passes.
                            vector.set(start, chosen);
                            vector.set(selected, atStart);
                            activity.ixriTra.photos.add(chosen);
                            start++;
                        }
                        // Photos are handed out to page slots in the new order; pages not of type
                        // 1 are marked to lay out again. The book has one slot more than photos (the
                        // epilogue shows a photo again), and that last slot keeps its photo.
                        int photoIndex = 0;
                        for (int pageIndex = 0;
                                pageIndex < activity.ixriTra.pages.size();
                                pageIndex++) {
                            ReaderState readerState =
                                    (ReaderState) activity.ixriTra.pages.get(pageIndex);
                            // Pages whose selectedIndex is not 1 are flagged dirty with lastIndex
                            // -1; pages with 1 keep those fields but still receive new photos.
                            if (readerState.selectedIndex != 1) {
                                readerState.dirty = true;
                                readerState.lastIndex = -1;
                            }
                            // photoIndex runs across pages and fills slots in order until the
                            // photos run out: with slot counts 2 and 3 and four photos, the second
                            // page's third slot keeps its old item. Each photo is reset before it
                            // is placed, and remove plus add at the same slot replaces the item
                            // without changing the list size.
                            for (int slot = 0; slot < readerState.pages.size() && photoIndex < activity.ixriTra.photos.size(); slot++) {
                                ((BookItem2) activity.ixriTra.photos.get(photoIndex))
                                        .reset();
                                readerState.pages.remove(slot);
                                readerState.pages.add(
                                        slot,
                                        (BookItem2) activity.ixriTra.photos.get(photoIndex));
                                photoIndex++;
                            }
                        }
                        // The same running assignment is applied to the shared bookPages, but a
                        // slot is replaced and its photo reset only when the ids differ, so photos
                        // already in place keep their state.
                        int orderIndex = 0;
                        for (int pageIndex = 0;
                                pageIndex < IxriTraCurlActivity.bookPages.size();
                                pageIndex++) {
                            IxriTraPage ixriTraPage =
                                    (IxriTraPage) IxriTraCurlActivity.bookPages.get(pageIndex);
                            for (int slot = 0; slot < ixriTraPage.pages.size() && orderIndex < activity.ixriTra.photos.size(); slot++) {
                                if (activity.ixriTra.photos.get(orderIndex) != null
                                        && ixriTraPage.pages.get(slot) != null) {
                                    if (!Long.valueOf(
                                                    ((BookItem2)
                                                                    activity.ixriTra.photos.get(orderIndex))
                                                            .id)
                                            .equals(
                                                    ((BookItem2) ixriTraPage.pages.get(slot)).id)) {
                                        ((BookItem2) activity.ixriTra.photos.get(orderIndex))
                                                .reset();
                                        ixriTraPage.pages.remove(slot);
                                        ixriTraPage.pages.add(
                                                slot,
                                                (BookItem2) activity.ixriTra.photos.get(orderIndex));
                                    }
                                } else if (activity.ixriTra.photos.get(orderIndex) != null
                                        || ixriTraPage.pages.get(slot) != null) {
                                    if (activity.ixriTra.photos.get(orderIndex) != null) {
                                        ((BookItem2) activity.ixriTra.photos.get(orderIndex))
                                                .reset();
                                    }
                                    ixriTraPage.pages.remove(slot);
                                    ixriTraPage.pages.add(
                                            slot,
                                            (BookItem2) activity.ixriTra.photos.get(orderIndex));
                                }
                                orderIndex++;
                            }
                        }
                    }
                    Toast.makeText(activity, "포토북 설정이 변경되었습니다.", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent();
                    // ixriTra goes back together with the flags that tell the caller whether the
                    // order or the theme changed.
                    intent.putExtra("PHOTO_BOOK", activity.ixriTra);
                    intent.putExtra("IS_CHANGE_ORDER", isChangeOrder);
                    intent.putExtra("IS_SELECT_THEME", activity.isSelectTheme);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            case 1:
                boolean confirmed = ((ConfirmDialog2) dialogInterface).confirmed;
                if (confirmed) {
                    // Confirming clears the shared bookmark list and restarts at
                    // PhotoSelectMainActivity; declining opens IxriTraCoverActivity. Both pass
                    // ixriTra along.
                    BookMarkList.bookmarks.clear();
                    Intent intent2 = new Intent(
                            activity, PhotoSelectMainActivity.class);
                    intent2.putExtra("PHOTO_BOOK", activity.ixriTra);
                    activity.startActivity(intent2);
                    activity.finish();
                    // Passing zero for both animations makes the change of screens instant.
                    activity.overridePendingTransition(0, 0);
                } else {
                    Intent intent3 = new Intent(
                            activity, IxriTraCoverActivity.class);
                    intent3.putExtra("PHOTO_BOOK", activity.ixriTra);
                    activity.startActivity(intent3);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                break;
            case 2:
                int value = ((PageCountDialog) dialogInterface).pageCount;
                // Only a changed page count updates the activity and refreshes its views.
                if (value != activity.selectedOption) {
                    activity.selectedOption = value;
                    activity.updateViews();
                }
                break;
            default:
                FontPickerDialog fontPickerDialog = (FontPickerDialog) dialogInterface;
                if (fontPickerDialog.confirmed) {
                    ReaderSettings readerSettings =
                            fontPickerDialog.selectedFont;
                    // A positive marginSize sends the font through a ThemeDialog, and
                    // FontDismissListener handles its result; otherwise the font is applied at
                    // once.
                    if (readerSettings.marginSize > 0) {
                        Dialog themeDialog = new ThemeDialog(activity, readerSettings);
                        themeDialog.show();
                        themeDialog.setOnDismissListener(
                                new FontDismissListener(this, readerSettings, 2));
                    } else {
                        activity.selectedFont = readerSettings;
                        activity.fontText.setText(readerSettings.theme);
                    }
                }
                break;
        }
    }
}

package fenralix.app.ixritra;

import app.book.BookItem2;
import app.book.BookMarkList;
import app.book.IxriTraPage;
import app.book.ReaderSettings;
import app.book.ReaderState;

import app.delivery.ConfirmDialog2;
import app.delivery.FontPickerDialog;
import app.delivery.ThemeDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Vector;

/**
 * Dismiss handler for the settings screen's dialogs; mode picks which dialog it serves.
 */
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
                    IxriTraSettingActivity ixriTraSettingActivity3 = this.activity;
                    ixriTraSettingActivity3.ixriTra.bookType = ixriTraSettingActivity3.bookType;
                    ixriTraSettingActivity3.ixriTra.hardMode = ixriTraSettingActivity3.hardMode;
                    ixriTraSettingActivity3.ixriTra.fontName =
                            ixriTraSettingActivity3.selectedFont.language;
                    // Computed before the reorder so the result still reports whether an order was
                    // chosen.
                    boolean isChangeOrder = ixriTraSettingActivity3.sortOrder > 0;
                    if (ixriTraSettingActivity3.ixriTra.photos.size() > 0
                            && ixriTraSettingActivity3.sortOrder != 0) {
                        // Works on a copy because the book's list is cleared and refilled in
                        // sorted order.
                        Vector vector =
                                (Vector) ixriTraSettingActivity3.ixriTra.photos.clone();
                        ixriTraSettingActivity3.ixriTra.photos.clear();
                        // Selection sort by sort key: order 1 is ascending, order 2 descending.
                        int start = 0;
                        while (start < vector.size()) {
                            ThemeItem first =
                                    ColorPalette.findItem(
                                            ((BookItem2) vector.get(start)).id);
                            // A first photo with no matching theme item ends the screen without
                            // saving.
                            if (first == null) {
                                ixriTraSettingActivity3.finish();
                                return;
                            }
                            Long sortKey = first.sortKey;
                            int selected = start;
                            // Each pass finds the extreme key in the rest and swaps it to start;
                            // e.g. keys 3,1,2 ascending become 1,2,3.
                            for (int i = start + 1; i < vector.size(); i++) {
                                ThemeItem candidate =
                                        ColorPalette.findItem(
                                                ((BookItem2) vector.get(i)).id);
                                if (candidate == null) {
                                    ixriTraSettingActivity3.finish();
                                    return;
                                }
                                if (ixriTraSettingActivity3.sortOrder == 1 && sortKey > candidate.sortKey
                                        || ixriTraSettingActivity3.sortOrder == 2 && sortKey < candidate.sortKey) {
                                    sortKey = candidate.sortKey;
                                    selected = i;
                                }
                            }
                            BookItem2 bookItem2 = (BookItem2) vector.get(start);
                            BookItem2 bookItem22 = (BookItem2) vector.get(selected);
                            vector.set(start, bookItem22);
                            vector.set(selected, bookItem2);
                            ixriTraSettingActivity3.ixriTra.photos.add(bookItem22);
                            start++;
                        }
                        // Photos are handed out to page slots in the new order; pages not of type
                        // 1 are marked to lay out again. The book has one slot more than photos (the
                        // epilogue shows a photo again), and that last slot keeps its photo.
                        int photoIndex = 0;
                        for (int pageIndex = 0;
                                pageIndex < ixriTraSettingActivity3.ixriTra.pages.size();
                                pageIndex++) {
                            ReaderState readerState =
                                    (ReaderState) ixriTraSettingActivity3.ixriTra.pages.get(pageIndex);
                            if (readerState.selectedIndex != 1) {
                                readerState.dirty = true;
                                readerState.lastIndex = -1;
                            }
                            for (int slot = 0; slot < readerState.pages.size() && photoIndex < ixriTraSettingActivity3.ixriTra.photos.size(); slot++) {
                                ((BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(photoIndex))
                                        .reset();
                                readerState.pages.remove(slot);
                                readerState.pages.add(
                                        slot,
                                        (BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(photoIndex));
                                photoIndex++;
                            }
                        }
                        // The curl view's page list is synced to the same order, replacing only
                        // slots whose id or null state differs.
                        int orderIndex = 0;
                        for (int pageIndex = 0;
                                pageIndex < IxriTraCurlActivity.bookPages.size();
                                pageIndex++) {
                            IxriTraPage ixriTraPage =
                                    (IxriTraPage) IxriTraCurlActivity.bookPages.get(pageIndex);
                            for (int slot = 0; slot < ixriTraPage.pages.size() && orderIndex < ixriTraSettingActivity3.ixriTra.photos.size(); slot++) {
                                if (ixriTraSettingActivity3.ixriTra.photos.get(orderIndex) != null
                                        && ixriTraPage.pages.get(slot) != null) {
                                    if (!Long.valueOf(
                                                    ((BookItem2)
                                                                    ixriTraSettingActivity3.ixriTra.photos.get(orderIndex))
                                                            .id)
                                            .equals(
                                                    ((BookItem2) ixriTraPage.pages.get(slot)).id)) {
                                        ((BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(orderIndex))
                                                .reset();
                                        ixriTraPage.pages.remove(slot);
                                        ixriTraPage.pages.add(
                                                slot,
                                                (BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(orderIndex));
                                    }
                                } else if (ixriTraSettingActivity3.ixriTra.photos.get(orderIndex) != null
                                        || ixriTraPage.pages.get(slot) != null) {
                                    if (ixriTraSettingActivity3.ixriTra.photos.get(orderIndex) != null) {
                                        ((BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(orderIndex))
                                                .reset();
                                    }
                                    ixriTraPage.pages.remove(slot);
                                    ixriTraPage.pages.add(
                                            slot,
                                            (BookItem2) ixriTraSettingActivity3.ixriTra.photos.get(orderIndex));
                                }
                                orderIndex++;
                            }
                        }
                    }
                    Toast.makeText(ixriTraSettingActivity3, "포토북 설정이 변경되었습니다.", 0)
                            .show();
                    Intent intent = new Intent();
                    intent.putExtra("PHOTO_BOOK", ixriTraSettingActivity3.ixriTra);
                    intent.putExtra("IS_CHANGE_ORDER", isChangeOrder);
                    intent.putExtra("IS_SELECT_THEME", ixriTraSettingActivity3.isSelectTheme);
                    ixriTraSettingActivity3.setResult(-1, intent);
                    ixriTraSettingActivity3.finish();
                }
                break;
            case 1:
                // Confirm clears the bookmarks and goes back to photo selection; cancel moves on
                // to the cover screen; both pass the book.
                boolean confirmed = ((ConfirmDialog2) dialogInterface).confirmed;
                IxriTraSettingActivity ixriTraSettingActivity2 = this.activity;
                if (confirmed) {
                    BookMarkList.bookmarks.clear();
                    Intent intent2 = new Intent(
                            ixriTraSettingActivity2, PhotoSelectMainActivity.class);
                    intent2.putExtra("PHOTO_BOOK", ixriTraSettingActivity2.ixriTra);
                    ixriTraSettingActivity2.startActivity(intent2);
                    ixriTraSettingActivity2.finish();
                    ixriTraSettingActivity2.overridePendingTransition(0, 0);
                } else {
                    Intent intent3 = new Intent(
                            ixriTraSettingActivity2, IxriTraCoverActivity.class);
                    intent3.putExtra("PHOTO_BOOK", ixriTraSettingActivity2.ixriTra);
                    ixriTraSettingActivity2.startActivity(intent3);
                    ixriTraSettingActivity2.finish();
                    ixriTraSettingActivity2.overridePendingTransition(0, 0);
                }
                break;
            case 2:
                int value = ((PageCountDialog) dialogInterface).pageCount;
                IxriTraSettingActivity ixriTraSettingActivity = this.activity;
                if (value != ixriTraSettingActivity.selectedOption) {
                    ixriTraSettingActivity.selectedOption = value;
                    ixriTraSettingActivity.updateViews();
                }
                break;
            default:
                FontPickerDialog fontPickerDialog = (FontPickerDialog) dialogInterface;
                if (fontPickerDialog.confirmed) {
                    ReaderSettings readerSettings =
                            fontPickerDialog.selectedFont;
                    IxriTraSettingActivity ixriTraSettingActivity4 = this.activity;
                    // Fonts with a positive marginSize need a further choice in a theme dialog
                    // before being applied.
                    if (readerSettings.marginSize > 0) {
                        Dialog themeDialog = new ThemeDialog(ixriTraSettingActivity4, readerSettings);
                        themeDialog.show();
                        themeDialog.setOnDismissListener(
                                new FontDismissListener(this, readerSettings, 2));
                    } else {
                        ixriTraSettingActivity4.selectedFont = readerSettings;
                        ixriTraSettingActivity4.fontText.setText(readerSettings.theme);
                    }
                }
                break;
        }
    }
}

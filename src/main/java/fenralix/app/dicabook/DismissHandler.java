/*
 * Routes dialog dismissals from many screens through one listener. Each instance holds a kind
 * number and a target object, and onDismiss switches on kind to cast both the dismissed dialog and
 * the target to the types that branch expects, then reads the dialog's result flags and updates
 * the target. Several branches share the static BookMarkList.bookmarks list: they add an entry for
 * each confirmed photo, or clear it when they leave a design flow. Kind and target must be paired
 * at construction exactly as the matching branch casts them. Kind 21 chains a second dialog whose
 * handler wraps this one as kind 20.
 */
package fenralix.app.dicabook;

import app.book.BookMark;
import app.book.BookMarkList;

import app.delivery.CartMoveDialog;
import app.delivery.ConfirmDialog;
import app.delivery.ConfirmDialog2;
import app.delivery.ConfirmDialogInterface;
import app.delivery.ConfirmationDialog;
import dialog.DeliveryChoiceDialog;
import db.ThemeDbHelper;
import app.selection.CalendarLoadingTask;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.util.Iterator;

import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.calendar.BackgroundTask;
import fenralix.app.download.FrameMainActivity;
import fenralix.app.download.LayoutMainActivity;
import fenralix.app.download.StickerDetailActivity;
import fenralix.app.download.StickerMainActivity;
import fenralix.app.fourcut.CoverHolder;
import fenralix.app.fourcut.FourCutPhotoSettingActivity;
import fenralix.app.fourcut.FourCutSelectActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.instagrambook.InstagramBookCoverActivity;
import fenralix.app.instagrambook.InstagramBookCurlActivity;
import fenralix.app.instagrambook.InstagramBookMakeProcessActivity;
import fenralix.app.instagrambook.InstagramBookThemeDetailViewActivity;
import fenralix.app.instagrambook.InstagramBookThemeMainActivity;
import fenralix.app.instagrambook.ThemeInfo;
import fenralix.app.instagrambook.ThemeTask;
import fenralix.app.kidsgom.DesignSelectHost;
import fenralix.app.kidsgom.KidsBookDesignSelectActivity;
import fenralix.app.kidsgom.KidsBookEditActivity;
import fenralix.app.kidsgom.KidsBookMakeProductActivity;
import fenralix.app.newphotobook.NewIxriTraDialog;
import fenralix.app.ixritra.SwatchGridDialog;
import fenralix.app.photoprint.id.SelectMainActivity;

/**
 * A single listener type serves all the dialogs handled below, with the numeric kind standing in
 * for separate listener classes. Supporting another dialog means adding a case and constructing
 * the handler with the matching number and target.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    /**
     * Branch selector, read on each dismissal. Values 0 through 28 have their own cases, and any
     * other value falls to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. It may be an activity, a holder, or a
     * BackgroundTask or CalendarLoadingTask whose activity field is used; for kind 20 it is
     * another DismissHandler.
     */
    public final Object target;

    /**
     * Stores the pair as given. Nothing is checked until onDismiss casts them.
     */
    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch casts dialog and target without checking, so a mismatched pair fails with
     * ClassCastException only when the dialog closes. Every case ends in return, so none falls
     * through to the next.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        Object t = target;
        switch (kind) {
            // Kind 0: on confirmation, removes the entry at the item's selectedPosition from the
            // adapter's items and calls refresh. A dismissal without confirmation leaves the list
            // as it was.
            case 0: {
                ConfirmDialog dialog2 = (ConfirmDialog) dialog;
                if (dialog2.confirmed) {
                    ThemeItem item = ((ThemeListHolder) t).item;
                    item.themeAdapter.items.remove(item.selectedPosition);
                    item.refresh();
                } return;
            }

            // Kind 1 runs on every dismissal, confirmed or not. The progress task is cancelled and
            // the adapter's loading flag cleared before updateDisplay receives the dialog's
            // result.
            case 1: {
                ThemeItem item = (ThemeItem) t;
                NewIxriTraDialog dialog2 = (NewIxriTraDialog) dialog;
                item.progressTask.cancel();
                item.adapter.loading = false;
                item.updateDisplay(dialog2.result);
            } return;

            case 2: {
                DicaBookPageHolder holder = (DicaBookPageHolder) t;
                ConfirmationDialog conf = (ConfirmationDialog) dialog;

                // Kind 2: the cancelled flag is tested first, so a dialog reporting both cancelled
                // and confirmed takes the cancel path. Cancelling stores false under the page-add
                // alarm key and refreshes, confirming only refreshes, and a dismissal with neither
                // flag changes nothing.
                if (conf.cancelled) {
                    SharedPreferences.Editor editor = holder.page.preferences.edit();
                    editor.putBoolean("dicabook_pageadd_alarm", false);
                    // commit writes synchronously and returns only after the value is stored, so
                    // the flag is saved before refresh runs.
                    editor.commit();
                    holder.page.refresh();
                    return;
                }

                ConfirmationDialog confirmationDialog = (ConfirmationDialog) dialog;
                if (confirmationDialog.confirmed) {
                    holder.page.refresh();
                    return;
                }

            } return;

            case 3: {
                // Kind 3: a selection of -1 or lower is ignored. The value 100 is stored as -1 in
                // state while the grid still receives 100. For example, selection 4 sets
                // selectedIndex to 4 and calls grid.select(4), whereas selection 100 sets
                // selectedIndex to -1 and calls grid.select(100).
                int selection = ((SwatchGridDialog) dialog).selection;

                if (selection > -1) {
                    DicaBookPhotoEditActivity activity = (DicaBookPhotoEditActivity) t;
                    if (selection == 100) {
                        activity.state.selectedIndex = -1;
                    } else {
                        activity.state.selectedIndex = selection;
                    }
                    activity.grid.select(selection);
                }
            } return;

            case 4: {
                // Kind 4 puts a confirmed photo into the first free slot of the activity's page
                // grid and records it as a bookmark. Kinds 8 and 11 repeat this for the probook
                // and simplebook screens, differing only in the activity type and the code passed
                // to the follow-up BackgroundTask.
                ConfirmDialogInterface dialogInterface = (ConfirmDialogInterface) dialog;
                BackgroundTask bgTask = (BackgroundTask) t;
                DicaBookSelectImageActivity activity = (DicaBookSelectImageActivity) bgTask.activity;

                if (dialogInterface.confirmed) {
                    dialogInterface.photo.selected = true;
                    boolean found = false;

                    int row = 0;
                    int col = 0;
                    
                    // Row-major scan for the first false slot. The inner break leaves only the
                    // column loop, so the found flag is needed to stop the outer loop too. For
                    // pages [[true,true],[true,false]] the scan ends with row 1, col 1. If every
                    // slot is true, row and col stay 0.
                    for (int i = 0; i < activity.pages.size(); i++) {
                        for (int j = 0; j < activity.pages.get(i).size(); j++) {
                            if (!activity.pages.get(i).get(j))
                            {
                                row = i;
                                col = j;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                    }

                    // The bookmark stores the photo id, with startX as the grid row and startY as
                    // the column found above. pageIndex is fixed at 0 here, whereas kind 18 uses
                    // the album index.
                    BookMark bookmark = new BookMark();
                    bookmark.pageIndex = 0;
                    bookmark.bookId = dialogInterface.photo.id;
                    bookmark.checked = true;
                    bookmark.startX = row;
                    bookmark.startY = col;
                    BookMarkList.bookmarks.add(bookmark);
                    // Marking the slot true keeps the grid in step with the bookmark just added,
                    // so the next scan passes over this slot.
                    activity.pages.get(row).set(col, true);
                    boolean currentPage = true;
                    
                    // currentRow stays on the filled row while that row still has a false entry;
                    // otherwise it moves to the next row. Example: row 1 is [true,true,false], and
                    // filling col 2 leaves no false entry, so currentRow becomes 2.
                    for (int j = 0; j < activity.pages.get(row).size(); j++) {
                        if (!activity.pages.get(row).get(j))
                        {
                            activity.currentRow = row;
                            currentPage = false;
                            break;
                        }
                    }
                    if (currentPage) {
                        activity.currentRow = row + 1;
                    }
                    // The dialog's autoSelect flag decides whether the selection screen is kept
                    // open for the next pick.
                    if (dialogInterface.autoSelect) {
                        activity.keepOpen = true;
                    } else
                    {
                        activity.keepOpen = false;
                    }
                }
                // pendingCount drops on every dismissal, confirmed or declined, and then the
                // follow-up task is started with code 6. A declined photo is therefore counted as
                // handled too.
                activity.pendingCount--;
                new BackgroundTask(activity, 6).execute(new Void[0]);
            } return;

            case 5: {
                // Kind 5: on confirmation, the design update screen is replaced by the design
                // select screen for the same product. productCode is a string parsed with
                // Integer.parseInt, which throws NumberFormatException if it is not a decimal
                // integer.
                if (((ConfirmDialog) dialog).confirmed) {
                    fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity activity = (fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity) t;
                    Intent intent = new Intent(activity, fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class);
                    intent.putExtra("Product", Integer.parseInt(activity.design.productCode));
                    activity.startActivity(intent);
                    // The new screen is started before finish, and overridePendingTransition(0, 0)
                    // after finish turns off the transition animation. The load task is then
                    // cancelled and the shared bookmark list emptied, so the next design starts
                    // with no selections.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    activity.loadTask.cancel(true);
                    BookMarkList.bookmarks.clear();
                } return;
            }

            case 6: {
                // Kind 6 mirrors kind 5 for the make-product screen, cancelling makeTask instead
                // of loadTask.
                if (((ConfirmDialog) dialog).confirmed) {
                    fenralix.app.dicabook.probook.DicaBookMakeProductActivity activity = (fenralix.app.dicabook.probook.DicaBookMakeProductActivity) t;
                    Intent intent = new Intent(activity, fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class);
                    intent.putExtra("Product", Integer.parseInt(activity.design.productCode));
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    activity.makeTask.cancel(true);
                    BookMarkList.bookmarks.clear();
                } return;
            }

            case 7: {
                // Kind 7 repeats kind 2 for the probook page holder and writes the same preference
                // key.
                fenralix.app.dicabook.probook.PageHolder holder = (fenralix.app.dicabook.probook.PageHolder) t;
                ConfirmationDialog conf = (ConfirmationDialog) dialog;

                if (conf.cancelled) {
                    SharedPreferences.Editor editor = holder.page.preferences.edit();
                    editor.putBoolean("dicabook_pageadd_alarm", false);
                    editor.commit();
                    holder.page.refresh();
                    return;
                }

                ConfirmationDialog confirmationDialog = (ConfirmationDialog) dialog;
                if (confirmationDialog.confirmed) {
                    holder.page.refresh();
                    return;
                }

            } return;

            case 8: {
                // Kind 8 does the same placement as kind 4 for the probook selection screen; its
                // follow-up task gets code 12.
                ConfirmDialogInterface dialogInterface = (ConfirmDialogInterface) dialog;
                BackgroundTask bgTask = (BackgroundTask) t;
                fenralix.app.dicabook.probook.DicaBookSelectImageActivity activity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) bgTask.activity;

                if (dialogInterface.confirmed) {
                    dialogInterface.photo.selected = true;
                    boolean found = false;

                    int row = 0;
                    int col = 0;

                    for (int i = 0; i < activity.pages.size(); i++) {
                        for (int j = 0; j < activity.pages.get(i).size(); j++) {
                            if (!activity.pages.get(i).get(j))
                            {
                                row = i;
                                col = j;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                    }

                    BookMark bookmark = new BookMark();
                    bookmark.pageIndex = 0;
                    bookmark.bookId = dialogInterface.photo.id;
                    bookmark.checked = true;
                    bookmark.startX = row;
                    bookmark.startY = col;
                    BookMarkList.bookmarks.add(bookmark);
                    activity.pages.get(row).set(col, true);
                    boolean currentPage = true;

                    for (int j = 0; j < activity.pages.get(row).size(); j++) {
                        if (!activity.pages.get(row).get(j))
                        {
                            activity.currentRow = row;
                            currentPage = false;
                            break;
                        }
                    }
                    if (currentPage) {
                        activity.currentRow = row + 1;
                    }
                    if (dialogInterface.autoSelect) {
                        activity.keepOpen = true;
                    } else
                    {
                        activity.keepOpen = false;
                    }
                }
                activity.pendingCount--;
                new fenralix.app.calendar.BackgroundTask(activity, 12).execute(new Void[0]);
            } return;

            case 9: {
                if (((ConfirmDialog) dialog).confirmed) {
                    // Kinds 9 and 10 match kinds 5 and 6 for simplebook, except that the product
                    // is taken from config.product as it stands, with no string parsing.
                    fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity activity = (fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity) t;
                    Intent intent = new Intent(activity, fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class);
                    intent.putExtra("Product", activity.config.product);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    activity.loadTask.cancel(true);
                    BookMarkList.bookmarks.clear();
                } return;
            }

            case 10: {
                if (((ConfirmDialog) dialog).confirmed) {
                    fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity activity = (fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity) t;
                    Intent intent = new Intent(activity, fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class);
                    intent.putExtra("Product", activity.config.product);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    activity.makeTask.cancel(true);
                    BookMarkList.bookmarks.clear();
                } return;
            }

            case 11: {
                // Kind 11 does the same placement as kind 4 for the simplebook selection screen,
                // with follow-up code 17.
                ConfirmDialogInterface dialogInterface = (ConfirmDialogInterface) dialog;
                BackgroundTask bgTask = (BackgroundTask) t;
                fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity activity = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) bgTask.activity;

                if (dialogInterface.confirmed) {
                    dialogInterface.photo.selected = true;
                    boolean found = false;

                    int row = 0;
                    int col = 0;

                    for (int i = 0; i < activity.pages.size(); i++) {
                        for (int j = 0; j < activity.pages.get(i).size(); j++) {
                            if (!activity.pages.get(i).get(j))
                            {
                                row = i;
                                col = j;
                                found = true;
                                break;
                            }
                        }
                        if (found) break;
                    }

                    BookMark bookmark = new BookMark();
                    bookmark.pageIndex = 0;
                    bookmark.bookId = dialogInterface.photo.id;
                    bookmark.checked = true;
                    bookmark.startX = row;
                    bookmark.startY = col;
                    BookMarkList.bookmarks.add(bookmark);
                    activity.pages.get(row).set(col, true);
                    boolean currentPage = true;

                    for (int j = 0; j < activity.pages.get(row).size(); j++) {
                        if (!activity.pages.get(row).get(j))
                        {
                            activity.currentRow = row;
                            currentPage = false;
                            break;
                        }
                    }
                    if (currentPage) {
                        activity.currentRow = row + 1;
                    }
                    if (dialogInterface.autoSelect) {
                        activity.keepOpen = true;
                    } else
                    {
                        activity.keepOpen = false;
                    }
                }
                activity.pendingCount--;
                new fenralix.app.calendar.BackgroundTask(activity, 17).execute(new Void[0]);
            } return;


            case 12: {
                // Kind 12 applies only a confirmed page selection. resultCode becomes the holder's
                // index before apply is called, so apply sees the new value.
                fenralix.app.dicabook.simplebook.PageSelectDialog dialog2 = (fenralix.app.dicabook.simplebook.PageSelectDialog) dialog;

                if (dialog2.confirmed) {
                    int result = dialog2.resultCode;
                    fenralix.app.dicabook.simplebook.PageHolder holder = (fenralix.app.dicabook.simplebook.PageHolder) t;
                    holder.index = result;
                    holder.apply();
                } return;
            }

            case 13: {
                // Kinds 13, 14 and 16 simply close their screen when the ConfirmDialog2 is
                // confirmed.
                if (((ConfirmDialog2) dialog).confirmed) {
                    FrameMainActivity activity = (FrameMainActivity) t;
                    activity.finish();
                } return;
            }

            case 14: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    LayoutMainActivity activity = (LayoutMainActivity) t;
                    activity.finish();
                } return;
            }

            // Returns the sticker and its position to the caller with Activity.RESULT_OK.
            case 15: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    StickerDetailActivity detail = (StickerDetailActivity) t;
                    Intent intent = new Intent();
                    intent.putExtra("STICKER", detail.sticker);
                    intent.putExtra("POS", detail.position);
                    detail.setResult(Activity.RESULT_OK, intent);
                    detail.finish();
                } return;
            }

            case 16: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    StickerMainActivity activity = (StickerMainActivity) t;
                    activity.finish();
                }
                       return;
            }

            case 17: {
                // Kind 17 reads a choice with three handled values. 0 goes to the cart and closes
                // the screen, 1 opens photo reselection, and 2 restarts four-cut selection; any
                // other value does nothing.
                int choice = ((DeliveryChoiceDialog) dialog).choice;
                BackgroundTask bgTask = (BackgroundTask) t;
                FourCutPhotoSettingActivity activity = (FourCutPhotoSettingActivity) bgTask.activity;

                switch (choice) {
                    case 0:
                        Intent cartIntent = new Intent(activity, CartActivity.class);
                        activity.startActivity(cartIntent);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                        break;

                    case 1:
                        // Choice 1 keeps this activity open and waits for a result under request
                        // code 12. It passes the current photo count as IMG_COUNT and CHANGE_PHOTO
                        // as true, after resetting startTime to 0 and clearing the bookmark list.
                        activity.startTime = 0;
                        BookMarkList.bookmarks.clear();
                        Intent intent = new Intent(activity, SelectMainActivity.class);
                        intent.putExtra("IMG_COUNT", activity.session.photos.size());
                        intent.putExtra("CHANGE_PHOTO", true);
                        activity.startActivityForResult(intent, 12);
                        break;

                    case 2:
                        // Choice 2 clears the bookmarks and finishes without calling
                        // overridePendingTransition, unlike choice 0.
                        BookMarkList.bookmarks.clear();
                        activity.startActivity(new Intent(activity, FourCutSelectActivity.class));
                        activity.finish();
                        break;

                    default:
                        break;
                } return;
            }

            case 18: {
                // Kind 18 is the gallery form of kind 4's placement. The slot comes from findFreeX
                // and findFreeY rather than a local scan, and the bookmark's pageIndex is the
                // activity's albumIndex.
                ConfirmDialogInterface dialogInterface = (ConfirmDialogInterface) dialog;
                BackgroundTask bgTask = (BackgroundTask) t;
                GalleryActivity activity = (GalleryActivity) bgTask.activity;

                if (dialogInterface.confirmed) {
                    dialogInterface.photo.selected = true;
                    // useCount goes up only when the activity is locked; otherwise the photo is
                    // just marked selected.
                    if (activity.locked) {
                        dialogInterface.photo.useCount++;
                    }

                    BookMark bookmark = new BookMark();
                    bookmark.pageIndex = activity.albumIndex;
                    bookmark.bookId = dialogInterface.photo.id;
                    bookmark.checked = true;
                    bookmark.startX = activity.findFreeX();
                    bookmark.startY = activity.findFreeY();

                    BookMarkList.bookmarks.add(bookmark);
                    // startX and startY index the page grid as row then column, the same order
                    // kind 4 uses when filling it.
                    activity.pages.get(bookmark.startX).set(bookmark.startY, true);
                    if (dialogInterface.autoSelect) {
                        activity.keepOpen = true;
                    } else {
                        activity.keepOpen = false;
                    }
                }

                // As in kind 4, pendingCount drops on every dismissal, and the follow-up task with
                // code 25 runs whether or not the photo was taken.
                activity.pendingCount--;
                new BackgroundTask(activity, 25).execute(new Void[0]);
            } return;

            case 19: {
                ConfirmDialogInterface dialogInterface = (ConfirmDialogInterface) dialog;
                // Kind 19 is a calendar form in which no grid slot is reserved. keepOpen is copied
                // from autoSelect before the branch, so it changes even when the photo is
                // declined.
                CalendarLoadingTask task = (CalendarLoadingTask) t;
                GalleryActivity activity = (GalleryActivity) task.activity;

                activity.keepOpen = dialogInterface.autoSelect;


                if (dialogInterface.confirmed) {
                    dialogInterface.photo.selected = true;
                    dialogInterface.photo.useCount++;

                    BookMark bookmark = new BookMark();
                    bookmark.pageIndex = activity.albumIndex;
                    bookmark.bookId = dialogInterface.photo.id;
                    bookmark.checked = true;
                    BookMarkList.bookmarks.add(bookmark);
                    // On confirmation, total is set to the bookmark list size; on decline it goes
                    // up by one instead. Example: after a confirm brings the list from 3 to 4
                    // entries, total becomes 4, while a decline with total at 3 also makes it 4.
                    activity.total = BookMarkList.bookmarks.size();
                } else {
                    activity.total++;
                }

                // The next CalendarLoadingTask is told whether this photo was confirmed.
                new CalendarLoadingTask(activity, dialogInterface.confirmed).execute(new Void[0]);
            } return;

            case 20: {
                // InstagramBook cart dialog
                DismissHandler handler = (DismissHandler) t;

                // Kind 20: t is the kind 21 handler, so its target is the CoverHolder. The cover
                // activity is reached through handler.target each time and is sent to the cart
                // only if its started flag is set.
                if (((InstagramBookCoverActivity) ((CoverHolder) handler.target).activity).started) {
                    InstagramBookCoverActivity activity = (InstagramBookCoverActivity)
                            ((CoverHolder) handler.target).activity;
                    Intent cartIntent = new Intent(activity, CartActivity.class);
                    ((InstagramBookCoverActivity)
                            ((CoverHolder) handler.target).activity)
                            .startActivity(cartIntent);
                    ((InstagramBookCoverActivity)
                            ((CoverHolder) handler.target).activity).finish();
                    ((InstagramBookCoverActivity)
                            ((CoverHolder) handler.target).activity).overridePendingTransition(0, 0);
                }
            } return;

            case 21: {
                // InstagramBook InfoDialog
                fenralix.app.ixritra.InfoDialog infoDialog = (fenralix.app.ixritra.InfoDialog) dialog;
                // Kind 21: a declined dialog leads to the cart when the activity's started flag is
                // set, and a confirmed one opens a second InfoDialog instead.
                CoverHolder coverHolder = (CoverHolder) t;
                InstagramBookCoverActivity activity = (InstagramBookCoverActivity) coverHolder.activity;

                // When confirmed, a second InfoDialog is chained with a download message. Its
                // dismiss handler is this handler under kind 20, so closing it can go on to the
                // cart.
                if (infoDialog.confirmed) {
                    String name = androidx.concurrent.futures.a_2.m(new StringBuilder(), activity.theme.name,
                            " 테마를 다운로드 합니다.");

                    // The second dialog receives the activity, its theme, the message built above
                    // and the current state index.
                    int index = activity.state.index;

                    fenralix.app.ixritra.InfoDialog dialog2 =
                            new fenralix.app.ixritra.InfoDialog(activity);

                    dialog2.context = activity;
                    dialog2.theme = activity.theme;
                    dialog2.message = name;
                    dialog2.index = index;

                    dialog2.show();
                    // The listener is attached right after show, so it runs when the second dialog
                    // is later dismissed. Passing this handler as the target lets kind 20 reach
                    // the CoverHolder through its target field.
                    dialog2.setOnDismissListener(new DismissHandler(this, 20));
                } else if (activity.started) {
                    activity.startActivity(new Intent(activity, CartActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            } return;

            case 22: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    // Kind 22: on confirmation, the curl view is replaced by the cover screen. It
                    // passes the book and fromCart flag along, with FromCurl set to true.
                    InstagramBookCurlActivity activity = (InstagramBookCurlActivity) t;
                    Intent intent = new Intent(activity, InstagramBookCoverActivity.class);
                    intent.putExtra("instagrambook", activity.book);
                    intent.putExtra("FromCurl", true);
                    intent.putExtra("FromCart", activity.fromCart);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } return;

            }

            case 23: {
                // Kind 23 checks CartMoveDialog.moved rather than a confirmed flag, and reaches
                // the activity through the BackgroundTask's activity field.
                if (((CartMoveDialog) dialog).moved) {
                    BackgroundTask bgTask = (BackgroundTask) t;
                    InstagramBookCurlActivity activity = (InstagramBookCurlActivity) bgTask.activity;
                    activity.startActivity(new Intent(activity, CartActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } return;
            }

            case 24: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    InstagramBookMakeProcessActivity activity = (InstagramBookMakeProcessActivity) t;
                    // Kind 24 calls cancel(true) on the running make task before finishing the
                    // screen.
                    activity.task.cancel(true);
                    activity.finish();
                }
                return;
            }

            case 25: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    InstagramBookThemeDetailViewActivity activity = (InstagramBookThemeDetailViewActivity) t;
                    // Kind 25: on confirmation, the theme's row is deleted from
                    // INSTAGRAMBOOK_THEME_INFO, matched by its id through the idx=? placeholder,
                    // and the helper is closed right after.
                    ThemeDbHelper helper = new ThemeDbHelper(activity, "PUBLOGPHOTO_THEME", null, 2, 6);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    db.delete("INSTAGRAMBOOK_THEME_INFO", "idx=?", new String[]{String.valueOf(activity.theme.id)});
                    helper.close();

                    ThemeInfo item = activity.theme;

                    // The in-memory theme is reset to state 3 with progress 0. The download button
                    // is set back to white text, and the progress bar and delete button are
                    // hidden, so the screen matches the deleted record.
                    item.state = 3;
                    item.progress = 0;

                    ((Button) activity.findViewById(R.id.download)).setText("다운로드");
                    ((Button) activity.findViewById(R.id.download)).setTextColor(Color.WHITE);

                    ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(View.GONE);
                    ((ImageButton) activity.findViewById(R.id.delete)).setVisibility(View.GONE);
                }
                return;
            }

            case 26: {
                if (((ConfirmDialog2) dialog).confirmed) {
                    InstagramBookThemeMainActivity activity = (InstagramBookThemeMainActivity) t;
                    // Kind 26 cancels each theme task in the activity's list that is not already
                    // cancelled, allowing interruption, and then closes the screen. The
                    // isCancelled check skips tasks that were cancelled before.
                    Iterator iterator = activity.tasks.iterator();
                    while (iterator.hasNext()) {
                        ThemeTask task = (ThemeTask) iterator.next();
                        if (!task.isCancelled()) {
                            task.cancel(true);
                        }
                    }
                    activity.finish();
                }
                return;
            }

            case 27: {
                if (((ConfirmDialog) dialog).confirmed) {
                    // Kind 27: the cart flag picks the destination. Only the path back to design
                    // select passes the product and empties the shared bookmark list.
                    KidsBookEditActivity activity = (KidsBookEditActivity) t;
                    if (activity.cart) {
                        activity.startActivity(new Intent(activity, CartActivity.class));
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        Intent intent = new Intent(activity, KidsBookDesignSelectActivity.class);
                        intent.putExtra("Product", activity.config.product);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                        BookMarkList.bookmarks.clear();
                    }
                }
                return;
            }

            case 28: {
                if (((CartMoveDialog) dialog).moved) {
                    // Kind 28 works like kind 23, except that the activity is the
                    // DesignSelectHost's owner.
                    DesignSelectHost host = (DesignSelectHost) t;
                    KidsBookEditActivity activity = (KidsBookEditActivity) host.owner;
                    activity.startActivity(new Intent(activity, CartActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                return;
            }

            default: {
                // Any kind outside 0 to 28 lands here and expects a ConfirmDialog2 with a
                // KidsBookMakeProductActivity target. On confirmation, the load task is cancelled
                // and the design select screen is opened with no product extra.
                if (((ConfirmDialog2) dialog).confirmed) {
                    KidsBookMakeProductActivity activity = (KidsBookMakeProductActivity) t;
                    activity.loadTask.cancel(true);
                    activity.startActivity(new Intent(activity, KidsBookDesignSelectActivity.class));
                    activity.finish();
                }
                return;
            }

        }
    }
}

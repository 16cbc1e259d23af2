/*
 * Acts as one shared dismiss listener that runs a different follow-up for each dialog, chosen by
 * the case number fixed at construction. onDismiss switches on that number and casts both the
 * stored target and the dismissed dialog to the types that case expects. Most branches then read a
 * result flag the dialog set, such as confirmed, moved, changed or selection. Confirmed paths
 * mostly launch another screen, save version strings to preferences, finish the current activity
 * or cancel its background tasks, and many also empty the shared static BookMarkList. A target or
 * dialog of the wrong type for the number ends in a ClassCastException, and any number outside
 * 0–28 falls to the last branch.
 */
package fenralix.app.listeners;

import app.aluminum.AluminumDialog;

import app.bigprint.BigPrintDialog;

import app.book.BookMark;
import app.book.BookMarkList;

import app.common.DicaBookDismissHandler;
import fenralix.app.fourcut.FourCutTask;

import app.delivery.CartMoveDialog;
import app.delivery.ConfirmDialog;
import app.delivery.ConfirmDialog2;
import app.delivery.ConfirmDialog3;
import app.delivery.ConfirmDialogInterface;
import app.delivery.RejectDialog;
import app.delivery.SingleChoiceDialog;
import app.delivery.ToggleConfirmDialog;

import app.mask.MaskConfirmDialog;

import app.question.QuestionPrefHolder;

import app.selection.CalendarLoadingTask;
import app.selection.DiagonalDialog;
import app.selection.PhotoFrameTask;
import app.selection.ThumbnailCopyTask;

import util.AppUtils;
import app.util.MaskUploadTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.TextView;

import com.nhn.android.naverlogin.ui.OAuthLoginDialogMng;

import java.util.ArrayList;
import java.util.Iterator;

import fenralix.app.ActivityClickListener;
import fenralix.app.CartActivity;
import fenralix.app.CartPaymentActivity;
import fenralix.app.HomeWebInterface;
import fenralix.app.LogoActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.OrderDetailActivity;
import fenralix.app.OrderDetailHolder;
import fenralix.app.PcmsCloseTask;
import fenralix.app.QuestionListActivity;
import fenralix.app.QuestionListHolder;
import fenralix.app.R;
import fenralix.app.VersionCheckTask;
import fenralix.app.aluminum.AluminumFrameDesignSelectActivity;
import fenralix.app.apparel.ApparelDismissHandler;
import fenralix.app.apparel.ApparelEditActivity;
import fenralix.app.apparel.ApparelPageSlot;
import fenralix.app.apparel.ApparelPhotoEditActivity;
import fenralix.app.bigprint.BigPrintDesignSelectActivity;
import fenralix.app.calendar.CalPhotoSelectMainActivity;
import fenralix.app.calendar.CalendarCoverActivity;
import fenralix.app.calendar.CalendarCurlActivity;
import fenralix.app.calendar.CalendarCurlHolder;
import fenralix.app.calendar.CalendarPhotoManageActivity;
import fenralix.app.calendar.CalendarPhotoManageHolder;
import fenralix.app.calendar.CalendarSelectDialog;
import fenralix.app.calendar.CalendarSelectLargeActivity;
import fenralix.app.calendar.CalendarThemeDetailActivity;
import fenralix.app.calendar.CalendarThemeMainActivity;
import fenralix.app.calendar.CalendarThemeTask;
import fenralix.app.calendar.CanvasFrameTask;
import fenralix.app.canvas.CanvasFrameDesignSelectActivity;
import fenralix.app.canvas.CanvasFrameEditActivity;
import fenralix.app.canvas.CanvasFrameMakeProductActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.diagonal.DiagonalFrameDesignSelectActivity;
import fenralix.app.dicabook.DicaBookDesignSelectActivity;
import fenralix.app.dicabook.DicaBookDesignUpdateActivity;
import fenralix.app.dicabook.DicaBookEditActivity;
import fenralix.app.dicabook.DicaBookHolder;
import fenralix.app.dicabook.DicaBookMakeProductActivity;
import fenralix.app.dicabook.DicaBookPage;
import fenralix.app.download.DownloadState;
import fenralix.app.fourcut.FourCutSelectActivity;
import fenralix.app.fourcut.FourCutSelectDialog;
import fenralix.app.mask.MaskSelectImageActivity;
import fenralix.app.metalframe.MetalFrameDesignSelectActivity;
import fenralix.app.metalframe.MetalFrameSelectDialog;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.SwatchGridDialog;
import fenralix.app.photoframe.PhotoFrameDialog;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.photoprint.PhotoInfo;

public final class DialogDismissHandler
implements DialogInterface.OnDismissListener {
  // 분기 번호
  public final int caseId;

  // 처리 대상 객체
  public final Object target;

  // 생성자
  public DialogDismissHandler(Object target, int caseId) {
    // Both fields are final, so an instance always serves the same case with the same target, and
    // a dialog that needs a different follow-up needs its own handler.
    this.caseId = caseId;
    this.target = target;
  }

  // 이벤트 처리
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Each case casts dialogInterface to a specific dialog subclass, and the dialog must have
    // stored its result flag before it closes, because the flag is read only here.
    switch (this.caseId) {
      // OAuthLoginDialogMng.java
      case 0: {
        var manager = (OAuthLoginDialogMng) this.target;
        // Runs however the dialog was closed, because no result flag is read in this case.
        manager.a = null;
        break;
      }
      // CartPaymentActivity.java
      case 1: {
        var activity = (CartPaymentActivity) this.target;
        // Payment mode 2 gives pay code 1 with the flag cleared, and every other mode gives pay
        // code 11 with the flag set. refreshPayment is called after both fields change in either
        // case.
        if (activity.paymentMode == 2) {
          activity.orderInfo.payCode = 1;
          activity.paymentFlag = false;
        } else {
          activity.orderInfo.payCode = 11;
          activity.paymentFlag = true;
        }
        activity.refreshPayment();
        break;
      }
      // ActivityClickListener.java
      case 2: {
        // Same mapping as case 1, but the payment activity is reached through the click listener's
        // activity field.
        var activity = ((ActivityClickListener) this.target).activity;
        if (activity.paymentMode == 2) {
          activity.orderInfo.payCode = 1;
          activity.paymentFlag = false;
        } else {
          activity.orderInfo.payCode = 11;
          activity.paymentFlag = true;
        }
        activity.refreshPayment();
        break;
      }
      // LogoActivity.java
      case 3: {
        var activity = (LogoActivity) this.target;
        // Any kind of dismissal moves on, because there is no confirm check in this case.
        activity.goNext();
        break;
      }
      // 장바구니 이동 또는 뒤로 가기 다이얼로그 핸들러
      case 4: {
        var dialog = (ConfirmDialog) dialogInterface;
        if (dialog.confirmed) {
          var activity = (MainHomeActivity) this.target;
          // openCartOnDismiss decides between opening the cart and stepping back in the web view
          // history.
          if (activity.openCartOnDismiss) {
            Intent intent = new Intent(activity, CartActivity.class);
            activity.startActivity(intent);
            // Both request flags are cleared after the launch, so a later confirmation takes the
            // history branch instead of opening the cart again.
            activity.openCartOnDismiss = false;
            activity.cartRequested = false;
            activity.overridePendingTransition(0, 0);
          } else {
            WebBackForwardList list = activity.webView.copyBackForwardList();
            // Jumps back to history entry 1, not entry 0. With a current index of 4, steps is 3
            // and goBackOrForward(-3) lands on entry 1. At index 0 or 1 the history is left alone
            // and menu 1 is selected instead.
            if (list.getCurrentIndex() > 1) {
              int steps = list.getCurrentIndex() - 1;
              activity.webView.goBackOrForward(-steps);
            } else {
              activity.selectMenu(1);
            }
          }
        }

        break;
      }
      // MaskUploadTask.java
      case 5: {
        var dialog = (MaskConfirmDialog) dialogInterface;
        if (dialog.confirmed) {
          var task = (MaskUploadTask) this.target;
          var webInterface = (HomeWebInterface) task.owner;
          MainHomeActivity home = webInterface.homeActivity;
          // Both versions from the task are saved under the local mask version keys before the
          // select screen opens.
          AppUtils.putPreference(home, "mask_config_local_version", task.configVersion);
          home = webInterface.homeActivity;
          AppUtils.putPreference(home, "mask_layout_local_version", task.layoutVersion);
          MainHomeActivity context = webInterface.homeActivity;
          Intent intent = new Intent(context, MaskSelectImageActivity.class);
          // productCode is held as a plain Object and must be a String here, or the cast throws.
          intent.putExtra("ProductCode", (String) task.productCode);
          webInterface.homeActivity.startActivity(intent);
          // startActivity only queues the launch, so the shared bookmark list is already empty
          // when the new screen is created, even though it is cleared afterwards.
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // DiagonalDialog
      case 6: {
        var dialog = (DiagonalDialog) dialogInterface;
        if (dialog.confirmed) {
          var task = (VersionCheckTask) this.target;
          var holder = task.holder;
          MainHomeActivity home = holder.homeActivity;
          // The task's updatedVersion becomes the stored diagonal version. The design select
          // screen then opens and the bookmarks are cleared, as in case 5.
          AppUtils.putPreference(home, "diagonal_local_version", task.updatedVersion);
          home = holder.homeActivity;
          Intent intent = new Intent(home, DiagonalFrameDesignSelectActivity.class);
          holder.homeActivity.startActivity(intent);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // MetalFrameSelectDialog
      case 7: {
        var dialog = (MetalFrameSelectDialog) dialogInterface;
        if (dialog.confirmed) {
          // The target here is a CalendarLoadingTask whose owner must be the HomeWebInterface. The
          // metal frame screen is started without extras.
          var task = (CalendarLoadingTask) this.target;
          var webInterface = (HomeWebInterface) task.owner;
          MainHomeActivity home = webInterface.homeActivity;
          Intent intent = new Intent(home, MetalFrameDesignSelectActivity.class);
          webInterface.homeActivity.startActivity(intent);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // FourCutSelectDialog.java
      case 8: {
        var dialog = (FourCutSelectDialog) dialogInterface;
        if (dialog.confirmed) {
          // Same flow as case 7, but with a FourCutTask target and the four-cut select screen.
          var task = (FourCutTask) this.target;
          var webInterface = (HomeWebInterface) task.owner;
          MainHomeActivity home = webInterface.homeActivity;
          Intent intent = new Intent(home, FourCutSelectActivity.class);
          webInterface.homeActivity.startActivity(intent);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // BigPrintDialog.java
      case 9: {
        var dialog = (BigPrintDialog) dialogInterface;
        if (dialog.confirmed) {
          var task = (CalendarLoadingTask) this.target;
          var webInterface = (HomeWebInterface) task.owner;
          MainHomeActivity home = webInterface.homeActivity;
          Intent intent = new Intent(home, BigPrintDesignSelectActivity.class);
          String productKey = (String) task.productKey;
          // The product key picks the Product extra: a1 gives 0, a2 gives 1 and a3 gives 2. Any
          // other key starts the screen with no Product extra, and a null key throws on equals.
          if (productKey.equals("big_print_a1_make")) {
            intent.putExtra("Product", 0);
          } else if (productKey.equals("big_print_a2_make")) {
            intent.putExtra("Product", 1);
          } else if (productKey.equals("big_print_a3_make")) {
            intent.putExtra("Product", 2);
          }

          webInterface.homeActivity.startActivity(intent);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // PhotoFrameDialog.java
      case 10: {
        var dialog = (PhotoFrameDialog) dialogInterface;
        // A confirmation is ignored while the static DownloadState.isDownloading flag is set, so
        // the frame screen never opens during a download.
        if (dialog.confirmed && !DownloadState.isDownloading) {
          var task = (PhotoFrameTask) this.target;
          var webInterface = (HomeWebInterface) task.owner;
          Intent intent = new Intent(webInterface.homeActivity, PhotoFrameMainActivity.class);
          intent.putExtra("FRAME_TYPE", (String) task.frameType);
          BookMarkList.bookmarks.clear();
          webInterface.homeActivity.startActivity(intent);
        }

        break;
      }
      // AluminumDialog.java
      case 11: {
        var dialog = (AluminumDialog) dialogInterface;
        if (dialog.confirmed) {
          var task = (VersionCheckTask) this.target;
          var holder = task.holder;
          MainHomeActivity home = holder.homeActivity;
          // Mirrors case 6, using the aluminum version key and the aluminum design screen.
          AppUtils.putPreference(home, "aluminum_local_version", task.updatedVersion);
          home = holder.homeActivity;
          Intent intent = new Intent(home, AluminumFrameDesignSelectActivity.class);
          holder.homeActivity.startActivity(intent);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // ConfirmDialog3.java
      case 12: {
        var dialog = (ConfirmDialog3) dialogInterface;
        if (dialog.confirmed) {
          // The cart is opened from the context stored in the task, and no activity is finished
          // here.
          Context context = ((PcmsCloseTask) this.target).context;
          Intent intent = new Intent(context, CartActivity.class);
          context.startActivity(intent);
        }

        break;
      }
      // OrderDetailActivity.java
      case 13: {
        var dialog = (ConfirmDialog2) dialogInterface;
        if (dialog.confirmed) {
          OrderDetailActivity activity = ((OrderDetailHolder) this.target).activity;
          // Runs only on confirmation. A new task is built each time because an AsyncTask instance
          // may be executed only once.
          new ThumbnailCopyTask(activity, 15).execute(new Void[0]);
        }

        break;
      }
      // QuestionListActivity 목록 개수 선택
      case 14: {
        var dialog = (SingleChoiceDialog) dialogInterface;
        // Nothing is reloaded unless the dialog reports changed. The selected index then becomes
        // listMode.
        if (dialog.changed) {
          var activity = ((QuestionListHolder) this.target).activity;
          activity.listMode = dialog.selected;
          // Mode 0 labels the count as the last 5 orders, mode 1 as the last 10, and any other
          // index as show all. Every branch then hides the empty and more views, shows both
          // loading views and clears loaded.
          if (activity.listMode == 0) {
            ((TextView) activity.findViewById(R.id.question_count)).setText("최근 주문 5건");
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.moreView.setVisibility(View.GONE);
            activity.moreLoadingView.setVisibility(View.VISIBLE);
            activity.loaded = false;
          } else if (activity.listMode == 1) {
            ((TextView) activity.findViewById(R.id.question_count)).setText("최근 주문 10건");
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.moreView.setVisibility(View.GONE);
            activity.moreLoadingView.setVisibility(View.VISIBLE);
            activity.loaded = false;
          } else {
            ((TextView) activity.findViewById(R.id.question_count)).setText("모두 보기");
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.moreView.setVisibility(View.GONE);
            activity.moreLoadingView.setVisibility(View.VISIBLE);
            activity.loaded = false;
          }

          // Old rows are removed before the new task starts, so the container is empty for the new
          // mode.
          activity.listLayout.removeAllViews();
          new ThumbnailCopyTask(activity).execute(new Void[0]);
        }

        break;
      }
      // QuestionListActivity 안내 설정 해제
      case 15: {
        var dialog = (ToggleConfirmDialog) dialogInterface;
        if (dialog.confirmed) {
          var holder = (QuestionPrefHolder) this.target;
          var activity = (QuestionListActivity) holder.owner;
          // Writes false into the private fenralix_photo preferences. commit writes synchronously
          // on this thread, rather than in the background as apply would.
          SharedPreferences prefs = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("pref_info_order_prepare", false);
          editor.commit();
        }

        break;
      }
      // ApparelEditActivity 빈 사진틀 확인 또는 장바구니 이동
      case 16: {
        var dialog = (CartMoveDialog) dialogInterface;
        var moveToCart = dialog.moved;
        // The target is a FourCutTask whose owner must be the ApparelEditActivity. The activity is
        // resolved before the branch because both paths use it.
        var activity = (ApparelEditActivity) ((FourCutTask) this.target).owner;
        if (!moveToCart) {
          // 빈 사진틀이 있는 첫 페이지를 찾는다
          int pageIndex = -1;
          // The labelled break leaves both loops at the first null photo. For example, if page 0
          // is full and page 1 has slot 2 empty, pageIndex is 1. If no slot is empty, pageIndex
          // stays -1 and no dialog is shown.
          BreakOut:
          for (int page = 0; page < ApparelEditActivity.pages.size(); ++page) {
            for (int slot = 0; slot < ((ApparelPageSlot) ApparelEditActivity.pages.get(page)).photos.size(); ++slot) {
              if (((ApparelPageSlot) ApparelEditActivity.pages.get(page)).photos.get(slot) == null) {
                pageIndex = page;
                break BreakOut;
              }
            }
          }

          if (pageIndex != -1) {
            Dialog confirmDialog = new ConfirmDialog(activity, "빈사진틀이 있습니다.\n해당 페이지로 이동할까요?", "예", "아니오");
            // The follow-up dialog's dismiss is handled by ApparelDismissHandler, which receives
            // this handler, the page that was found and the value 2.
            confirmDialog.setOnDismissListener(new ApparelDismissHandler(this, pageIndex, 2));
            confirmDialog.show();
          }

          // Returning here skips the cart launch below, which runs only when the dialog chose to
          // move to the cart.
          return;
        }

        Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        break;
      }
      // ApparelPhotoEditActivity 선택 결과 적용
      case 17: {
        var dialog = (SwatchGridDialog) dialogInterface;
        int selectedIndex = dialog.selection;
        // A selection of -1 means nothing was picked, and everything is left unchanged. A
        // selection of 100 is stored as optionIndex -1, but the preview still receives the raw
        // 100. Other values pass through unchanged, so 3 gives optionIndex 3 and setOption(3).
        if (selectedIndex > -1) {
          var activity = (ApparelPhotoEditActivity) this.target;
          if (selectedIndex == 100) {
            activity.photoItem.optionIndex = -1;
          } else {
            activity.photoItem.optionIndex = selectedIndex;
          }

          activity.previewView.setOption(selectedIndex);
        }

        break;
      }
      // CalPhotoSelectMainActivity.java
      case 18: {
        var dialog = (RejectDialog) dialogInterface;
        // Continues only when the dialog exists and was not cancelled.
        if (dialog != null && !dialog.cancelled) {
          var activity = (CalPhotoSelectMainActivity) this.target;
          activity.continueSelection();
        }

        break;
      }
      // CalendarCoverActivity
      case 19: {
        var dialog = (CalendarSelectDialog) dialogInterface;
        var confirmed = dialog.confirmed;
        var activity = (CalendarCoverActivity) this.target;
        // Confirming sets step 10 and posts message 0 to the activity's handler after 100 ms.
        // Declining clears the shared ColorPalette items, restarts the large calendar selection
        // with the current calendar type and finishes this screen without a transition.
        if (confirmed) {
          activity.calendarInfo.step = 10;
          activity.handler.sendEmptyMessageDelayed(0, 100L);
        } else {
          ColorPalette.items.clear();
          Intent intent = new Intent(activity, CalendarSelectLargeActivity.class);
          intent.putExtra("cal_type", activity.calendarInfo.calendarType);
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
        }

        break;
      }
      // CalendarCurlActivity
      case 20: {
        var dialog = (CartMoveDialog) dialogInterface;
        var moveToCart = dialog.moved;
        // Only a move to the cart does anything; otherwise the dialog just closes and the curl
        // screen stays open.
        if (moveToCart) {
          CalendarCurlActivity activity = ((CalendarCurlHolder) this.target).activity;
          Intent intent = new Intent(activity, CartActivity.class);
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
        }

        break;
      }
      // CalendarPhotoManageActivity.java
      case 21: {
        var dialog = (ConfirmDialog2) dialogInterface;
        if (dialog.confirmed) {
          CalendarPhotoManageActivity activity = ((CalendarPhotoManageHolder) this.target).activity;
          // The reordered list replaces the pages only when both lists have the same size. On a
          // size mismatch the confirmation does nothing and the screen stays open. On a match the
          // whole ixritra object is returned serialized under REORDER_IXRITRA with RESULT_OK.
          if (activity.ixritra.pages.size() == activity.reorderedPages.size()) {
            activity.ixritra.pages = activity.reorderedPages;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("REORDER_IXRITRA", activity.ixritra);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
          }
        }

        break;
      }
      // CalendarThemeDetailActivity.java
      case 22: {
        var dialog = (ConfirmDialog2) dialogInterface;
        if (dialog.confirmed) {
          var activity = (CalendarThemeDetailActivity) this.target;
          AsyncTask loadTask = activity.loadTask;
          if (loadTask != null) {
            // A still-running load is cancelled, with interruption allowed, before the screen
            // closes. A null loadTask is skipped.
            loadTask.cancel(true);
          }

          Intent intent = new Intent();
          intent.putExtra("theme", activity.theme);
          intent.putExtra("POS", activity.position);
          intent.putExtra("changed", activity.changed);
          // Cancelled, but theme, position and the changed flag are still returned.
          activity.setResult(Activity.RESULT_CANCELED, intent);
          activity.finish();
        }

        break;
      }
      // CalendarThemeMainActivity.java
      case 23: {
        var dialog = (ConfirmDialog2) dialogInterface;
        if (dialog.confirmed) {
          var activity = (CalendarThemeMainActivity) this.target;
          // Each theme task that is not already cancelled is cancelled with interruption before
          // the screen finishes.
          Iterator iterator = activity.tasks.iterator();
          while (iterator.hasNext()) {
            AsyncTask task = (CalendarThemeTask) iterator.next();
            if (task.isCancelled()) {
              continue;
            }

            task.cancel(true);
          }

          activity.finish();
        }

        break;
      }
      // CanvasFrameEditActivity.java
      case 24: {
        var dialog = (CartMoveDialog) dialogInterface;
        var moveToCart = dialog.moved;
        if (moveToCart) {
          // Same cart move as case 20, but the activity is the owner of a CanvasFrameTask target.
          var activity = (CanvasFrameEditActivity) ((CanvasFrameTask) this.target).owner;
          Intent intent = new Intent(activity, CartActivity.class);
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
        }

        break;
      }
      // CanvasFrameMakeProductActivity.java
      case 25: {
        var dialog = (ConfirmDialog) dialogInterface;
        if (dialog.confirmed) {
          var activity = (CanvasFrameMakeProductActivity) this.target;
          // The Product extra is the current product type, so the design select screen reopens for
          // the same product. The load task is cancelled after finish, and the bookmarks are
          // emptied.
          Intent intent = new Intent(activity, CanvasFrameDesignSelectActivity.class);
          intent.putExtra("Product", activity.product.productType);
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
          activity.loadTask.cancel(true);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // CanvasFrameSelectImageActivity.java
      case 26: {
        var dialog = (ConfirmDialogInterface) dialogInterface;
        var selected = dialog.confirmed;
        var activity = (CanvasFrameSelectImageActivity) ((CanvasFrameTask) this.target).owner;
        if (selected) {
          // 아직 채워지지 않은 첫 자리를 찾는다 (없으면 0, 0)
          int row = 0;
          int column = 0;
          BreakOut:
          for (int i = 0; i < activity.slotFilled.size(); ++i) {
            for (int j = 0; j < ((ArrayList) activity.slotFilled.get(i)).size(); ++j) {
              if (!(Boolean) ((ArrayList) activity.slotFilled.get(i)).get(j)) {
                row = i;
                column = j;
                break BreakOut;
              }
            }
          }

          // The dialog carries the chosen photo. It is marked selected and recorded as a bookmark,
          // with pageIndex holding the product code, bookId the photo id, and startX and startY
          // the row and column found above. For example, slotFilled [[true,false]] gives row 0 and
          // column 1, and that slot becomes true.
          PhotoInfo photoInfo = dialog.photo;
          photoInfo.selected = true;
          BookMark mark = new BookMark();
          mark.pageIndex = activity.productCode;
          mark.bookId = photoInfo.id;
          mark.checked = true;
          mark.startX = row;
          mark.startY = column;
          BookMarkList.bookmarks.add(mark);
          ((ArrayList) activity.slotFilled.get(row)).set(column, true);
          // continueSelect copies the dialog's choice, whether it is true or false.
          if (dialog.continueSelect) {
            activity.continueSelect = true;
          } else {
            activity.continueSelect = false;
          }
        }

        // These two steps run whether or not a photo was selected: the pending count always drops
        // by one, and a new CanvasFrameTask with the value 4 always starts.
        activity.pendingCount--;
        new CanvasFrameTask(activity, 4).execute(new Void[0]);
        break;
      }
      // DicaBookDesignUpdateActivity.java
      case 27: {
        var dialog = (ConfirmDialog) dialogInterface;
        if (dialog.confirmed) {
          var activity = (DicaBookDesignUpdateActivity) this.target;
          Intent intent = new Intent(activity, DicaBookDesignSelectActivity.class);
          // productCode is parsed as an int for the Product extra. A non-numeric code throws
          // NumberFormatException before any screen change.
          intent.putExtra("Product", Integer.parseInt(activity.design.productCode));
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
          activity.loadTask.cancel(true);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
      // DicaBookEditActivity.java
      case 28: {
        var dialog = (CartMoveDialog) dialogInterface;
        var moveToCart = dialog.moved;
        DicaBookEditActivity activity = ((DicaBookHolder) this.target).activity;
        // Same empty-frame search as case 16, but over DicaBookEditActivity's static pages, and
        // DicaBookDismissHandler handles the follow-up dialog. Here the cart launch sits in an
        // else branch instead of after a return.
        if (!moveToCart) {
          // 빈 사진틀이 있는 첫 페이지를 찾는다
          int pageIndex = -1;
          BreakOut:
          for (int page = 0; page < DicaBookEditActivity.pages.size(); ++page) {
            for (int slot = 0; slot < ((DicaBookPage) DicaBookEditActivity.pages.get(page)).photos.size(); ++slot) {
              if (((DicaBookPage) DicaBookEditActivity.pages.get(page)).photos.get(slot) == null) {
                pageIndex = page;
                break BreakOut;
              }
            }
          }

          if (pageIndex != -1) {
            Dialog confirmDialog = new ConfirmDialog(activity, "빈사진틀이 있습니다.\n해당 페이지로 이동할까요?", "예", "아니오");
            confirmDialog.setOnDismissListener(new DicaBookDismissHandler(this, pageIndex, 2));
            confirmDialog.show();
          }
        } else {
          Intent intent = new Intent(activity, CartActivity.class);
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
        }

        break;
      }
      // DicaBookMakeProductActivity.java
      default: {
        // Every case number not matched above, including negative numbers and numbers above 28,
        // ends here. The target is treated as a DicaBookMakeProductActivity and the dialog as a
        // ConfirmDialog.
        var dialog = (ConfirmDialog) dialogInterface;
        var confirmed = dialog.confirmed;
        if (confirmed) {
          var activity = (DicaBookMakeProductActivity) this.target;
          Intent intent = new Intent(activity, DicaBookDesignSelectActivity.class);
          // Same relaunch as case 27, but from the make-product screen.
          intent.putExtra("Product", Integer.parseInt(activity.design.productCode));
          activity.startActivity(intent);
          activity.finish();
          activity.overridePendingTransition(0, 0);
          activity.loadTask.cancel(true);
          BookMarkList.bookmarks.clear();
        }

        break;
      }
    }

    return;
  }
}

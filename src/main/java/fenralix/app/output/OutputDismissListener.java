/*
 * Handles the closing of many dialogs in the print-product screens with one listener: the int kind
 * picks a switch branch and sets how owner and payload are cast. Count-dialog branches either post
 * a follow-up runnable to the UI thread when the dialog reports done, or leave the product screen
 * for the cart or a design-selection screen, often cancelling its load task and clearing the
 * shared BookMarkList.bookmarks. Toggle branches copy two booleans of a ToggleState into 0/1 int
 * fields of the owning settings screen, and several then call that screen's static price method.
 * Two branches turn a list of picked bookmarks into new BookMark entries, placing each in the
 * first free cell of the owner's selectionGrid and reading PhotoRepository.photos and
 * BookMarkList.pending. If kind does not match the objects passed in, a ClassCastException is
 * thrown when the dialog is dismissed.
 */
package fenralix.app.output;

import app.book.PhotoItem;
import app.book.BookMark;
import app.book.AluminumState;
import app.book.BookMarkList;

import app.delivery.ConfirmDialog2;
import dialog.CountDialogState;
import app.delivery.ToggleState;

import util.AppUtils;
import util.ImageUtil;

import holder.ActivityHolder;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import fenralix.app.CartActivity;
import fenralix.app.bigprint.BigPrintDesignSelectActivity;
import fenralix.app.bigprint.BigPrintMakeProductActivity;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.output.designid.DesignIDSelectActivity;
import fenralix.app.photocard.PhotoCardMakeProductActivity;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoSettingActivity;
import fenralix.app.photoprint.id.ProductIDSelectActivity;
import fenralix.app.photoprint.partition.ProductPartitionSelectActivity;
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity;
import fenralix.app.photoprint.square.ProductSquareSelectActivity;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import fenralix.app.sticker.StickerDesignSelectActivity;
import fenralix.app.sticker.StickerDesignUpdateActivity;
import fenralix.app.sticker.StickerMakeProductActivity;
import fenralix.app.sticker.StickerSelectImageActivity;
import fenralix.app.sticker.tincase.StickerTincaseDesignSelectActivity;
import fenralix.app.transparentphotocard.CardMakeProductActivity;

/**
 * One instance is made per dialog with a fixed kind. owner and payload are kept as plain Objects
 * and are cast only when onDismiss runs, so their types must match the branch that kind selects.
 */
public final class OutputDismissListener implements DialogInterface.OnDismissListener {
	/**
	 * Selects the branch in onDismiss: 0 to 18 name specific screens, and any other value falls to
	 * the default big-print branch.
	 */
	public final int kind;
	/**
	 * For kinds 0, 2, 15, 16 and 18 this is a CartDialogListener whose target is the screen, and
	 * for the default branch an ActivityHolder. For every other kind it is the screen itself.
	 */
	public final Object owner;
	/**
	 * Depending on kind, a CountDialogState, a ToggleState or an AluminumState, or for kinds 3 and
	 * 17 the list of BookMark picks.
	 */
	public final Object payload;

	/**
	 * Stores the three values as given; nothing checks that kind agrees with the types of owner
	 * and payload.
	 */
	public OutputDismissListener(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	/**
	 * Runs on every dismissal, confirmed or cancelled, and each branch reads the done, checked,
	 * enabled or confirmed flag to tell which. All effects land on the owner screen, shared static
	 * lists or newly started activities.
	 */
	@Override public final void onDismiss(DialogInterface dialog) {
		switch (kind) {
			case 0:
			{
				// A set done flag means the count dialog was completed, so the follow-up runs as
				// ActionRunnable code 29 posted to the UI thread.
				CountDialogState state = (CountDialogState) payload;
				OutputMakeProductActivity act = (OutputMakeProductActivity) ((CartDialogListener) owner).target;
				if (state.done) {
					act.runOnUiThread(new ActionRunnable(this, 29));
				} else {
					// Screens opened from the cart return there; overridePendingTransition(0, 0)
					// after finish suppresses the transition animation.
					if (act.fromCart) {
						// 장바구니 화면으로
						Intent intent = new Intent(act, CartActivity.class);
						act.startActivity(intent);
						act.finish();
						act.overridePendingTransition(0, 0);
					} else {
					// 디자인 선택 화면으로
						Intent intent = new Intent(act, OutputDesignSelectActivity.class);
						// The design screen is reopened for the same product code. The load task
						// is then cancelled and the shared bookmarks cleared, so the next screen
						// starts with none.
						intent.putExtra("Product", act.product.productCode);
						act.startActivity(intent);
						act.finish();
						act.overridePendingTransition(0, 0);
						act.loadTask.cancel(true);
						BookMarkList.bookmarks.clear();
					}
				}
			}
			break;
			case 1:
				{
					// checked maps to dryFlag and enabled maps to borderFlag, each stored as 1 or
					// 0; no price method is called here.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((DesignIDSelectActivity) owner).dryFlag = 1;
					} else {
						((DesignIDSelectActivity) owner).dryFlag = 0;
					}

					if (state.enabled) {
						((DesignIDSelectActivity) owner).borderFlag = 1;
					} else {
						((DesignIDSelectActivity) owner).borderFlag = 0;
					}
				}
				break;
			case 2:
				{
					// Done hands off to CartDialogListener code 4 on the UI thread. Otherwise a
					// cart origin opens the cart, and any other origin just finishes the screen
					// without starting a new activity.
					CountDialogState state = (CountDialogState) payload;
					PhotoCardMakeProductActivity act = (PhotoCardMakeProductActivity) ((CartDialogListener) owner).target;
					if (state.done) {
						act.runOnUiThread(new CartDialogListener(this, 4));
					}
					else {
						if (act.fromCart) {
							// 장바구니 화면으로
							Intent intent = new Intent(act, CartActivity.class);
							act.startActivity(intent);
							act.finish();
						} else {
							act.finish();
							act.overridePendingTransition(0, 0);
							act.loadTask.cancel(true);
							BookMarkList.bookmarks.clear();
						}
					}
				}
				break;
			case 3:
				{
					ArrayList<BookMark> newBookMarks = (ArrayList<BookMark>) payload;
					// Here the dialog itself is cast to CountDialogState, while the payload
					// carries the picks; nothing happens unless done is set.
					CountDialogState state = (CountDialogState) dialog;
					if (state.done) {
						// bookmarks 생성, 저장
						try {
							PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) owner;
							// Each pick becomes a fresh BookMark. A pick that fails the lookup,
							// format or size checks is skipped with continue and leaves no grid
							// cell marked.
							for (int i = 0; i < newBookMarks.size(); i++) {
								BookMark mark = newBookMarks.get(i);
								final BookMark bookmark = new BookMark();
								bookmark.pageIndex = mark.pageIndex;
								PhotoInfo photo = null;
								PhotoItem item = null;
								int width = 0;
								int height = 0;
								String extension = "";
								long filesize = 0L;
								// pageIndex 0 means the image comes from PhotoRepository.photos.
								// The search has no break, so if two photos share an id the last
								// one wins, and a pick with no match is skipped.
								if (bookmark.pageIndex == 0) {
									for (int j = 0; j < PhotoRepository.photos.size(); j++) {
										if (PhotoRepository.photos.get(j).id == mark.bookId) {
											photo = PhotoRepository.photos.elementAt(j);
											bookmark.bookId = photo.id;
										}
									}
									if (photo == null) {
										continue;
									}
								} else {
									// The bookmark's own page names the pending list searched.
									for (int j = 0; j < BookMarkList.pending.elementAt(mark.pageIndex).elements.size(); j++) {
										if (BookMarkList.pending.elementAt(mark.pageIndex).elements.get(j).id == mark.bookId) {
											item = BookMarkList.pending.elementAt(mark.pageIndex).elements.elementAt(j);
											bookmark.bookId = item.id;
										}
									}
								}
								// 이미지 사이즈 계산(회전중인지 사전에 확인)
								int angle0 = 0;

								// When AppUtils.getRotation reports 90 or 270 for a landscape
								// photo, the sides are swapped: 4000x3000 at 90 becomes 3000 wide
								// and 4000 high.
								if (photo != null) {
									width = photo.width;
									height = photo.height;
									angle0 = AppUtils.getRotation(photo.path);
									if (90 == angle0 || 270 == angle0) {
										if (photo.width > photo.height) {
											width = photo.height;
											height = photo.width;
										}
									}
								}

								// Dimensions lost from the metadata are reloaded here, and width
								// and height are taken again from the reloaded values.
								if (bookmark.pageIndex == 0) {
									// 사진의 일부 메타데이터가 손실되는현상 처리
									if (photo.width == 0 || photo.height == 0) {
										// loadDimensions refills the photo's width and height.
										// Those raw values then replace any rotation-adjusted
										// ones, and orientation is refreshed alongside them.
										photo.loadDimensions();
										photo.orientation = AppUtils.getRotation(photo.path);
										width = photo.width;
										height = photo.height;
									}

									extension = photo.extension;
									filesize = photo.size;
								} else {
									width = item.width;
									height = item.height;
									extension = item.extension;
									// Pending items get exactly 31457280 as their file size, which
									// passes the later size test because that test rejects only
									// values strictly greater.
									filesize = 31457280L;
								}
								// A negative side marks the extension UNKNOWN, so the format test
								// below skips the pick.
								if (width < 0 || height < 0) {
									extension = "UNKNOWN";
								}
								// startX, startY set.
								boolean stop = false;
								int startX, startY;
								startX = startY = 0;
								// Scans selectionGrid row by row, with x outer and y inner, for
								// the first false cell. If every cell is true, startX and startY
								// stay 0.
								for (int x = 0; x < activity.selectionGrid.size(); x++) {
									for (int y = 0; y < activity.selectionGrid.get(x).size(); y++) {
										if (!activity.selectionGrid.get(x).get(y)) {
											startX = x;
											startY = y;
											stop = true;
											break;
										}
									}
									if (stop)
										break;
								}
								// Puts the shorter side in width and the longer in height, so the
								// minimum-size test ignores orientation: 5000x3000 becomes
								// 3000x5000.
								if (width > height) {
									int temp = width;
									width = height;
									height = temp;
								}

								// Only jpg, jpeg, png, heic and heif pass, compared in lower case.
								// A null extension would throw NullPointerException here, which
								// the catch below takes, ending the whole loop.
								if (!(extension.toLowerCase().equals("jpg")
										|| extension.toLowerCase().equals("jpeg")
										|| extension.toLowerCase().equals("png")
										|| extension.toLowerCase().equals("heic")
										|| extension.toLowerCase().equals("heif"))) {
									continue;
								}

								// Images over 13000 pixels on either side, or over 31457280 bytes,
								// are skipped.
								if (width > 13000
										|| height > 13000
										|| filesize > 31457280L) {
									continue;
								}

								// Only picks that passed every check reach this point, so selected
								// and useCount change only for images actually placed.
								if (bookmark.pageIndex == 0) {
									photo.selected = true;
									photo.useCount++;
								} else {
									item.useCount++;
								}
								bookmark.startX = startX;
								bookmark.startY = startY;
								// checked flags an image smaller than the activity-wide minimum on
								// either normalized side; for example, 800x1200 against a
								// 1000x1000 minimum is flagged.
								if (width < activity.minWidth || height < activity.minHeight) {
									bookmark.checked = true;
								}
								// 현재 인쇄페이지에 어떤 사진이 첨부됐는지 저장
								activity.selectionGrid.get(startX).set(startY, true);
								// The cell marked just above stops the next pick's scan from
								// reusing it, and the bookmark joins the shared
								// BookMarkList.bookmarks.
								BookMarkList.bookmarks.add(bookmark);

								// The size counts the whole shared list, earlier bookmarks
								// included, and the loop stops once it equals requiredCount
								// exactly.
								if (BookMarkList.bookmarks.size() == activity.requiredCount) {
									break;
								}
							}
							// Paged screens scroll to currentPage and rebuild the adapter, while
							// others advance to the next slot. Message 0 is then posted to the
							// handler 50 ms later.
							if (activity.pagedMode) {
								activity.scrollToPage(activity.currentPage);
								activity.refreshAdapter();
							} else {
								activity.goToNextSlot();
							}
							activity.handler.sendEmptyMessageDelayed(0, 50);
						} catch (Exception e) {
							// Any exception ends the loop, but bookmarks, grid marks and use
							// counts already applied stay in place.
							e.printStackTrace();
						}
					}
				}
				break;
			case 4:
				{
					PhotoPrintActivity act = (PhotoPrintActivity) owner;
					// selectedIndex is reset to -1 whether or not the dialog was confirmed.
					act.selectedIndex = -1;

					ConfirmDialog2 dialog0 = (ConfirmDialog2) dialog;
					// Only a confirmed ConfirmDialog2 starts an AsyncLoader, which is built with
					// the screen and the AluminumState payload.
					if (dialog0.confirmed) {
						AluminumState stateSave = (AluminumState) payload;
						new AsyncLoader(act, stateSave).execute();
					}
				}
				break;
			case 5:
				{
					// checked maps to glossyFlag and enabled maps to correctionFlag, as 1 or 0,
					// and then the static updatePriceText is called with the owner.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((PhotoSettingActivity) owner).glossyFlag = 1;
					} else {
						((PhotoSettingActivity) owner).glossyFlag = 0;
					}
					if (state.enabled) {
						((PhotoSettingActivity) owner).correctionFlag = 1;
					} else {
						((PhotoSettingActivity) owner).correctionFlag = 0;
					}
					PhotoSettingActivity.updatePriceText((PhotoSettingActivity) owner);
				}
				break;
			case 6:
				{
					// Same mapping as kind 1, here applied to ProductIDSelectActivity.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((ProductIDSelectActivity) owner).dryFlag = 1;
					} else {
						((ProductIDSelectActivity) owner).dryFlag = 0;
					}

					if (state.enabled) {
						((ProductIDSelectActivity) owner).borderFlag = 1;
					} else {
						((ProductIDSelectActivity) owner).borderFlag = 0;
					}
				}
				break;
			case 7:
				{
					// Same mapping as kind 5, for the partition PhotoSettingActivity, followed by
					// its own updatePriceText.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((fenralix.app.photoprint.partition.PhotoSettingActivity) owner).glossyFlag = 1;
					}
					else {
						((fenralix.app.photoprint.partition.PhotoSettingActivity) owner).glossyFlag = 0;
					}
					if (state.enabled) {
						((fenralix.app.photoprint.partition.PhotoSettingActivity) owner).correctionFlag = 1;
					}
					else {
						((fenralix.app.photoprint.partition.PhotoSettingActivity) owner).correctionFlag = 0;
					}
					fenralix.app.photoprint.partition.PhotoSettingActivity.updatePriceText((fenralix.app.photoprint.partition.PhotoSettingActivity) owner);
				}
				break;
			case 8:
				{
					// glossyFlag and correctionFlag are set as in kind 5, but no price method is
					// called.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((ProductPartitionSelectActivity) owner).glossyFlag = 1;
					} else {
						((ProductPartitionSelectActivity) owner).glossyFlag = 0;
					}
					if (state.enabled) {
						((ProductPartitionSelectActivity) owner).correctionFlag = 1;
					} else {
						((ProductPartitionSelectActivity) owner).correctionFlag = 0;
					}
				}
				break;
			case 9:
				{
					// On the polaroid settings screen the fields are glossy and correctFlag, and
					// updatePriceView is called afterwards.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((fenralix.app.photoprint.polaroid.PhotoSettingActivity) owner).glossy = 1;
					} else {
						((fenralix.app.photoprint.polaroid.PhotoSettingActivity) owner).glossy = 0;
					}
					if (state.enabled) {
						((fenralix.app.photoprint.polaroid.PhotoSettingActivity) owner).correctFlag = 1;
					} else {
						((fenralix.app.photoprint.polaroid.PhotoSettingActivity) owner).correctFlag = 0;
					}
					fenralix.app.photoprint.polaroid.PhotoSettingActivity.updatePriceView((fenralix.app.photoprint.polaroid.PhotoSettingActivity) owner);
				}
				break;
			case 10:
				{
					// Same dryFlag and borderFlag mapping as kind 1, on
					// ProductPolaroidSelectActivity.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((ProductPolaroidSelectActivity) owner).dryFlag = 1;
					} else {
						((ProductPolaroidSelectActivity) owner).dryFlag = 0;
					}
					
					if (state.enabled) {
						((ProductPolaroidSelectActivity) owner).borderFlag = 1;
					}
					else {
						((ProductPolaroidSelectActivity) owner).borderFlag = 0;
					}
				}
				break;
			case 11:
				{
					// Same glossyFlag and correctionFlag mapping for the square settings screen,
					// then its updatePriceView.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((fenralix.app.photoprint.square.PhotoSettingActivity) owner).glossyFlag = 1;
					}
					else {
						((fenralix.app.photoprint.square.PhotoSettingActivity) owner).glossyFlag = 0;
					}
					if (state.enabled) {
						((fenralix.app.photoprint.square.PhotoSettingActivity) owner).correctionFlag = 1;
					}
					else {
						((fenralix.app.photoprint.square.PhotoSettingActivity) owner).correctionFlag = 0;
					}
					fenralix.app.photoprint.square.PhotoSettingActivity.updatePriceView((fenralix.app.photoprint.square.PhotoSettingActivity) owner);
				}
				break;
			case 12:
				{
					// Same dryFlag and borderFlag mapping as kind 1, on
					// ProductSquareSelectActivity.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((ProductSquareSelectActivity) owner).dryFlag = 1;
					}
					else {
						((ProductSquareSelectActivity) owner).dryFlag = 0;
					}

					if (state.enabled) {
						((ProductSquareSelectActivity) owner).borderFlag = 1;
					}
					else {
						((ProductSquareSelectActivity) owner).borderFlag = 0;
					}
				}
				break;
			case 13:
				{
					// checked sets finish and enabled sets retouch, as 1 or 0, on the wallet
					// settings screen before updatePriceView is called.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((fenralix.app.photoprint.wallet.PhotoSettingActivity) owner).finish = 1;
					}
					else {
						((fenralix.app.photoprint.wallet.PhotoSettingActivity) owner).finish = 0;
					}
					if (state.enabled) {
						((fenralix.app.photoprint.wallet.PhotoSettingActivity) owner).retouch = 1;
					}
					else {
						((fenralix.app.photoprint.wallet.PhotoSettingActivity) owner).retouch = 0;
					}
					fenralix.app.photoprint.wallet.PhotoSettingActivity.updatePriceView((fenralix.app.photoprint.wallet.PhotoSettingActivity) owner);
				}
				break;
			case 14:
				{
					// Same finish and retouch mapping as kind 13, without a price call.
					ToggleState state = (ToggleState) payload;
					if (state.checked) {
						((ProductWalletSelectActivity) owner).finish = 1;
					}
					else {
						((ProductWalletSelectActivity) owner).finish = 0;
					}

					if (state.enabled) {
						((ProductWalletSelectActivity) owner).retouch = 1;
					}
					else {
						((ProductWalletSelectActivity) owner).retouch = 0;
					}
				}
				break;
			case 15:
				{
					// Done posts CartDialogListener code 20. Otherwise the static
					// StickerDesignUpdateActivity.state.product picks the exit: 6 only finishes,
					// 9, 10 and 11 open the tincase design screen, and any other value opens the
					// sticker design screen.
					CountDialogState state = (CountDialogState) payload;
					StickerDesignUpdateActivity act = (StickerDesignUpdateActivity) ((CartDialogListener) owner).target;
					if (state.done) {
						act.runOnUiThread(new CartDialogListener(this, 20));
					} else {
						// 디자인 선택 화면으로
						if (StickerDesignUpdateActivity.state.product == 6) {
							act.finish();
							BookMarkList.bookmarks.clear();
						} else {
							if (StickerDesignUpdateActivity.state.product == 9 || StickerDesignUpdateActivity.state.product == 10 || StickerDesignUpdateActivity.state.product == 11) {
								Intent intent = new Intent(act, StickerTincaseDesignSelectActivity.class);
								intent.putExtra("Product", StickerDesignUpdateActivity.state.product);
								act.startActivity(intent);
								act.finish();
								act.overridePendingTransition(0, 0);
								act.loadTask.cancel(true);
								BookMarkList.bookmarks.clear();
							} else {
								Intent intent = new Intent(act, StickerDesignSelectActivity.class);
								intent.putExtra("Product", StickerDesignUpdateActivity.state.product);
								act.startActivity(intent);
								act.finish();
								act.overridePendingTransition(0, 0);
								act.loadTask.cancel(true);
								BookMarkList.bookmarks.clear();
							}
						}
					}
				}
				break;
			case 16:
				{
					CountDialogState state = (CountDialogState) payload;
					final StickerMakeProductActivity act = (StickerMakeProductActivity) ((CartDialogListener) owner).target;
					if (state.done) {
						act.runOnUiThread(new CartDialogListener(this, 22));
					} else {
						// A cart origin cancels loadTask before opening the cart. Product 6 just
						// finishes, and other products reopen the sticker design screen; every
						// branch here clears the shared bookmarks.
						if (act.fromCart) {
							// 장바구니 화면으로
							act.loadTask.cancel(true);
							Intent intent = new Intent(act, CartActivity.class);
							act.startActivity(intent);
							act.finish();
							BookMarkList.bookmarks.clear();
						} else {
							if (StickerMakeProductActivity.productState.product == 6) {
								act.finish();
								act.loadTask.cancel(true);
								BookMarkList.bookmarks.clear();
							} else {
								// 디자인 선택 화면으로
								Intent intent = new Intent(act, StickerDesignSelectActivity.class);
								intent.putExtra("Product", StickerMakeProductActivity.productState.product);
								act.startActivity(intent);
								act.finish();
								act.overridePendingTransition(0, 0);
								act.loadTask.cancel(true);
								BookMarkList.bookmarks.clear();
							}
						}
					}
				}
				break;
			case 17:
				{
					// Same placement as kind 3, for the sticker image screen, except that each
					// slot has its own minimum size and currentRow is kept up to date.
					ArrayList<BookMark> newBookMarks = (ArrayList<BookMark>) payload;
					CountDialogState state = (CountDialogState) dialog;
					if (state.done) {
						// bookmarks 생성, 저장
						try {
							StickerSelectImageActivity activity = (StickerSelectImageActivity) owner;
							for (int i = 0; i < newBookMarks.size(); i++) {
								BookMark mark = newBookMarks.get(i);
								final BookMark bookmark = new BookMark();
								bookmark.pageIndex = mark.pageIndex;
								PhotoInfo photo = null;
								PhotoItem item = null;
								int width = 0;
								int height = 0;
								String extension = "";
								long filesize = 0L;
								if (bookmark.pageIndex == 0) {
									for (int j = 0; j < PhotoRepository.photos.size(); j++) {
										if (PhotoRepository.photos.get(j).id == mark.bookId) {
											photo = PhotoRepository.photos.elementAt(j);
											bookmark.bookId = photo.id;
										}
									}
									if (photo == null) {
										continue;
									}
								} else {
									for (int j = 0; j < BookMarkList.pending.elementAt(mark.pageIndex).elements.size(); j++) {
										if (BookMarkList.pending.elementAt(mark.pageIndex).elements.get(j).id == mark.bookId) {
											item = BookMarkList.pending.elementAt(mark.pageIndex).elements.elementAt(j);
											bookmark.bookId = item.id;
										}
									}
								}
								// 이미지 사이즈 계산(회전중인지 사전에 확인)
								int angle0 = 0;
								if (photo != null) {
									width = photo.width;
									height = photo.height;
									angle0 = AppUtils.getRotation(photo.path);
									if (90 == angle0 || 270 == angle0) {
										if (photo.width > photo.height) {
											width = photo.height;
											height = photo.width;
										}
									}
								}
								if (bookmark.pageIndex == 0) {
									// 사진의 일부 메타데이터가 손실되는현상 처리
									if (photo.width == 0 || photo.height == 0) {
										photo.loadDimensions();
										photo.orientation = AppUtils.getRotation(photo.path);
										width = photo.width;
										height = photo.height;
									}

									extension = photo.extension;
									filesize = photo.size;
								} else {
									width = item.width;
									height = item.height;
									extension = item.extension;
									filesize = 31457280L;
								}
								if (width < 0 || height < 0) {
									extension = "UNKNOWN";
								}
								// startX, startY set.
								int startX, startY;
								startX = startY = 0;
								boolean stop = false;
								for (int x = 0; x < activity.selectionGrid.size(); x++) {
									for (int y = 0; y < activity.selectionGrid.get(x).size(); y++) {
										if (!activity.selectionGrid.get(x).get(y)) {
											startX = x;
											startY = y;
											stop = true;
											break;
										}
									}
									if (stop)
										break;
								}
								// The minimum size comes from slotSizes at the chosen cell, so
								// slots on one sheet can require different sizes.
								int minWidth = activity.slotSizes.get(startX).get(startY).width;
								int minHeight = activity.slotSizes.get(startX).get(startY).height;

								if (width > height) {
									int temp = width;
									width = height;
									height = temp;
								}
								if (!(extension.toLowerCase().equals("jpg")
										|| extension.toLowerCase().equals("jpeg")
										|| extension.toLowerCase().equals("png")
										|| extension.toLowerCase().equals("heic")
										|| extension.toLowerCase().equals("heif"))) {
									continue;
								}
								if (width > 13000
										|| height > 13000
										|| filesize > 31457280L) {
									continue;
								}

								if (bookmark.pageIndex == 0) {
									photo.selected = true;
									photo.useCount++;
								} else {
									item.useCount++;
								}
								bookmark.startX = startX;
								bookmark.startY = startY;
								if (width < minWidth || height < minHeight) {
									bookmark.checked = true;
								}
								// 현재 인쇄페이지에 어떤 사진이 첨부됐는지 저장
								BookMarkList.bookmarks.add(bookmark);
								activity.selectionGrid.get(startX).set(startY, true);
								// Checks row startX after marking: if a free cell is left,
								// currentRow stays startX, and a full row moves it to startX + 1.
								// For example, row [true, true, false] keeps startX, while [true,
								// true, true] gives startX + 1.
								for (int k = 0; k < activity.selectionGrid.get(startX).size(); k++) {
									if (!activity.selectionGrid.get(startX).get(k)) {
										activity.currentRow = startX;
										break;
									}
									if (k == activity.selectionGrid.get(startX).size() - 1) {
										activity.currentRow = startX + 1;
									}
								}
								if (BookMarkList.bookmarks.size() == activity.requiredCount) {
									break;
								}
							}
							// Paged mode scrolls to currentRow, as tracked in the loop above.
							if (activity.pagedMode) {
								activity.scrollToPage(activity.currentRow);
								activity.refreshAdapter();
							} else {
								activity.goToNextSlot();
							}
							activity.handler.sendEmptyMessageDelayed(0, 50);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case 18:
				{
					// Done posts CartDialogListener code 24. Otherwise the screen finishes,
					// opening the cart first when it came from there, and both exits cancel
					// loadTask and clear the bookmarks.
					CountDialogState state = (CountDialogState) payload;
					CardMakeProductActivity act = (CardMakeProductActivity) ((CartDialogListener) owner).target;
					if (state.done) {
						act.runOnUiThread(new CartDialogListener(this, 24));
					} else {
						if (act.fromCart) {
							act.startActivity(new Intent(act,
									CartActivity.class));
							act.finish();
							act.loadTask.cancel(true);
							BookMarkList.bookmarks.clear();
						} else {
							act.finish();
							act.overridePendingTransition(0, 0);
							act.loadTask.cancel(true);
							BookMarkList.bookmarks.clear();
						}
					}
				}
				break;
			default:
				{
					CountDialogState state = (CountDialogState) payload;
					// Reached by any kind not listed above, so owner must be an ActivityHolder
					// whose payload is a BigPrintMakeProductActivity.
					BigPrintMakeProductActivity act = (BigPrintMakeProductActivity) ((ActivityHolder) owner).payload;
					if (state.done) {
						act.runOnUiThread(new CartDialogListener(this, 29));
					} else {
						if (act.fromCart) {
							// 장바구니 화면으로
							Intent intent = new Intent(act, CartActivity.class);
							act.startActivity(intent);
							act.finish();
							act.overridePendingTransition(0, 0);
						} else {
							// 디자인 선택 화면으로
							Intent intent = new Intent(act, BigPrintDesignSelectActivity.class);
							// The Product extra carries product.type here rather than a product
							// code.
							intent.putExtra("Product", act.product.type);
							act.startActivity(intent);
							act.finish();
							act.overridePendingTransition(0, 0);
							act.loadTask.cancel(true);
							BookMarkList.bookmarks.clear();
						}
					}
				}
				break;
		}
	}
}

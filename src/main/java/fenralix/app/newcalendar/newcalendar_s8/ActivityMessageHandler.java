/*
 * Dispatches each Handler message to one of many screens, chosen by the kind fixed at
 * construction, by casting the stored target to that screen's class. The layout-dependent kinds
 * check whether the display or a specific view has a positive size. If it does not, they post
 * message 0 again on the screen's initHandler (or rotateHandler) after 100 ms; once sized, they
 * size views or start a loader task. The GIF kinds bind an animated image into dialog_image_full
 * and then schedule the screen's refreshTask, while the refresh kinds only call refresh on the
 * target. Callers must pair each kind with a target of the matching class, or the cast throws
 * ClassCastException.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import app.book.ImageFile2;
import app.book.SkinParser;
import app.image.ImageTarget;
import app.listener.ScrollStateListener;
import app.selection.CalendarLoadingTask;
import util.AppConstants;
import util.ImageUtil;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;

import fenralix.app.R;
import fenralix.app.kidsgom.DesignSelectHost;
import fenralix.app.longsticker.StickerPagerAdapter;
import fenralix.app.newphotobook.IxriTraDesignSelectActivity;
import fenralix.app.newphotobook.IxriTraEditFragment;
import fenralix.app.newphotobook.IxriTraPreviewFragment;
import fenralix.app.newphotobook.IxriTraSelectFragment;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity;
import fenralix.app.output.DesignSelectResult;
import fenralix.app.output.OutputDesignSelectActivity;
import fenralix.app.output.OutputFragment;
import fenralix.app.output.OutputPresenter;
import fenralix.app.output.OutputPreviewFragment;
import fenralix.app.output.designid.DesignIdEditFragment;
import fenralix.app.output.designid.DesignIdFragment;
import fenralix.app.output.designid.DesignIdPreviewFragment;
import fenralix.app.ixritra.IxriTraCoverActivity;
import fenralix.app.ixritra.IxriTraFragment;
import fenralix.app.ixritra.IxriTraThemeMainActivity;
import fenralix.app.photobtn.PhotoBtnDesignSelectActivity;
import fenralix.app.photocard.PhotoCardEditActivity;
import fenralix.app.photocard.PhotoCardFragment;
import fenralix.app.photocard.PhotoCardItem;
import fenralix.app.photoframe.PhotoFrameImageTouchView;
import fenralix.app.photoframe.PhotoFramePhotoEditActivity;
import fenralix.app.photopack.PhotoPackSelectActivity;
import fenralix.app.photopack.PhotoPackThemeMainActivity;
import fenralix.app.photoprint.CropImageView;
import fenralix.app.photoprint.PrintOption1Activity;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.sticker.StickerPanel;
import fenralix.app.transparentphotocard.BookPageParser;
import fenralix.app.transparentphotocard.CardEditActivity;
import fenralix.app.transparentphotocard.CardFragment;

/**
 * Shared handler for many screens: kind selects the owner, and most kinds
 * re-post themselves every 100 ms until the owner's views have a size.
 */
public final class ActivityMessageHandler extends Handler {
    /**
     * Decides the switch branch in handleMessage and never changes after construction, so one
     * instance always serves one screen type.
     */
    public final int kind;
    /**
     * Typed only as OnCreateContextMenuListener so that one field can hold any of the screens;
     * each case casts it to its concrete class, so a wrong pairing with kind fails when a message
     * is handled, not when the handler is built.
     */
    public final View.OnCreateContextMenuListener target;

    /**
     * Handler's no-argument constructor binds this handler to the Looper of the creating thread,
     * so it must be built on a thread that has one, such as the main thread.
     */
    public ActivityMessageHandler(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        super();
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                CalendarS8_OptionSelectActivity activity = (CalendarS8_OptionSelectActivity) this.target;
                // A display width of 0 means the window is not ready yet; the check is then
                // retried every 100 ms, with no retry limit, until it turns positive.
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    // Clearing queued 0 messages before starting the task keeps an already posted
                    // retry from launching a second DesignSelectHost.
                    activity.initHandler.removeMessages(0);
                    new DesignSelectHost(activity, 19).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 1: {
                CalendarPickerDialog dialog = (CalendarPickerDialog) this.target;
                // The catch covers only the GIF binding, so a missing view or a Glide error is
                // printed and the refresh below is still scheduled.
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                // Unlike the size-polling kinds, this schedule has no condition, so every message
                // handled here queues another refreshTask message 100 ms later.
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 2: {
                ActivityHolder holder = (ActivityHolder) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) holder.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(holder.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                holder.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 3: {
                // Kinds 3, 4, 5, 8, 9, 10, 13, 14, 15 and 16 repeat the steps of kinds 1 and 2,
                // and only the cast type differs. Each of those owners must therefore expose
                // findViewById, getContext and a refreshTask handler.
                IxriTraSelectFragment dialog = (IxriTraSelectFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 4: {
                IxriTraPreviewFragment dialog = (IxriTraPreviewFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 5: {
                IxriTraEditFragment dialog = (IxriTraEditFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 6: {
                IxriTraDesignSelectActivity activity = (IxriTraDesignSelectActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    // DesignSelectHost is given a different code per screen: 19 for kind 0, 26
                    // here and 28 for kind 7; the polling and clearing steps are identical.
                    new DesignSelectHost(activity, 26).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 7: {
                PhotoFrameDesignSelectActivity activity = (PhotoFrameDesignSelectActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    new DesignSelectHost(activity, 28).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 8: {
                OutputFragment dialog = (OutputFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 9: {
                OutputPreviewFragment dialog = (OutputPreviewFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 10: {
                DesignSelectResult dialog = (DesignSelectResult) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            // Kinds 11, 18, 19 and 24 follow the kind 0 polling pattern but start an AsyncLoader,
            // each with its own code (3, 11, 12, 19).
            case 11: {
                OutputDesignSelectActivity activity = (OutputDesignSelectActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    new AsyncLoader(activity, 3).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            // No size check and no re-post: the presenter's refresh runs once for each message
            // received.
            case 12:
                ((OutputPresenter) this.target).refresh();
                break;
            case 13: {
                DesignIdFragment dialog = (DesignIdFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 14: {
                DesignIdEditFragment dialog = (DesignIdEditFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 15: {
                DesignIdPreviewFragment dialog = (DesignIdPreviewFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 16: {
                IxriTraFragment dialog = (IxriTraFragment) this.target;
                try {
                    ImageTarget imageTarget = new ImageTarget((ImageView) dialog.findViewById(R.id.dialog_image_full), 1);
                    Glide.with(dialog.getContext()).asGif().into(imageTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("LoadingImageHandler", "Cur Image index = 0");
                dialog.refreshTask.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 17: {
                IxriTraCoverActivity activity = (IxriTraCoverActivity) this.target;
                // Readiness here is the cover layout's own measured height rather than the display
                // width.
                int height = activity.coverLayout.getHeight();
                if (height > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.coverLayout.getLayoutParams();
                    // Writing the measured height back into the layout params pins the cover to
                    // that exact pixel height before the loading task starts.
                    layoutParams.height = height;
                    activity.coverLayout.setLayoutParams(layoutParams);
                    activity.initHandler.removeMessages(0);
                    new CalendarLoadingTask(activity, true).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 18: {
                IxriTraThemeMainActivity activity = (IxriTraThemeMainActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    new AsyncLoader(activity, 11).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 19: {
                PhotoBtnDesignSelectActivity activity = (PhotoBtnDesignSelectActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    new AsyncLoader(activity, 12).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 20: {
                PhotoCardEditActivity activity = (PhotoCardEditActivity) this.target;
                // Both pager dimensions must be positive; if either is 0 the branch re-polls after
                // 100 ms.
                if (activity.viewPager.getWidth() <= 0 || activity.viewPager.getHeight() <= 0) {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    // Subtracts 90 dp, converted to pixels for this screen's density, from the
                    // card_container height; only the remainder is offered to the card.
                    int availableHeight = activity.findViewById(R.id.card_container).getHeight() - ImageUtil.dpToPx(activity, 90.0f);
                    float width = activity.viewPager.getWidth();
                    float f = availableHeight;
                    int pageHeight;
                    int pageWidth;
                    // fit a 167:252 card into the available area
                    if (width / f > 0.6626984f) {
                        pageHeight = (int) f;
                        pageWidth = pageHeight * 167 / 252;
                    } else {
                        // A narrow area uses the full width instead. Example: width 720 and
                        // available 1400 give 0.514, so the height is 720*252/167 = 1086, which
                        // still fits.
                        pageWidth = (int) width;
                        pageHeight = pageWidth * 252 / 167;
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
                    layoutParams.width = pageWidth;
                    layoutParams.height = pageHeight;
                    activity.viewPager.setLayoutParams(layoutParams);
                    // The page count comes from the static items list, so that list must be filled
                    // before this branch runs; the last argument is 1 here and 2 for kind 28.
                    activity.pagerAdapter = new StickerPagerAdapter(activity.getSupportFragmentManager(), PhotoCardEditActivity.items.size(), activity, activity.viewPager, 1);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    // The activity is registered as page-change listener before setCurrentItem
                    // restores currentPage, so its callbacks can fire for that restore.
                    activity.viewPager.setOnPageChangeListener(activity);
                    activity.viewPager.setCurrentItem(activity.currentPage);
                    activity.thumbAdapter = activity.new ThumbAdapter(activity);
                    activity.thumbList.setAdapter(activity.thumbAdapter);
                    activity.thumbList.setOnScrollStateChangedListener(new ScrollStateListener(activity, 16));
                    // The total is reset before each item's count is added, so running this branch
                    // again does not double it. Example: counts 2, 3 and 1 give 6.
                    activity.totalCount = 0;
                    for (int i = 0; i < PhotoCardEditActivity.items.size(); i++) {
                        activity.totalCount += ((PhotoCardItem) PhotoCardEditActivity.items.get(i)).count;
                    }
                    activity.countText.setText(String.valueOf(activity.totalCount));
                    // The warning is hidden only on an exact match with requiredCount; both too
                    // few and too many cards show it.
                    if (activity.totalCount == activity.requiredCount) {
                        activity.countWarning.setVisibility(View.GONE);
                    } else {
                        activity.countWarning.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 21:
                // Only NullPointerException is caught; any other exception from refresh propagates
                // out of handleMessage.
                try {
                    ((PhotoCardFragment) this.target).refresh();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 22: {
                PhotoFramePhotoEditActivity activity = (PhotoFramePhotoEditActivity) this.target;
                // Only the touch view's width gates this branch; its height is read as is below.
                if (activity.touchView.getWidth() <= 0) {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.touchView.getLayoutParams();
                    int width = activity.touchView.getWidth();
                    int height = activity.touchView.getHeight();
                    SkinParser skinParser = activity.skin;
                    // These are scale factors from the skin's foreground size to the view; the
                    // smaller one makes the whole frame fit inside.
                    float widthScale = (float) width / skinParser.foregroundWidth;
                    float heightScale = (float) height / skinParser.foregroundHeight;
                    int horizontalMargin = 0;
                    int verticalMargin = 0;
                    // scale the frame to fit and split the leftover space into equal margins
                    if (widthScale < heightScale) {
                        // Width-limited: the scaled frame leaves spare vertical space. Example:
                        // view 1000x1600 and foreground 500x600 give scales 2.0 and 2.667, so the
                        // vertical margin is 1600 - 2.0*600 = 400, split as 200 top and 200
                        // bottom.
                        verticalMargin = (int) (height - widthScale * skinParser.foregroundHeight);
                    } else {
                        // Height-limited: the spare width becomes the horizontal margin instead;
                        // an odd margin loses one pixel to the integer halving below.
                        horizontalMargin = (int) (width - heightScale * skinParser.foregroundWidth);
                    }
                    layoutParams.leftMargin = horizontalMargin / 2;
                    layoutParams.topMargin = verticalMargin / 2;
                    layoutParams.rightMargin = horizontalMargin / 2;
                    layoutParams.bottomMargin = verticalMargin / 2;
                    layoutParams.height = height;
                    activity.touchView.setLayoutParams(layoutParams);
                    PhotoFrameImageTouchView photoFrameImageTouchView = activity.touchView;
                    ImageFile2 imageFile2 = activity.imageFile;
                    // The touch area is copied from the skin's mask. right and bottom are derived
                    // as left plus areaWidth and top plus areaHeight, so those fields must be
                    // assigned before them.
                    photoFrameImageTouchView.left = skinParser.maskX;
                    photoFrameImageTouchView.top = skinParser.maskY;
                    photoFrameImageTouchView.areaWidth = skinParser.maskWidth;
                    photoFrameImageTouchView.right = photoFrameImageTouchView.areaWidth + photoFrameImageTouchView.left;
                    photoFrameImageTouchView.areaHeight = skinParser.maskHeight;
                    photoFrameImageTouchView.bottom = photoFrameImageTouchView.areaHeight + photoFrameImageTouchView.top;
                    photoFrameImageTouchView.imageSource = imageFile2.filePath;
                    photoFrameImageTouchView.imageFile = imageFile2;
                    photoFrameImageTouchView.skin = skinParser;
                    try {
                        // The foreground bitmap is read from skinDir joined with the skin's file
                        // name. Any failure, including a missing file, is swallowed, which leaves
                        // frameBitmap as it was.
                        photoFrameImageTouchView.frameBitmap = new BitmapDrawable(new FileInputStream(AppConstants.skinDir + photoFrameImageTouchView.skin.foregroundFile)).getBitmap();
                    } catch (Exception e) {
                    }
                    // setupImage runs only after every field above is set, and pendingLayout is
                    // cleared afterward.
                    photoFrameImageTouchView.setupImage();
                    photoFrameImageTouchView.pendingLayout = false;
                }
                break;
            }
            case 23: {
                PhotoPackSelectActivity activity = (PhotoPackSelectActivity) this.target;
                // Once the display has width, this kind only clears pending messages and starts
                // nothing else.
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 24: {
                PhotoPackThemeMainActivity activity = (PhotoPackThemeMainActivity) this.target;
                if (activity.getWindowManager().getDefaultDisplay().getWidth() > 0) {
                    activity.initHandler.removeMessages(0);
                    new AsyncLoader(activity, 19).execute(new Void[0]);
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 25: {
                PrintOption1Activity activity = (PrintOption1Activity) this.target;
                CropImageView cropImageView = activity.cropView;
                // cropView may not exist yet; a null view re-polls the same way as a zero-size
                // one.
                if (cropImageView != null) {
                    if (cropImageView.getWidth() <= 0 || activity.cropView.getHeight() <= 0) {
                        activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                    } else {
                        // Copies the position, angle and crop bounds saved in printImage onto the
                        // view before the image is handed to setImage and redrawn.
                        activity.cropView.posX = activity.printImage.posX;
                        activity.cropView.posY = activity.printImage.posY;
                        activity.cropView.angle = activity.printImage.angle;
                        activity.cropView.cropLeft = activity.printImage.cropLeft;
                        activity.cropView.cropTop = activity.printImage.cropTop;
                        activity.cropView.cropRight = activity.printImage.cropRight;
                        activity.cropView.cropBottom = activity.printImage.cropBottom;
                        // A border of 0 maps to false, and any other value maps to true.
                        if (activity.printImage.border == 0) {
                            activity.cropView.border = false;
                        } else {
                            activity.cropView.border = true;
                        }
                        // The view's dateText is assigned only when datePrint is 1. The same test
                        // picks the text passed to setImage, and any other datePrint passes an
                        // empty string.
                        if (activity.printImage.datePrint == 1) {
                            activity.cropView.dateText = activity.printImage.dateText;
                        }
                        String str = activity.printImage.datePrint == 1 ? activity.printImage.dateText : "";
                        activity.cropView.setImage(activity, activity.printImage.path, activity.printImage.width, activity.printImage.height, false, str);
                        activity.cropView.invalidate();
                    }
                } else {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            }
            case 26: {
                PhotoEditActivity activity = (PhotoEditActivity) this.target;
                View imageContainer = activity.findViewById(R.id.edit_imageview_child);
                // 36 dp is taken off both dimensions, but only the width decides whether to
                // re-poll, and that retry goes through rotateHandler rather than initHandler.
                int availableWidth = imageContainer.getWidth() - ImageUtil.dpToPx(activity, 36.0f);
                int availableHeight = imageContainer.getHeight() - ImageUtil.dpToPx(activity, 36.0f);
                if (availableWidth <= 0) {
                    activity.rotateHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
                    // The ratio is crop height over crop width; a crop of zero width makes this
                    // float division infinite or NaN.
                    float ratio = (activity.editParam.cropBottom - activity.editParam.cropTop) / (activity.editParam.cropRight - activity.editParam.cropLeft);
                    // Example: an area of 1000x1500 (1.5) with ratio 1.2 gives width 1000 and
                    // height 1200; with ratio 2.0 the height is 1500 and the width is 750.
                    if ((float) availableHeight / availableWidth >= ratio) {
                        layoutParams.width = availableWidth;
                        layoutParams.height = (int) (availableWidth * ratio);
                    } else {
                        layoutParams.height = availableHeight;
                        layoutParams.width = (int) (availableHeight / ratio);
                    }
                    imageContainer.setLayoutParams(layoutParams);
                    activity.photoView.setImageFile(activity.editParam);
                }
                break;
            }
            // Like kinds 12 and 21, this is a single refresh with no size polling.
            case 27:
                ((StickerPanel) this.target).refresh();
                break;
            case 28: {
                // Same sizing and setup as kind 20, with three differences: the card is fitted to
                // the full pager height with no 90 dp reserve, the adapter gets 2, and no scroll
                // listener is attached to thumbList.
                CardEditActivity activity = (CardEditActivity) this.target;
                if (activity.viewPager.getWidth() <= 0 || activity.viewPager.getHeight() <= 0) {
                    activity.initHandler.sendEmptyMessageDelayed(0, 100L);
                } else {
                    float width = activity.viewPager.getWidth();
                    float height = activity.viewPager.getHeight();
                    int pageHeight;
                    int pageWidth;
                    // fit a 167:252 card into the pager
                    if (width / height > 0.6626984f) {
                        pageHeight = (int) height;
                        pageWidth = pageHeight * 167 / 252;
                    } else {
                        pageWidth = (int) width;
                        pageHeight = pageWidth * 252 / 167;
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.viewPager.getLayoutParams();
                    layoutParams.width = pageWidth;
                    layoutParams.height = pageHeight;
                    activity.viewPager.setLayoutParams(layoutParams);
                    activity.pagerAdapter = new StickerPagerAdapter(activity.getSupportFragmentManager(), CardEditActivity.items.size(), activity, activity.viewPager, 2);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    activity.viewPager.setOnPageChangeListener(activity);
                    activity.viewPager.setCurrentItem(activity.currentPage);
                    activity.thumbAdapter = activity.new ThumbAdapter(activity);
                    activity.thumbList.setAdapter(activity.thumbAdapter);
                    activity.totalCount = 0;
                    for (int i = 0; i < CardEditActivity.items.size(); i++) {
                        activity.totalCount += ((BookPageParser) CardEditActivity.items.get(i)).count;
                    }
                    activity.countText.setText(String.valueOf(activity.totalCount));
                    if (activity.totalCount == activity.requiredCount) {
                        activity.countWarning.setVisibility(View.GONE);
                    } else {
                        activity.countWarning.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // Every kind above 28, and any negative kind, lands here and casts the target to
            // CardFragment.
            default:
                ((CardFragment) this.target).refresh();
                break;
        }
    }
}

/*
 * Handles clicks from many screens with one listener. The constructor fixes an action number and a
 * target object, and onClick casts the target to the type that action expects and updates it from
 * the clicked view's tag. Actions 0, 1 and 4 store a picked value and dismiss a dialog. Actions 2,
 * 9–15 and 22 toggle one selected child of a container and repaint every child. Actions 3, 8, 16
 * and 22 open a photo picker, in 3, 16 and 22 with minimum sizes worked out from page and cell
 * sizes. Actions 17–21 move between design and option screens. Any number without its own case,
 * negatives included, reaches the default branch.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import aluminum.AluminumConfigDownloader;
import aluminum.SizeInfo;
import aluminum.SizeOption;
import app.book.BookMarkList;
import calendar.CalendarCategory;
import calendar.CalendarOption;
import callback.CallbackHolder;
import callback.ColorCallback;
import product.ProductCatalog;
import product.ProductSizeInfo;
import product.ProductSizeOption;
import selection.DesignSelectHolder;
import util.ImageUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;

import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.aluminum.AluminumFrameDesignSelectActivity;
import fenralix.app.aluminum.AluminumFrameOptionActivity;
import fenralix.app.bigprint.BigPrintDesignSelectActivity;
import fenralix.app.bigprint.BigPrintEditActivity;
import fenralix.app.bigprint.BigPrintOptionActivity;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignItem;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.drag.OutputImageCell;
import fenralix.app.general.PortOnePhotoSelectActivity;
import fenralix.app.newphotoframe.PhotoFrameEditActivity;
import fenralix.app.output.OutputPresenter;
import fenralix.app.output.PageSize;
import fenralix.app.ixritra.LoadingDialog;
import fenralix.app.ixritra.SwatchGridDialog;
import fenralix.app.photoframe.PhotoFrameDetailViewActivity;
import fenralix.app.photoframe.PhotoFrameLibraryPhotoActivity;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.photoprint.id.PhotoSettingActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.tumbler.TumblerEditActivity;
import fenralix.app.xbanner.XbannerEditActivity;

// Shared click listener; actionId selects which handler runs against the target object.
public final class ViewClickDispatcher implements View.OnClickListener
{
    /**
     * Fixed at construction; 0 to 22 have their own case and every other value runs the default
     * branch.
     */
    public final int actionId;
    /**
     * Its runtime type must match the cast in the branch chosen by actionId, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ViewClickDispatcher(Object target2, int action_id)
    {
        actionId = action_id;
        target = target2;
    }

    @Override
    public final void onClick(View view)
    {
        Object obj = target;
        switch (actionId)
        {
            case 0:
            {
                // Both indices are Integer tags stored on the view under these resource keys; a
                // missing tag unboxes null and throws NullPointerException.
                int i = ((Integer)view.getTag(R.string.calendar_tag_group)).intValue();
                int l = ((Integer)view.getTag(R.string.calendar_tag_option)).intValue();
                ActivityClickListener activityclicklistener = (ActivityClickListener)obj;
                // Reads groups[i].options[l]: tags 1 and 2 pick the third option of the second
                // group. An index out of range throws from get.
                activityclicklistener.dialog.selectedValue = ((CalendarOption)((CalendarCategory)activityclicklistener.dialog.categories.groups.get(i)).options.get(l)).value;
                // selectedValue is written before dismiss, so it already holds the choice when
                // dismissal runs.
                activityclicklistener.dialog.dismiss();
                return;
            }

            case 1:
            {
                int j = ((Integer)view.getTag(R.string.calendar_tag_group)).intValue();
                int i1 = ((Integer)view.getTag(R.string.calendar_tag_option)).intValue();
                // Same lookup as action 0, reached through HolderClickListener.holder instead of
                // ActivityClickListener.dialog.
                HolderClickListener holderclicklistener = (HolderClickListener)obj;
                holderclicklistener.holder.selectedValue = ((CalendarOption)((CalendarCategory)holderclicklistener.holder.categories.groups.get(j)).options.get(i1)).value;
                holderclicklistener.holder.dismiss();
                return;
            }

            case 2:
            {
                // The tag is a String holding the slot number; a non-numeric tag throws
                // NumberFormatException.
                int j1 = Integer.parseInt((String)view.getTag());
                PhotoFrameEditActivity photoframeeditactivity = (PhotoFrameEditActivity)obj;
                // Clicking a different slot resets the flag, so the loop below marks the new slot
                // instead of toggling it off.
                if (j1 != photoframeeditactivity.selectedIndex)
                {
                    photoframeeditactivity.selected = false;
                    photoframeeditactivity.selectedIndex = j1;
                }
                // Repaints every child: the current slot flips between selected and normal and all
                // others go normal. Trace: with selectedIndex 3 and selected true, clicking 3
                // paints slot 3 normal and sets selectedIndex to -1. Clicking 5 after that resets
                // the flag and paints slot 5 selected.
                for (int i2 = 0; i2 < photoframeeditactivity.optionContainer.getChildCount(); i2++)
                    if (i2 == photoframeeditactivity.selectedIndex)
                    {
                        if (!photoframeeditactivity.selected)
                        {
                            photoframeeditactivity.optionContainer.getChildAt(i2).setBackgroundResource(R.drawable.frame_selected);
                            photoframeeditactivity.selected = true;
                        } else
                        {
                            photoframeeditactivity.optionContainer.getChildAt(i2).setBackgroundResource(R.drawable.frame_normal);
                            photoframeeditactivity.selected = false;
                            // -1 matches no child index, so the next pass paints every child
                            // normal until a slot is clicked.
                            photoframeeditactivity.selectedIndex = -1;
                        }
                    } else
                    {
                        photoframeeditactivity.optionContainer.getChildAt(i2).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 3:
            {
                OutputPresenter outputpresenter = (OutputPresenter)obj;
                // Updated on every click, even when the cell is not selected and no picker opens.
                outputpresenter.printPage.selectedIndex = ((Integer)view.getTag()).intValue();
                // Only a cell that reports selected opens the picker; the clicked view must be an
                // OutputImageCell or the cast throws.
                if (((OutputImageCell)view).selected)
                {
                    outputpresenter.printPage.selectedIndex = ((Integer)view.getTag()).intValue();
                    // s1 depends on the category: slogan uses the literal 18x5, poster and
                    // postcard use getSizeString with 12 and 21, product code 22 removes "did"
                    // from the book size, and any other product leaves it empty.
                    String s1 = "";
                    if (ImageUtil.getCategoryName(outputpresenter.options.productCode).equals("slogan"))
                        s1 = "18x5";
                    else
                    if (ImageUtil.getCategoryName(outputpresenter.options.productCode).equals("poster"))
                        s1 = ImageUtil.getSizeString(12);
                    else
                    if (ImageUtil.getCategoryName(outputpresenter.options.productCode).equals("postcard"))
                        s1 = ImageUtil.getSizeString(21);
                    else
                    if (outputpresenter.options.productCode == 22)
                        s1 = outputpresenter.options.bookInfo.size.replaceAll("did", "");
                    // Product 22 replaces s2 with s1, so both size strings given to the min-size
                    // calculation are the book size.
                    String s2 = ImageUtil.getSizeString(outputpresenter.options.productCode);
                    if (outputpresenter.options.productCode == 22)
                        s2 = s1;
                    // The cell size is read from sizes at the index just taken from the tag, so
                    // the tag must be a valid position in sizes.
                    float pageWidth = outputpresenter.printPage.pageWidth();
                    float pageHeight = outputpresenter.printPage.pageHeight();
                    float cellWidth = ((PageSize)outputpresenter.printPage.sizes.get(outputpresenter.printPage.selectedIndex)).width;
                    float cellHeight = ((PageSize)outputpresenter.printPage.sizes.get(outputpresenter.printPage.selectedIndex)).height;
                    int minWidth = ImageUtil.calcMinWidth(pageWidth, s1, cellWidth, s2);
                    int minHeight = ImageUtil.calcMinHeight(pageHeight, s1, cellHeight, s2);
                    // Every picker launch in this class clears the shared bookmark list first.
                    BookMarkList.bookmarks.clear();
                    Intent intent = new Intent(outputpresenter.context, PortOnePhotoSelectActivity.class);
                    // ALLOW is true only for postcard, poster and product 22; slogan and every
                    // other product get false.
                    if (ImageUtil.getCategoryName(outputpresenter.options.productCode).equals("postcard") || ImageUtil.getCategoryName(outputpresenter.options.productCode).equals("poster") || outputpresenter.options.productCode == 22)
                        intent.putExtra("ALLOW", true);
                    else
                        intent.putExtra("ALLOW", false);
                    intent.putExtra("MIN_WIDTH", minWidth);
                    intent.putExtra("MIN_HEIGHT", minHeight);
                    // Request code 15 tags this result for the presenter's activity.
                    outputpresenter.getActivity().startActivityForResult(intent, 15);
                }
                return;
            }

            case 4:
            {
                SwatchGridDialog swatchgriddialog1 = (SwatchGridDialog)obj;
                // The Integer tag is the swatch position kept for reading after dismissal.
                swatchgriddialog1.selection = ((Integer)view.getTag()).intValue();
                swatchgriddialog1.dismiss();
                return;
            }

            case 5:
            {
                LoadingDialog loadingdialog1 = (LoadingDialog)obj;
                loadingdialog1.task.cancel(true);
                loadingdialog1.dismiss();
                return;
            }

            case 6:
            {
                Activity photoframedetailviewactivity = (PhotoFrameDetailViewActivity)obj;
                photoframedetailviewactivity.finish();
                // Passing 0, 0 right after finish turns off the exit animation.
                photoframedetailviewactivity.overridePendingTransition(0, 0);
                return;
            }

            case 7:
            {
                ((PhotoFrameLibraryPhotoActivity)obj).gallery.setSelection(((Integer)view.getTag()).intValue());
                return;
            }

            case 8:
            {
                int k1 = ((Integer)view.getTag()).intValue();
                PhotoFrameMainActivity photoframemainactivity1 = (PhotoFrameMainActivity)obj;
                // Tag 0 goes to the photo picker, behind a login check. Any other value opens the
                // library screen for the category whose name is in the group tag, which here is a
                // String, not an Integer as in actions 0 and 1.
                if (k1 == 0)
                {
                    BookMarkList.bookmarks.clear();
                    // When not logged in, LoginActivity starts with reqresult true under request
                    // code 1 and this click ends without opening the picker.
                    if (!ImageUtil.isLoggedIn(photoframemainactivity1.getApplicationContext()))
                    {
                        Intent intent1 = new Intent(photoframemainactivity1.getApplicationContext(), LoginActivity.class);
                        intent1.putExtra("reqresult", true);
                        photoframemainactivity1.startActivityForResult(intent1, 1);
                        return;
                    }
                    Intent intent2 = new Intent(photoframemainactivity1, SelectMainActivity.class);
                    intent2.putExtra("IMG_COUNT", 1);
                    intent2.putExtra("CHANGE_PHOTO", false);
                    // Fixed minimums of 400 and 600 here, where actions 3, 16 and 22 compute
                    // theirs.
                    intent2.putExtra("MIN_WIDTH", 400);
                    intent2.putExtra("MIN_HEIGHT", 600);
                    photoframemainactivity1.startActivityForResult(intent2, 10);
                    photoframemainactivity1.overridePendingTransition(0, 0);
                    return;
                }
                // Request codes 10 and 11 tell the picker result from the library result.
                Intent intent3 = new Intent(photoframemainactivity1, PhotoFrameLibraryPhotoActivity.class);
                intent3.putExtra("catname", (String)view.getTag(R.string.calendar_tag_group));
                intent3.putExtra("ChangePhoto", photoframemainactivity1.changePhoto);
                photoframemainactivity1.startActivityForResult(intent3, 11);
                photoframemainactivity1.overridePendingTransition(0, 0);
                return;
            }

            case 9:
            {
                int l1 = Integer.parseInt((String)view.getTag());
                PhotoSettingActivity photosettingactivity = (PhotoSettingActivity)obj;
                if (l1 != photosettingactivity.selectedIndex)
                {
                    photosettingactivity.selected = false;
                    photosettingactivity.selectedIndex = l1;
                    // Same toggle as action 2 on optionGroup; picking a different slot also sets
                    // layoutMode to 1.
                    photosettingactivity.layoutMode = 1;
                }
                for (int j2 = 0; j2 < photosettingactivity.optionGroup.getChildCount(); j2++)
                    if (j2 == photosettingactivity.selectedIndex)
                    {
                        if (!photosettingactivity.selected)
                        {
                            photosettingactivity.optionGroup.getChildAt(j2).setBackgroundResource(R.drawable.frame_selected);
                            photosettingactivity.selected = true;
                        } else
                        {
                            photosettingactivity.optionGroup.getChildAt(j2).setBackgroundResource(R.drawable.frame_normal);
                            photosettingactivity.selected = false;
                            photosettingactivity.selectedIndex = -1;
                        }
                    } else
                    {
                        photosettingactivity.optionGroup.getChildAt(j2).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 10:
            {
                int i2 = Integer.parseInt((String)view.getTag());
                fenralix.app.photoprint.partition.PhotoSettingActivity photosettingactivity1 = (fenralix.app.photoprint.partition.PhotoSettingActivity)obj;
                // Same toggle as action 2, on photoContainer, with unusedFlag as the selected
                // flag.
                if (i2 != photosettingactivity1.selectedIndex)
                {
                    photosettingactivity1.unusedFlag = false;
                    photosettingactivity1.selectedIndex = i2;
                }
                for (int k2 = 0; k2 < photosettingactivity1.photoContainer.getChildCount(); k2++)
                    if (k2 == photosettingactivity1.selectedIndex)
                    {
                        if (!photosettingactivity1.unusedFlag)
                        {
                            photosettingactivity1.photoContainer.getChildAt(k2).setBackgroundResource(R.drawable.frame_selected);
                            photosettingactivity1.unusedFlag = true;
                        } else
                        {
                            photosettingactivity1.photoContainer.getChildAt(k2).setBackgroundResource(R.drawable.frame_normal);
                            photosettingactivity1.unusedFlag = false;
                            photosettingactivity1.selectedIndex = -1;
                        }
                    } else
                    {
                        photosettingactivity1.photoContainer.getChildAt(k2).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 11:
            {
                int j2 = Integer.parseInt((String)view.getTag());
                fenralix.app.photoprint.polaroid.PhotoSettingActivity photosettingactivity2 = (fenralix.app.photoprint.polaroid.PhotoSettingActivity)obj;
                // Same toggle as action 2, on overlayLayout, with modified as the selected flag.
                if (j2 != photosettingactivity2.selectedIndex)
                {
                    photosettingactivity2.modified = false;
                    photosettingactivity2.selectedIndex = j2;
                }
                for (int k3 = 0; k3 < photosettingactivity2.overlayLayout.getChildCount(); k3++)
                    if (k3 == photosettingactivity2.selectedIndex)
                    {
                        if (!photosettingactivity2.modified)
                        {
                            photosettingactivity2.overlayLayout.getChildAt(k3).setBackgroundResource(R.drawable.frame_selected);
                            photosettingactivity2.modified = true;
                        } else
                        {
                            photosettingactivity2.overlayLayout.getChildAt(k3).setBackgroundResource(R.drawable.frame_normal);
                            photosettingactivity2.modified = false;
                            photosettingactivity2.selectedIndex = -1;
                        }
                    } else
                    {
                        photosettingactivity2.overlayLayout.getChildAt(k3).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 12:
            {
                int k2 = Integer.parseInt((String)view.getTag());
                fenralix.app.photoprint.square.PhotoSettingActivity photosettingactivity3 = (fenralix.app.photoprint.square.PhotoSettingActivity)obj;
                // Same toggle as action 2, on squareContainer, with modified as the selected flag.
                if (k2 != photosettingactivity3.selectedIndex)
                {
                    photosettingactivity3.modified = false;
                    photosettingactivity3.selectedIndex = k2;
                }
                for (int l3 = 0; l3 < photosettingactivity3.squareContainer.getChildCount(); l3++)
                    if (l3 == photosettingactivity3.selectedIndex)
                    {
                        if (!photosettingactivity3.modified)
                        {
                            photosettingactivity3.squareContainer.getChildAt(l3).setBackgroundResource(R.drawable.frame_selected);
                            photosettingactivity3.modified = true;
                        } else
                        {
                            photosettingactivity3.squareContainer.getChildAt(l3).setBackgroundResource(R.drawable.frame_normal);
                            photosettingactivity3.modified = false;
                            photosettingactivity3.selectedIndex = -1;
                        }
                    } else
                    {
                        photosettingactivity3.squareContainer.getChildAt(l3).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 13:
            {
                int l2 = Integer.parseInt((String)view.getTag());
                fenralix.app.photoprint.wallet.PhotoSettingActivity photosettingactivity4 = (fenralix.app.photoprint.wallet.PhotoSettingActivity)obj;
                // Same toggle as action 2, on photoLayout, with selectedPosition and edited in
                // place of index and flag.
                if (l2 != photosettingactivity4.selectedPosition)
                {
                    photosettingactivity4.edited = false;
                    photosettingactivity4.selectedPosition = l2;
                }
                for (int i3 = 0; i3 < photosettingactivity4.photoLayout.getChildCount(); i3++)
                    if (i3 == photosettingactivity4.selectedPosition)
                    {
                        if (!photosettingactivity4.edited)
                        {
                            photosettingactivity4.photoLayout.getChildAt(i3).setBackgroundResource(R.drawable.frame_selected);
                            photosettingactivity4.edited = true;
                        } else
                        {
                            photosettingactivity4.photoLayout.getChildAt(i3).setBackgroundResource(R.drawable.frame_normal);
                            photosettingactivity4.edited = false;
                            photosettingactivity4.selectedPosition = -1;
                        }
                    } else
                    {
                        photosettingactivity4.photoLayout.getChildAt(i3).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 14:
            {
                int i3 = Integer.parseInt((String)view.getTag());
                TumblerEditActivity tumblereditactivity = (TumblerEditActivity)obj;
                // Same toggle as action 2, on canvas, with saved as the selected flag.
                if (i3 != tumblereditactivity.selectedIndex)
                {
                    tumblereditactivity.saved = false;
                    tumblereditactivity.selectedIndex = i3;
                }
                for (int j3 = 0; j3 < tumblereditactivity.canvas.getChildCount(); j3++)
                    if (j3 == tumblereditactivity.selectedIndex)
                    {
                        if (!tumblereditactivity.saved)
                        {
                            tumblereditactivity.canvas.getChildAt(j3).setBackgroundResource(R.drawable.frame_selected);
                            tumblereditactivity.saved = true;
                        } else
                        {
                            tumblereditactivity.canvas.getChildAt(j3).setBackgroundResource(R.drawable.frame_normal);
                            tumblereditactivity.saved = false;
                            tumblereditactivity.selectedIndex = -1;
                        }
                    } else
                    {
                        tumblereditactivity.canvas.getChildAt(j3).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 15:
            {
                int j3 = Integer.parseInt((String)view.getTag());
                XbannerEditActivity xbannereditactivity = (XbannerEditActivity)obj;
                // Same toggle as action 2, on photoContainer, with unusedFlag as the selected
                // flag.
                if (j3 != xbannereditactivity.selectedIndex)
                {
                    xbannereditactivity.unusedFlag = false;
                    xbannereditactivity.selectedIndex = j3;
                }
                for (int k4 = 0; k4 < xbannereditactivity.photoContainer.getChildCount(); k4++)
                    if (k4 == xbannereditactivity.selectedIndex)
                    {
                        if (!xbannereditactivity.unusedFlag)
                        {
                            xbannereditactivity.photoContainer.getChildAt(k4).setBackgroundResource(R.drawable.frame_selected);
                            xbannereditactivity.unusedFlag = true;
                        } else
                        {
                            xbannereditactivity.photoContainer.getChildAt(k4).setBackgroundResource(R.drawable.frame_normal);
                            xbannereditactivity.unusedFlag = false;
                            xbannereditactivity.selectedIndex = -1;
                        }
                    } else
                    {
                        xbannereditactivity.photoContainer.getChildAt(k4).setBackgroundResource(R.drawable.frame_normal);
                    }

                return;
            }

            case 16:
            {
                int k3 = ((Integer)view.getTag()).intValue();
                AluminumEditActivity aluminumeditactivity1 = (AluminumEditActivity)obj;
                // markSelected runs on every click. The picker opens only when the slot has no
                // item (the index is past the end of the list or its entry is null) and
                // config.sizes is loaded.
                AluminumEditActivity.markSelected(aluminumeditactivity1, k3);
                if (k3 >= aluminumeditactivity1.state.items.size() || aluminumeditactivity1.state.items.get(k3) == null)
                    if (AluminumEditActivity.config.sizes != null)
                    {
                        // Takes the value of the entry whose key equals state.sizeKey, the last
                        // match winning. A match with at least three characters is required,
                        // because substring below cuts three characters off the end.
                        ArrayList arraylist4 = AluminumConfigDownloader.loadConfigs(aluminumeditactivity1);
                        String s8 = "";
                        for (int l4 = 0; l4 < arraylist4.size(); l4++)
                            if (((SizeInfo)arraylist4.get(l4)).key.equals(aluminumeditactivity1.state.sizeKey))
                                s8 = ((SizeInfo)arraylist4.get(l4)).value;

                        // Drops the last three characters and splits on x: "200x300" followed by
                        // any three characters gives 200 and 300.
                        String s11 = s8.substring(0, -3 + s8.length());
                        String es2[] = s11.split("x");
                        float f = Float.parseFloat(es2[0]);
                        float f1 = Float.parseFloat(es2[1]);
                        float f2;
                        float f3;
                        // For orientation "width" the larger side comes first, for any other
                        // orientation the smaller. Trace: f=200 and f1=300 with width make the
                        // condition !(200>300) true, so f2=300 and f3=200.
                        if (aluminumeditactivity1.state.orientation.equals("width") ? !(f > f1) : f > f1)
                        {
                            f2 = f1;
                            f3 = f;
                        } else
                        {
                            f2 = f;
                            f3 = f1;
                        }
                        // Each side is divided by 25.4 in double arithmetic: 300 and 200 give
                        // "11.811023622047244x7.874015748031496".
                        String s12 = (new StringBuilder(String.valueOf(f2 / 25.4D))).append("x").append(f3 / 25.4D).toString();
                        float f4 = AluminumEditActivity.config.getWidth();
                        float f5 = AluminumEditActivity.config.getHeight();
                        float f6 = ((SizeOption)AluminumEditActivity.config.sizes.get(aluminumeditactivity1.selectedIndex)).width;
                        float f7 = ((SizeOption)AluminumEditActivity.config.sizes.get(aluminumeditactivity1.selectedIndex)).height;
                        // The same string is passed as both size arguments, where action 3 passes
                        // two. The cell size comes from the activity's selectedIndex, not from the
                        // clicked tag k3.
                        int k6 = ImageUtil.calcMinWidth(f4, s12, f6, s12);
                        float f9 = AluminumEditActivity.config.getWidth();
                        float f10 = AluminumEditActivity.config.getHeight();
                        float f11 = ((SizeOption)AluminumEditActivity.config.sizes.get(aluminumeditactivity1.selectedIndex)).width;
                        int l5 = ImageUtil.calcMinHeight(f10, s12, ((SizeOption)AluminumEditActivity.config.sizes.get(aluminumeditactivity1.selectedIndex)).height, s12);
                        BookMarkList.bookmarks.clear();
                        Intent intent4 = new Intent(aluminumeditactivity1, SelectMainActivity.class);
                        intent4.putExtra("IMG_COUNT", 1);
                        intent4.putExtra("CHANGE_PHOTO", true);
                        intent4.putExtra("MIN_WIDTH", k6);
                        intent4.putExtra("MIN_HEIGHT", l5);
                        // Passes false here, where action 22 passes true for the same extra.
                        intent4.putExtra("ALLOW_LOW", false);
                        // Request code 11, the same code action 22 uses for its picker.
                        aluminumeditactivity1.startActivityForResult(intent4, 11);
                        aluminumeditactivity1.openPhotoSelector();
                    }
                return;
            }

            case 17:
            {
                AluminumFrameDesignSelectActivity aluminumframedesignselectactivity1 = (AluminumFrameDesignSelectActivity)obj;
                // selectedIndex is set before refreshDesigns, which gets the activity with the new
                // index.
                aluminumframedesignselectactivity1.selectedIndex = ((Integer)view.getTag()).intValue();
                AluminumFrameDesignSelectActivity.refreshDesigns(aluminumframedesignselectactivity1);
                return;
            }

            case 18:
            {
                DesignSelectHolder designselectholder1 = (DesignSelectHolder)obj;
                // The tag picks the design and the activity's current selectedIndex picks the
                // category; both go to the option screen as Serializable extras, and the select
                // screen finishes after starting it, so back from the option screen does not
                // return there.
                Intent intent3 = new Intent((AluminumFrameDesignSelectActivity)designselectholder1.activity, AluminumFrameOptionActivity.class);
                intent3.putExtra("designInfo", (Serializable)((AluminumFrameDesignSelectActivity)designselectholder1.activity).designs.get(((Integer)view.getTag()).intValue()));
                AluminumFrameDesignSelectActivity aluminumframedesignselectactivity2 = (AluminumFrameDesignSelectActivity)designselectholder1.activity;
                intent3.putExtra("categoryInfo", (Serializable)aluminumframedesignselectactivity2.categories.get(aluminumframedesignselectactivity2.selectedIndex));
                ((AluminumFrameDesignSelectActivity)designselectholder1.activity).startActivity(intent3);
                ((AluminumFrameDesignSelectActivity)designselectholder1.activity).finish();
                return;
            }

            case 19:
            {
                String s4 = (String)view.getTag();
                AluminumFrameOptionActivity aluminumframeoptionactivity1 = (AluminumFrameOptionActivity)obj;
                // Clicking the option already chosen does nothing; only a change updates
                // optionValue, searches and refreshes.
                if (!s4.equals(aluminumframeoptionactivity1.optionValue))
                {
                    aluminumframeoptionactivity1.optionValue = (String)view.getTag();
                    String s9;
                    // The key gets a w_ or h_ prefix from the orientation: value "A" with
                    // orientation width gives "w_A".
                    if (aluminumframeoptionactivity1.orientation.equals("width"))
                        s9 = (new StringBuilder("w_")).append(aluminumframeoptionactivity1.optionValue).toString();
                    else
                        s9 = (new StringBuilder("h_")).append(aluminumframeoptionactivity1.optionValue).toString();
                    // Takes the first entry whose first result has sizeKey equal to designKey and
                    // whose optionKey equals the prefixed key. Each entry checked needs at least
                    // one result. If none matches, selectedDesign keeps its old value, yet
                    // updateView still runs.
                    for (int l7 = 0; l7 < aluminumframeoptionactivity1.optionList.size(); l7++)
                        if (((DesignResult)((BookInfo)aluminumframeoptionactivity1.optionList.get(l7)).results.get(0)).sizeKey.equals(aluminumframeoptionactivity1.designKey) && ((BookInfo)aluminumframeoptionactivity1.optionList.get(l7)).optionKey.equals(s9))
                        {
                            aluminumframeoptionactivity1.selectedDesign = (BookInfo)aluminumframeoptionactivity1.optionList.get(l7);
                            break;
                        }

                    aluminumframeoptionactivity1.updateView();
                }
                return;
            }

            case 20:
            {
                int l4 = ((Integer)view.getTag()).intValue();
                BigPrintDesignSelectActivity bigprintdesignselectactivity = (BigPrintDesignSelectActivity)obj;
                // The clicked tile gets its item's largeUrl and every other child of gridLayout
                // gets its own smallUrl, so only the clicked tile shows the large image. Child i
                // of the grid has to line up with items[i].
                bigprintdesignselectactivity.selectedIndex = l4;
                DesignItem designitem = (DesignItem)bigprintdesignselectactivity.items.get(l4);
                bigprintdesignselectactivity.imageLoader.displayImage(designitem.largeUrl, (ImageView)view, bigprintdesignselectactivity.loadOptions);
                for (int i5 = 0; i5 < bigprintdesignselectactivity.gridLayout.getChildCount(); i5++)
                    if (l4 != i5)
                    {
                        View view2 = bigprintdesignselectactivity.gridLayout.getChildAt(i5);
                        DesignItem designitem2 = (DesignItem)bigprintdesignselectactivity.items.get(i5);
                        bigprintdesignselectactivity.imageLoader.displayImage(designitem2.smallUrl, (ImageView)view2, bigprintdesignselectactivity.loadOptions);
                    }

                bigprintdesignselectactivity.adapter.notifyDataSetChanged();
                return;
            }

            case 21:
            {
                int j5 = ((Integer)view.getTag()).intValue();
                // The target is a CallbackHolder whose callback is a ColorCallback; its activity
                // field is the design select screen.
                BigPrintDesignSelectActivity bigprintdesignselectactivity1 = (BigPrintDesignSelectActivity)((ColorCallback)((CallbackHolder)obj).callback).activity;
                // When not logged in, the clicked index is kept in pendingIndex before
                // LoginActivity starts under request code 1.
                if (!ImageUtil.isLoggedIn(bigprintdesignselectactivity1.getApplicationContext()))
                {
                    bigprintdesignselectactivity1.pendingIndex = j5;
                    Intent intent2 = new Intent(bigprintdesignselectactivity1.getApplicationContext(), LoginActivity.class);
                    intent2.putExtra("reqresult", true);
                    bigprintdesignselectactivity1.startActivityForResult(intent2, 1);
                    return;
                }
                // designs is indexed by the clicked tag, while categoryInfo comes from items at
                // selectedIndex, the tile last picked in action 20.
                Intent intent = new Intent(bigprintdesignselectactivity1, BigPrintOptionActivity.class);
                intent.putExtra("designInfo", (Serializable)bigprintdesignselectactivity1.designs.get(j5));
                intent.putExtra("categoryInfo", (Serializable)bigprintdesignselectactivity1.items.get(bigprintdesignselectactivity1.selectedIndex));
                intent.putExtra("productOption", bigprintdesignselectactivity1.productOption);
                bigprintdesignselectactivity1.startActivity(intent);
                bigprintdesignselectactivity1.finish();
                return;
            }

            case 22:
            {
                int k5 = ((Integer)view.getTag()).intValue();
                BigPrintEditActivity bigprinteditactivity = (BigPrintEditActivity)obj;
                // Same toggle as action 2 on photoContainer, but the tag here is an Integer, not a
                // String to parse.
                if (k5 != bigprinteditactivity.selectedIndex)
                {
                    bigprinteditactivity.selected = false;
                    bigprinteditactivity.selectedIndex = k5;
                }
                for (int i6 = 0; i6 < bigprinteditactivity.photoContainer.getChildCount(); i6++)
                    if (i6 == bigprinteditactivity.selectedIndex)
                    {
                        if (!bigprinteditactivity.selected)
                        {
                            bigprinteditactivity.photoContainer.getChildAt(i6).setBackgroundResource(R.drawable.frame_selected);
                            bigprinteditactivity.selected = true;
                        } else
                        {
                            bigprinteditactivity.photoContainer.getChildAt(i6).setBackgroundResource(R.drawable.frame_normal);
                            bigprinteditactivity.selected = false;
                            bigprinteditactivity.selectedIndex = -1;
                        }
                    } else
                    {
                        bigprinteditactivity.photoContainer.getChildAt(i6).setBackgroundResource(R.drawable.frame_normal);
                    }

                // The clicked slot (k5) decides and sizes the picker, also when the toggle above
                // cleared the selection.
                if (k5 >= bigprinteditactivity.sizeState.sizes.size() || bigprinteditactivity.sizeState.sizes.get(k5) == null)
                    if (BigPrintEditActivity.config.sizes != null)
                    {
                        // Size text comes from the catalog map by sizeKey, where action 16 scans a
                        // loaded list. The map must contain the key, or reading text throws
                        // NullPointerException.
                        String s10 = ((ProductSizeInfo)ProductCatalog.sizeMap.get(bigprinteditactivity.sizeState.sizeKey)).text;
                        String s13 = s10.substring(0, -3 + s10.length());
                        String es3[] = s13.split("x");
                        float f12 = Float.parseFloat(es3[0]);
                        float f13 = Float.parseFloat(es3[1]);
                        float f14;
                        float f15;
                        // Same side ordering and division by 25.4 as action 16; the cell sizes
                        // below use k5 in place of a stored index.
                        if (bigprinteditactivity.sizeState.orientation.equals("width") ? !(f12 > f13) : f12 > f13)
                        {
                            f14 = f13;
                            f15 = f12;
                        } else
                        {
                            f14 = f12;
                            f15 = f13;
                        }
                        String s14 = (new StringBuilder(String.valueOf(f14 / 25.4D))).append("x").append(f15 / 25.4D).toString();
                        float f16 = BigPrintEditActivity.config.getWidth();
                        float f17 = BigPrintEditActivity.config.getHeight();
                        float f18 = ((ProductSizeOption)BigPrintEditActivity.config.sizes.get(k5)).width;
                        float f19 = ((ProductSizeOption)BigPrintEditActivity.config.sizes.get(k5)).height;
                        int j9 = ImageUtil.calcMinWidth(f16, s14, f18, s14);
                        float f21 = BigPrintEditActivity.config.getWidth();
                        float f22 = BigPrintEditActivity.config.getHeight();
                        float f23 = ((ProductSizeOption)BigPrintEditActivity.config.sizes.get(k5)).width;
                        int k9 = ImageUtil.calcMinHeight(f22, s14, ((ProductSizeOption)BigPrintEditActivity.config.sizes.get(k5)).height, s14);
                        BookMarkList.bookmarks.clear();
                        Intent intent5 = new Intent(bigprinteditactivity, SelectMainActivity.class);
                        intent5.putExtra("IMG_COUNT", 1);
                        intent5.putExtra("CHANGE_PHOTO", true);
                        intent5.putExtra("MIN_WIDTH", j9);
                        intent5.putExtra("MIN_HEIGHT", k9);
                        intent5.putExtra("ALLOW_LOW", true);
                        bigprinteditactivity.startActivityForResult(intent5, 11);
                        bigprinteditactivity.openPhotoSelector();
                    }
                return;
            }

            default:
            {
                // ImageUtil.parseIndex turns the String tag into the index that is stored as
                // selectedOption before refresh runs.
                int l5 = ImageUtil.parseIndex((String)view.getTag());
                BigPrintOptionActivity bigprintoptionactivity = (BigPrintOptionActivity)obj;
                bigprintoptionactivity.selectedOption = l5;
                bigprintoptionactivity.refresh();
                return;
            }
        }
    }
}

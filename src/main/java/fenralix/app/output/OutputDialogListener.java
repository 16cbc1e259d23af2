/*
 * Reacts to the closing of several dialogs owned by an output-editing screen, with the
 * constructor's kind choosing which reaction runs and which dialog type the dismissed interface is
 * cast to. One kind stores a guide opt-out in shared preferences and one leaves the editor after a
 * confirmation. Two kinds apply a chosen design to the current page only after checking every
 * placed photo against the pixel size the new layout needs, and the remaining kinds apply a chosen
 * style. All branches read and write the activity's public fields and the static page list of
 * OutputEditActivity, so the activity must already hold its product and current page index when a
 * dialog closes.
 */
package fenralix.app.output;

import app.book.BookMarkList;

import app.delivery.ConfirmDialog;
import app.delivery.GuideCheckDialog;
import app.delivery.PageWarningDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;

import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.output.designid.DesignIdFragment;
import fenralix.app.output.designid.DesignIdPreviewFragment;
import fenralix.app.output.designid.DesignIDSelectActivity;
import util.ImageUtil;

public final class OutputDialogListener implements DialogInterface.OnDismissListener {
    /**
     * Selects the branch in onDismiss: 0 for the guide dialog, 1 for the confirm dialog, 2 and 3
     * for design pickers, and 4 or any other value for style pickers. A kind that does not match
     * the dismissed dialog's type fails with a ClassCastException at the cast.
     */
    public final int kind;
    /**
     * Editor whose fields, views and navigation every branch reads or changes.
     */
    public final OutputEditActivity activity;

    public OutputDialogListener(OutputEditActivity outputEditActivity, int i) {
        this.kind = i;
        this.activity = outputEditActivity;
    }

    /**
     * Runs once per dismissal of the dialog this listener is attached to. Each branch returns
     * early, so no later case runs.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // Only an opt-out persists anything. Closing the guide without ticking it leaves
                // the stored flag as it was.
                if (((GuideCheckDialog) dialogInterface).doNotShowAgain) {
                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("fenralix_photo", 0).edit();
                    edit.putBoolean("OUTPUTPOSTCARD57_GUIDE", false);
                    // commit writes synchronously and returns only after the preference file is
                    // written, unlike apply.
                    edit.commit();
                    return;
                }
                return;
            case 1:
                // A dismissal without confirmation leaves the editor open and its state untouched.
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    // Returning to the cart finishes the editor without clearing the bookmark
                    // list; the list is cleared only on the design-selection path below.
                    if (activity.fromCart) {
                        activity.startActivity(new Intent(activity, CartActivity.class));
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                        return;
                    }
                    // Product code 22 goes to the design-ID picker with the book size as an extra.
                    // Every other product goes to the general design picker with its product code.
                    if (activity.product.productCode == 22) {
                        Intent intent = new Intent(activity, DesignIDSelectActivity.class);
                        intent.putExtra("Size", activity.product.bookInfo.size);
                        activity.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(activity, OutputDesignSelectActivity.class);
                        intent2.putExtra("Product", activity.product.productCode);
                        activity.startActivity(intent2);
                    }
                    activity.finish();
                    // Passing 0 and 0 switches screens without an enter or exit animation.
                    activity.overridePendingTransition(0, 0);
                    // The static bookmark list is emptied after finish, so nothing in it carries
                    // over to the next screen.
                    BookMarkList.bookmarks.clear();
                    return;
                }
                return;
            case 2:
                ((Button) activity.findViewById(R.id.btn_design)).setTextColor(Color.parseColor("#000000"));
                DesignIdPreviewFragment designIdPreviewFragment = (DesignIdPreviewFragment) dialogInterface;
                String designId = designIdPreviewFragment.designId;
                // The picker's state is copied back before the empty check, so the activity keeps
                // it even when nothing is picked. The repeat assignment inside the branch stores
                // the same value.
                activity.dialogState = designIdPreviewFragment.state;
                // An empty id means no design was chosen, and the page stays as it is.
                if (!designId.equals("")) {
                    activity.dialogState = designIdPreviewFragment.state;
                    PrintPage printPage = (PrintPage) OutputEditActivity.pages.get(activity.currentPage);
                    // A scratch page with the current page's side and layout lets the new design's
                    // frame sizes be measured without touching the real page. The real page
                    // changes only when the check passes, or later through the warning dialog's
                    // dismissal.
                    PrintPage printPage2 = new PrintPage(printPage.sideType, printPage.layoutType, activity.product.bookInfo);
                    // The empty option is used only for measuring; the real page later keeps its
                    // own designOption.
                    printPage2.setDesign(designId, "");
                    PageWarningDialog pageWarningDialog = new PageWarningDialog(activity);
                    // fixedSize is true for postcards, posters and product 22 and false for every
                    // other product. The warning dialog receives it together with the photo lists.
                    if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22) {
                        pageWarningDialog.fixedSize = true;
                    } else {
                        pageWarningDialog.fixedSize = false;
                    }
                    // Collect photos whose pixel size is below what the new design needs
                    for (int i2 = 0; i2 < printPage.slots.size() && i2 < printPage2.sizes.size(); i2++) {
                        // The loop stops at the shorter of the old slot list and the new frame
                        // list, so with four photos and a three-frame design only the first three
                        // are checked. Null slots are skipped.
                        if (printPage.slots.get(i2) != null) {
                            String sizeName = "";
                            // The size name depends on the category. Slogans use "18x5", posters
                            // and postcards use the size strings for codes 12 and 21, and product
                            // 22 uses bookInfo.size with every "did" removed. Any other category
                            // keeps an empty name.
                            if (ImageUtil.getCategoryName(activity.product.productCode).equals("slogan")) {
                                sizeName = "18x5";
                            } else if (ImageUtil.getCategoryName(activity.product.productCode).equals("poster")) {
                                sizeName = ImageUtil.getSizeString(12);
                            } else if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard")) {
                                sizeName = ImageUtil.getSizeString(21);
                            } else if (activity.product.productCode == 22) {
                                sizeName = activity.product.bookInfo.size.replaceAll("did", "");
                            }
                            // The size key is the product's own size string, except for product
                            // 22, where it is the same name derived from the book size.
                            String sizeKey = ImageUtil.getSizeString(activity.product.productCode);
                            if (activity.product.productCode == 22) {
                                sizeKey = sizeName;
                            }
                            float pageWidth = printPage2.pageWidth();
                            printPage2.pageHeight();
                            // The minimum pixel width and height come from the scratch page's
                            // dimensions, the size name, this frame's width or height, and the
                            // size key, all passed to ImageUtil.
                            int minWidth = ImageUtil.calcMinWidth(pageWidth, sizeName, ((PageSize) printPage2.sizes.get(i2)).width, sizeKey);
                            printPage2.pageWidth();
                            int minHeight = ImageUtil.calcMinHeight(printPage2.pageHeight(), sizeName, ((PageSize) printPage2.sizes.get(i2)).height, sizeKey);
                            // A photo is flagged when either side is short. For example, 800 by
                            // 600 pixels against a 1000 by 500 minimum is flagged because 800 is
                            // below 1000, even though its height passes.
                            if (((PhotoSlot) printPage.slots.get(i2)).width < minWidth || ((PhotoSlot) printPage.slots.get(i2)).height < minHeight) {
                                // The five lists grow together, so one index gives the same
                                // photo's path, actual size and required size in each.
                                pageWarningDialog.paths.add(((PhotoSlot) printPage.slots.get(i2)).path);
                                pageWarningDialog.widths.add(Integer.valueOf(((PhotoSlot) printPage.slots.get(i2)).width));
                                pageWarningDialog.heights.add(Integer.valueOf(((PhotoSlot) printPage.slots.get(i2)).height));
                                pageWarningDialog.requiredWidths.add(Integer.valueOf(minWidth));
                                pageWarningDialog.requiredHeights.add(Integer.valueOf(minHeight));
                            }
                        }
                    }
                    // With at least one flagged photo, the design is not applied in this branch.
                    if (pageWarningDialog.paths.size() > 0) {
                        pageWarningDialog.show();
                        // The warning's dismissal goes to a DismissListener built with kind 25,
                        // this listener and the chosen design id.
                        pageWarningDialog.setOnDismissListener(new DismissListener(25, this, designId));
                        return;
                    }
                    ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).setDesign(designId, ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).designOption);
                    // With no flagged photos, the real page gets the new design but keeps its
                    // existing designOption. The page is then reloaded and the views refreshed to
                    // show it.
                    activity.loadPage(activity.currentPage);
                    activity.refreshViews();
                    return;
                }
                return;
            case 3:
                ((Button) activity.findViewById(R.id.btn_design)).setTextColor(Color.parseColor("#000000"));
                // Same flow as kind 2, but reading a DesignSelectResult and handing kind 26 to
                // DismissListener when photos are flagged.
                DesignSelectResult designSelectResult = (DesignSelectResult) dialogInterface;
                String selectedDesignId = designSelectResult.designId;
                activity.dialogState = designSelectResult.state;
                if (!selectedDesignId.equals("")) {
                    activity.dialogState = designSelectResult.state;
                    PrintPage printPage3 = (PrintPage) OutputEditActivity.pages.get(activity.currentPage);
                    PrintPage printPage4 = new PrintPage(printPage3.sideType, printPage3.layoutType, activity.product.bookInfo);
                    printPage4.setDesign(selectedDesignId, "");
                    PageWarningDialog pageWarningDialog2 = new PageWarningDialog(activity);
                    if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22) {
                        pageWarningDialog2.fixedSize = true;
                    } else {
                        pageWarningDialog2.fixedSize = false;
                    }
                    for (int i3 = 0; i3 < printPage3.slots.size() && i3 < printPage4.sizes.size(); i3++) {
                        if (printPage3.slots.get(i3) != null) {
                            String sizeName = "";
                            if (ImageUtil.getCategoryName(activity.product.productCode).equals("slogan")) {
                                sizeName = "18x5";
                            } else if (ImageUtil.getCategoryName(activity.product.productCode).equals("poster")) {
                                sizeName = ImageUtil.getSizeString(12);
                            } else if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard")) {
                                sizeName = ImageUtil.getSizeString(21);
                            } else if (activity.product.productCode == 22) {
                                sizeName = activity.product.bookInfo.size.replaceAll("did", "");
                            }
                            String sizeKey = ImageUtil.getSizeString(activity.product.productCode);
                            if (activity.product.productCode == 22) {
                                sizeKey = sizeName;
                            }
                            float pageWidth = printPage4.pageWidth();
                            printPage4.pageHeight();
                            int minWidth = ImageUtil.calcMinWidth(pageWidth, sizeName, ((PageSize) printPage4.sizes.get(i3)).width, sizeKey);
                            printPage4.pageWidth();
                            int minHeight = ImageUtil.calcMinHeight(printPage4.pageHeight(), sizeName, ((PageSize) printPage4.sizes.get(i3)).height, sizeKey);
                            if (((PhotoSlot) printPage3.slots.get(i3)).width < minWidth || ((PhotoSlot) printPage3.slots.get(i3)).height < minHeight) {
                                pageWarningDialog2.paths.add(((PhotoSlot) printPage3.slots.get(i3)).path);
                                pageWarningDialog2.widths.add(Integer.valueOf(((PhotoSlot) printPage3.slots.get(i3)).width));
                                pageWarningDialog2.heights.add(Integer.valueOf(((PhotoSlot) printPage3.slots.get(i3)).height));
                                pageWarningDialog2.requiredWidths.add(Integer.valueOf(minWidth));
                                pageWarningDialog2.requiredHeights.add(Integer.valueOf(minHeight));
                            }
                        }
                    }
                    if (pageWarningDialog2.paths.size() > 0) {
                        pageWarningDialog2.show();
                        pageWarningDialog2.setOnDismissListener(new DismissListener(26, this, selectedDesignId));
                        return;
                    }
                    ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).setDesign(selectedDesignId, ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).designOption);
                    // As in kind 2, the design is applied with the page's existing option,
                    // followed by a reload and refresh.
                    activity.loadPage(activity.currentPage);
                    activity.refreshViews();
                    return;
                }
                return;
            case 4:
                ((Button) activity.findViewById(R.id.btn_style)).setTextColor(Color.parseColor("#000000"));
                // Style pickers reset the style button and, for a non-empty selection, apply the
                // style to the current page. Unlike a design change, there is no photo-size check
                // and no loadPage call, only refreshViews.
                DesignIdFragment designIdFragment = (DesignIdFragment) dialogInterface;
                if (!designIdFragment.selectedId.equals("")) {
                    ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).applyStyle(designIdFragment.selectedId);
                    activity.refreshViews();
                    return;
                }
                return;
            // Any kind outside 0 to 4 lands here and treats the dialog as an OutputFragment.
            default:
                ((Button) activity.findViewById(R.id.btn_style)).setTextColor(Color.parseColor("#000000"));
                OutputFragment outputFragment = (OutputFragment) dialogInterface;
                if (!outputFragment.selectedId.equals("")) {
                    ((PrintPage) OutputEditActivity.pages.get(activity.currentPage)).applyStyle(outputFragment.selectedId);
                    activity.refreshViews();
                    return;
                }
                return;
        }
    }
}

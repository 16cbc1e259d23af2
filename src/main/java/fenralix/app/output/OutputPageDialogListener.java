/*
 * Applies a design chosen in a page-level design picker, after checking that every photo on a
 * given page is large enough for the new design's frames. Both kinds take a DesignResult, one from
 * a DesignIdEditFragment and one from an OutputPreviewFragment. Each builds a scratch page from
 * the stored page's number and side, measures each photo against the new frame sizes, and then
 * either shows a warning or applies the design. The stored page supplies the photos, while the
 * activity supplies the product, the book info and the current page index that receives the
 * design.
 */
package fenralix.app.output;

import app.delivery.PageWarningDialog;

import android.content.DialogInterface;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.output.designid.DesignIdEditFragment;
import util.ImageUtil;

public final class OutputPageDialogListener implements DialogInterface.OnDismissListener {
    /**
     * Editor that provides product data and performs applyDesign.
     */
    public final OutputEditActivity activity;
    /**
     * 0 reads a DesignIdEditFragment and any other value reads an OutputPreviewFragment; a
     * mismatch fails at the cast.
     */
    public final int kind;
    /**
     * Page whose photo slots are checked. It is not tied to currentPage, which is where the design
     * is applied.
     */
    public final PrintPage page;

    public OutputPageDialogListener(OutputEditActivity outputEditActivity, PrintPage printPage, int i) {
        this.kind = i;
        this.activity = outputEditActivity;
        this.page = printPage;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DesignResult designResult = ((DesignIdEditFragment) dialogInterface).result;
                // A null result means nothing was chosen, so neither a warning nor a change
                // happens.
                if (designResult != null) {
                    // The scratch page is built from the stored page's number and side, using the
                    // constructor that takes a boolean, here false. The stored page itself is not
                    // passed in.
                    PrintPage printPage3 = new PrintPage(page.pageNumber, page.sideType, activity.product.bookInfo, false);
                    // Unlike OutputDialogListener, the measurement uses the result's own
                    // designOption rather than an empty one.
                    printPage3.setDesign(designResult.designId, designResult.designOption);
                    PageWarningDialog pageWarningDialog = new PageWarningDialog(activity);
                    // fixedSize is true for postcards, posters and product 22 and false otherwise.
                    if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22) {
                        pageWarningDialog.fixedSize = true;
                    } else {
                        pageWarningDialog.fixedSize = false;
                    }
                    // Collect photos whose pixel size is below what the new design needs
                    for (int i = 0; i < page.slots.size() && i < printPage3.sizes.size(); i++) {
                        // Checks run only up to the shorter of the stored page's slots and the new
                        // frame sizes, and null slots are skipped.
                        if (page.slots.get(i) != null) {
                            String sizeName = "";
                            // The size name is "18x5" for slogans, the size strings of codes 12
                            // and 21 for posters and postcards, bookInfo.size without any "did"
                            // for product 22, and empty otherwise. Product 22 also uses that name
                            // as its size key.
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
                            float pageWidth = printPage3.pageWidth();
                            printPage3.pageHeight();
                            int minWidth = ImageUtil.calcMinWidth(pageWidth, sizeName, ((PageSize) printPage3.sizes.get(i)).width, sizeKey);
                            printPage3.pageWidth();
                            int minHeight = ImageUtil.calcMinHeight(printPage3.pageHeight(), sizeName, ((PageSize) printPage3.sizes.get(i)).height, sizeKey);
                            // Either side falling short flags the photo. For example, 1200 by 700
                            // against 1000 by 800 is flagged on height alone.
                            if (((PhotoSlot) page.slots.get(i)).width < minWidth || ((PhotoSlot) page.slots.get(i)).height < minHeight) {
                                // These are parallel lists: the same index holds one photo's path,
                                // its size and its required size.
                                pageWarningDialog.paths.add(((PhotoSlot) page.slots.get(i)).path);
                                pageWarningDialog.widths.add(Integer.valueOf(((PhotoSlot) page.slots.get(i)).width));
                                pageWarningDialog.heights.add(Integer.valueOf(((PhotoSlot) page.slots.get(i)).height));
                                pageWarningDialog.requiredWidths.add(Integer.valueOf(minWidth));
                                pageWarningDialog.requiredHeights.add(Integer.valueOf(minHeight));
                            }
                        }
                    }
                    if (pageWarningDialog.paths.size() > 0) {
                        pageWarningDialog.show();
                        // With flagged photos, the whole design result goes to a DismissListener
                        // of kind 27 along with this listener, and nothing is applied in this
                        // branch.
                        pageWarningDialog.setOnDismissListener(new DismissListener(27, this, designResult));
                        return;
                    }
                    // When every checked photo is large enough, applyDesign receives the whole
                    // result, id and option, for the activity's current page.
                    activity.applyDesign(designResult, activity.currentPage);
                    return;
                }
                return;
            default:
                // Same flow as kind 0, reading the result from an OutputPreviewFragment and
                // handing kind 28 to DismissListener when photos are flagged.
                DesignResult designResult2 = ((OutputPreviewFragment) dialogInterface).result;
                if (designResult2 != null) {
                    PrintPage printPage5 = new PrintPage(page.pageNumber, page.sideType, activity.product.bookInfo, false);
                    printPage5.setDesign(designResult2.designId, designResult2.designOption);
                    PageWarningDialog pageWarningDialog2 = new PageWarningDialog(activity);
                    if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22) {
                        pageWarningDialog2.fixedSize = true;
                    } else {
                        pageWarningDialog2.fixedSize = false;
                    }
                    for (int i2 = 0; i2 < page.slots.size() && i2 < printPage5.sizes.size(); i2++) {
                        if (page.slots.get(i2) != null) {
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
                            float pageWidth = printPage5.pageWidth();
                            printPage5.pageHeight();
                            int minWidth = ImageUtil.calcMinWidth(pageWidth, sizeName, ((PageSize) printPage5.sizes.get(i2)).width, sizeKey);
                            printPage5.pageWidth();
                            int minHeight = ImageUtil.calcMinHeight(printPage5.pageHeight(), sizeName, ((PageSize) printPage5.sizes.get(i2)).height, sizeKey);
                            if (((PhotoSlot) page.slots.get(i2)).width < minWidth || ((PhotoSlot) page.slots.get(i2)).height < minHeight) {
                                pageWarningDialog2.paths.add(((PhotoSlot) page.slots.get(i2)).path);
                                pageWarningDialog2.widths.add(Integer.valueOf(((PhotoSlot) page.slots.get(i2)).width));
                                pageWarningDialog2.heights.add(Integer.valueOf(((PhotoSlot) page.slots.get(i2)).height));
                                pageWarningDialog2.requiredWidths.add(Integer.valueOf(minWidth));
                                pageWarningDialog2.requiredHeights.add(Integer.valueOf(minHeight));
                            }
                        }
                    }
                    if (pageWarningDialog2.paths.size() > 0) {
                        pageWarningDialog2.show();
                        pageWarningDialog2.setOnDismissListener(new DismissListener(28, this, designResult2));
                        return;
                    }
                    activity.applyDesign(designResult2, activity.currentPage);
                    return;
                }
                return;
        }
    }
}

/*
 * Applies the result of the page editor's dialogs when they close, with kind choosing which dialog
 * is expected and how its result is used. Each case first turns its toolbar button text black,
 * casts the dialog to its own class and reads the user's choice; a cancelled choice returns
 * without touching any page. Template and layout changes reload IxriTraPage entries of
 * activity.bookPages, either the one at currentPageIndex or every entry from index 2 up to the
 * second to last. Saved text styles are then copied back onto the new frames. Cases that change
 * pages end with activity.refreshPages; case 3 starts another activity instead, and any other kind
 * only moves the pager back to currentPageIndex.
 */
package fenralix.app.ixritra;

import app.book.BookItem2;
import app.book.ReaderState;
import app.book.IxriTraPage;
import app.book.PhotoElement;
import app.book.StyledText;
import app.book.TextElement2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import java.util.ArrayList;

import fenralix.app.R;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Fixed at construction; it must match the dialog this listener is attached to, since each
     * case casts dialogInterface to one specific dialog class.
     */
    public final int kind;

    public final IxriTraCurlActivity activity;

    public DialogDismissListener(IxriTraCurlActivity curlActivity, int kind){
        this.kind=kind;
        this.activity = curlActivity;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Position counter into the saved sizeMode 9 styles on the all-pages template path; it is
        // reset to 0 for each page before reuse.
        int i=0;
        switch(kind){
            case 0:
                // Makes page_swap_text clickable again and turns the page_apply_text label black
                // before the result is read.
                activity.findViewById(R.id.page_swap_text).setClickable(true);
                TemplatePickerDialog d = (TemplatePickerDialog) dialogInterface;
                ((Button) activity.findViewById(R.id.page_apply_text)).setTextColor(Color.parseColor("#000000"));
                // A selectedIndex of -1 or below means nothing was chosen, so no page is reloaded
                // and refreshPages is not called.
                if (d.selectedIndex > -1) {
                    // Keep the text styles, reload the layout, then put the styles back
                    if (d.includeSubs) {
                        // Covers indices 2 through size - 2, leaving out the first two entries and
                        // the last one. With 10 entries it reloads 2 to 8; with 3 or fewer it
                        // reloads none.
                        for (int i2 = 2; i2 < activity.bookPages.size() - 1; i2++) {
                            IxriTraPage ixriTraPage = (IxriTraPage) activity.bookPages.get(i2);
                            // arrayList keeps the sizeMode 9 frames in their order on the page, to
                            // be restored by position. arrayList2 keeps the sizeMode 10 frames, to
                            // be restored by the id of the photo they belong to.
                            final ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            int i3 = 0;
                            while (i3 < ixriTraPage.textFrames.size()) {
                                TextElement2 textElement = (TextElement2) ixriTraPage.textFrames.get(i3);
                                StyledText styledText = new StyledText();
                                // The copy crosses names: red, green and blue go into x, y and
                                // width; kind into color; sizeMode into lineSize; group into note;
                                // and x, y, width and height into offsetX, offsetY, spacing and
                                // stroke. The restore loop reads them back with the same mapping.
                                styledText.x = textElement.red;
                                styledText.y = textElement.green;
                                styledText.width = textElement.blue;
                                int i4 = i3;
                                styledText.fontSize = textElement.fontSize;
                                styledText.fontName = textElement.fontName;
                                styledText.align = textElement.align;
                                styledText.text = textElement.text;
                                styledText.color = textElement.kind;
                                styledText.lineSize = textElement.sizeMode;
                                styledText.note = textElement.group;
                                styledText.offsetX = textElement.x;
                                styledText.offsetY = textElement.y;
                                styledText.spacing = textElement.width;
                                styledText.stroke = textElement.height;
                                // Frames with any other sizeMode are not saved and keep whatever
                                // the new template gives them.
                                if (styledText.lineSize == 9) {
                                    arrayList.add(styledText);
                                } else if (styledText.lineSize == 10) {
                                    int j = 0;
                                    while (true) {
                                        if (j >= ixriTraPage.imageFrames.size()) {
                                            break;
                                        }
                                        PhotoElement photoElement = (PhotoElement) ixriTraPage.imageFrames.get(j);
                                        // The first image frame in the same group that has a
                                        // non-null item at the same index in pages supplies the
                                        // id. If none matches, elementId keeps the value
                                        // StyledText was built with.
                                        if (styledText.note.equals(photoElement.group) && ixriTraPage.pages.size() > j && ixriTraPage.pages.get(j) != null) {
                                             styledText.elementId = ((BookItem2) ixriTraPage.pages.get(j)).id;
                                            break;
                                        }
                                        j++;
                                    }
                                    arrayList2.add(styledText);
                                }
                                i3 = i4 + 1;
                            }
                            // The page is pointed at the chosen template's path and reloaded. The
                            // styles saved above are what carries the user's text across this
                            // reload.
                            ixriTraPage.useExternal = true;
                            ixriTraPage.externalPath = d.selectedItem.buildPath();
                            ixriTraPage.load(activity);
                            for (int i5 = 0; i5 < ixriTraPage.pages.size(); i5++) {
                                if (ixriTraPage.pages.get(i5) != null) {
                                    ((BookItem2) ixriTraPage.pages.get(i5)).updated = false;
                                    ((BookItem2) ixriTraPage.pages.get(i5)).cropOffset = 0;
                                }
                            }
                            i = 0;
                            for(int j = 0; j < ixriTraPage.textFrames.size(); ++j) {
                                TextElement2 textElement2 = (TextElement2)ixriTraPage.textFrames.get(j);
                                // Every frame first takes the book's font name. Frames that get a
                                // saved style below then take the saved fontName instead, so only
                                // unmatched frames keep the book font.
                                textElement2.fontName = activity.ixriTra.fontName;
                                if (textElement2.sizeMode == 9 || textElement2.sizeMode == 10) {
                                    if (textElement2.sizeMode == 9) {
                                        // Matched by position: the n-th sizeMode 9 frame after the
                                        // reload gets the n-th saved one. With 3 saved and 2 new
                                        // frames, the third saved style is dropped; with 2 saved
                                        // and 3 new, the third frame keeps its loaded values apart
                                        // from the font name.
                                        if (arrayList.size() > i) {
                                            textElement2.red = ((StyledText)arrayList.get(i)).x;
                                            textElement2.green = ((StyledText)arrayList.get(i)).y;
                                            textElement2.blue = ((StyledText)arrayList.get(i)).width;
                                            textElement2.fontSize = ((StyledText)arrayList.get(i)).fontSize;
                                            textElement2.fontName = ((StyledText)arrayList.get(i)).fontName;
                                            textElement2.align = ((StyledText)arrayList.get(i)).align;
                                            textElement2.text = ((StyledText)arrayList.get(i)).text;
                                            ++i;
                                        }
                                    } else {
                                        // sizeMode 10 frames are matched through their photo. The
                                        // item in pages at the index of the image frame with the
                                        // same group gives an id, and the first saved entry
                                        // recorded with that id is copied. A caption therefore
                                        // follows its photo even when the template puts it in a
                                        // different slot.
                                        for(int k = 0; k < ixriTraPage.imageFrames.size(); ++k) {
                                            PhotoElement photoElement = (PhotoElement)ixriTraPage.imageFrames.get(k);
                                            if (textElement2.group.equals(photoElement.group) && ixriTraPage.pages.size() > k && ixriTraPage.pages.get(k) != null) {
                                                long id = ((BookItem2) ixriTraPage.pages.get(k)).id;
                                                for(int m = 0; m < arrayList2.size(); ++m) {
                                                    if (((StyledText)arrayList2.get(m)).elementId == id) {
                                                        textElement2.red = ((StyledText)arrayList2.get(m)).x;
                                                        textElement2.green = ((StyledText)arrayList2.get(m)).y;
                                                        textElement2.blue = ((StyledText)arrayList2.get(m)).width;
                                                        textElement2.fontSize = ((StyledText)arrayList2.get(m)).fontSize;
                                                        textElement2.fontName = ((StyledText)arrayList2.get(m)).fontName;
                                                        textElement2.align = ((StyledText)arrayList2.get(m)).align;
                                                        textElement2.text = ((StyledText)arrayList2.get(m)).text;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // When the page's offset is 1, linkTextFrames runs only after the
                            // styles are restored, so it sees the restored text.
                            if (ixriTraPage.offset == 1) {
                                ixriTraPage.linkTextFrames();
                            }
                        }
                    } else {
                        // Same capture, reload and restore steps as the loop above, applied only
                        // to the page at currentPageIndex.
                        IxriTraPage ixriTraPage2 = (IxriTraPage) activity.bookPages.get(activity.currentPageIndex);
                        final ArrayList arrayList4 = new ArrayList();
                        ArrayList arrayList5 = new ArrayList();
                        for (int i6 = 0; i6 < ixriTraPage2.textFrames.size(); i6++) {
                            TextElement2 textElement3 = (TextElement2) ixriTraPage2.textFrames.get(i6);
                            StyledText styledText2 = new StyledText();
                            styledText2.x = textElement3.red;
                            styledText2.y = textElement3.green;
                            styledText2.width = textElement3.blue;
                            styledText2.fontSize = textElement3.fontSize;
                            styledText2.fontName = textElement3.fontName;
                            styledText2.align = textElement3.align;
                            styledText2.text = textElement3.text;
                            styledText2.color = textElement3.kind;
                            styledText2.lineSize = textElement3.sizeMode;
                            styledText2.note = textElement3.group;
                            styledText2.offsetX = textElement3.x;
                            styledText2.offsetY = textElement3.y;
                            styledText2.spacing = textElement3.width;
                            styledText2.stroke = textElement3.height;
                            if (styledText2.lineSize == 9) {
                                arrayList4.add(styledText2);
                            } else if (styledText2.lineSize == 10) {
                                int i7 = 0;
                                while (true) {
                                    if (i7 >= ixriTraPage2.imageFrames.size()) {
                                        break;
                                    }
                                    PhotoElement photoElement3 = (PhotoElement) ixriTraPage2.imageFrames.get(i7);
                                    if (styledText2.note.equals(photoElement3.group) && ixriTraPage2.pages.size() > i7 && ixriTraPage2.pages.get(i7) != null) {
                                        styledText2.elementId = ((BookItem2) ixriTraPage2.pages.get(i7)).id;
                                        break;
                                    }
                                    i7++;
                                }
                                arrayList5.add(styledText2);
                            }
                        }
                        ixriTraPage2.useExternal = true;
                        ixriTraPage2.externalPath = d.selectedItem.buildPath();
                        ixriTraPage2.load(activity);
                        for (int i8 = 0; i8 < ixriTraPage2.pages.size(); i8++) {
                            if (ixriTraPage2.pages.get(i8) != null) {
                                ((BookItem2) ixriTraPage2.pages.get(i8)).updated = false;
                                ((BookItem2) ixriTraPage2.pages.get(i8)).cropOffset = 0;
                            }
                        }
                        // Position counter into arrayList4, starting at 0 just as i does for each
                        // page above.
                        int i9 = 0;
                        for (int j = 0; j < ixriTraPage2.textFrames.size(); ++j) {
                            TextElement2 textElement2 = (TextElement2)ixriTraPage2.textFrames.get(j);
                            textElement2.fontName = activity.ixriTra.fontName;
                            if (textElement2.sizeMode == 9 || textElement2.sizeMode == 10) {
                                if (textElement2.sizeMode == 9) {
                                    if (arrayList4.size() > i9) {
                                        textElement2.red = ((StyledText)arrayList4.get(i9)).x;
                                        textElement2.green = ((StyledText)arrayList4.get(i9)).y;
                                        textElement2.blue = ((StyledText)arrayList4.get(i9)).width;
                                        textElement2.fontSize = ((StyledText)arrayList4.get(i9)).fontSize;
                                        textElement2.fontName = ((StyledText)arrayList4.get(i9)).fontName;
                                        textElement2.align = ((StyledText)arrayList4.get(i9)).align;
                                        textElement2.text = ((StyledText)arrayList4.get(i9)).text;
                                        ++i9;
                                    }
                                } else {
                                    for(int k = 0; k < ixriTraPage2.imageFrames.size(); ++k) {
                                        PhotoElement photoElement = (PhotoElement)ixriTraPage2.imageFrames.get(k);
                                        if (textElement2.group.equals(photoElement.group) && ixriTraPage2.pages.size() > k && ixriTraPage2.pages.get(k) != null) {
                                            long id = ((BookItem2) ixriTraPage2.pages.get(k)).id;
                                            for(int m = 0; m < arrayList5.size(); ++m) {
                                                if (((StyledText)arrayList5.get(m)).elementId == id) {
                                                    textElement2.red = ((StyledText)arrayList5.get(m)).x;
                                                    textElement2.green = ((StyledText)arrayList5.get(m)).y;
                                                    textElement2.blue = ((StyledText)arrayList5.get(m)).width;
                                                    textElement2.fontSize = ((StyledText)arrayList5.get(m)).fontSize;
                                                    textElement2.fontName = ((StyledText)arrayList5.get(m)).fontName;
                                                    textElement2.align = ((StyledText)arrayList5.get(m)).align;
                                                    textElement2.text = ((StyledText)arrayList5.get(m)).text;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (ixriTraPage2.offset == 1) {
                            ixriTraPage2.linkTextFrames();
                        }
                    }
                    // Both paths redraw once, after all reloading is done.
                    activity.refreshPages();
                    return;
                }
                return;
            case 1:
                ((Button) activity.findViewById(R.id.page_swap_text)).setTextColor(Color.parseColor("#000000"));
                PageSwapDialog d2 = (PageSwapDialog) dialogInterface;
                IxriTraPage ixriTraPage3 = (IxriTraPage) activity.bookPages.get(activity.currentPageIndex);
                // A count of -1 or below means the dialog was cancelled: no page changes and no
                // refresh.
                if (d2.count <= -1) {
                    return;
                }
                // applyAll reloads the same index range as the template path in case 0, each page
                // with the dialog's backgroundName and variant.
                if (d2.applyAll) {
                    for (int i12 = 2; i12 < activity.bookPages.size() - 1; i12++) {
                        ((IxriTraPage) activity.bookPages.get(i12)).reload(activity, d2.count, d2.backgroundName, d2.variant);
                    }
                } else if (ixriTraPage3.currentPage == 0) {
                    // A page whose currentPage is 0 is reloaded with backgroundName and variant;
                    // PageLabelHandler shows two numbered page labels for this value.
                    ixriTraPage3.reload(activity, d2.count, d2.backgroundName, d2.variant);
                } else if (((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).currentPage == 3 || ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).currentPage == 2) {
                    // currentPage 2 or 3 reloads with theme and type instead; PageLabelHandler
                    // shows a single page label for these values.
                    ixriTraPage3.reload(activity, d2.count, d2.theme, d2.type);
                } else {
                    // Keep the fonts of the text frames across the layout change
                    ArrayList arrayList6 = new ArrayList();
                    // Any other currentPage value is rebuilt in place. Here every frame is saved,
                    // whatever its sizeMode, and later matched by kind rather than by position or
                    // photo.
                    for (int i13 = 0; i13 < ixriTraPage3.textFrames.size(); i13++) {
                        TextElement2 textElement5 = (TextElement2) ixriTraPage3.textFrames.get(i13);
                        StyledText styledText3 = new StyledText();
                        styledText3.x = textElement5.red;
                        styledText3.y = textElement5.green;
                        styledText3.width = textElement5.blue;
                        styledText3.fontSize = textElement5.fontSize;
                        styledText3.fontName = textElement5.fontName;
                        styledText3.align = textElement5.align;
                        styledText3.text = textElement5.text;
                        styledText3.color = textElement5.kind;
                        styledText3.lineSize = textElement5.sizeMode;
                        styledText3.note = textElement5.group;
                        styledText3.offsetX = textElement5.x;
                        styledText3.offsetY = textElement5.y;
                        styledText3.spacing = textElement5.width;
                        styledText3.stroke = textElement5.height;
                        arrayList6.add(styledText3);
                    }
                    // offset is read before load and written back after it, so the page keeps the
                    // offset it had, such as one set through case 4, whatever load leaves there.
                    int i14 = ixriTraPage3.offset;
                    int i15 = d2.count;
                    String str = d2.theme;
                    int type = d2.type;
                    // The dialog's count, theme and type are placed on the page before load is
                    // called.
                    ixriTraPage3.pageCount = i15;
                    ixriTraPage3.theme = str;
                    ixriTraPage3.type = type;
                    ixriTraPage3.load(activity);
                    int i16 = 0;
                    for (int i17 = 0; i17 < ixriTraPage3.textFrames.size(); i17++) {
                        TextElement2 textElement6 = (TextElement2)ixriTraPage3.textFrames.get(i17);
                        // The loop stops once i16 reaches the number of saved frames. With 4 saved
                        // and 6 new frames, only the first 4 new ones are looked at.
                        if (i16 >= arrayList6.size()) {
                            break;
                        }
                        StyledText styledText4 = (StyledText)arrayList6.get(i16);
                        // Each saved frame whose color (its old kind) equals this frame's kind
                        // sets the size, so when several match the last one wins. The font name
                        // becomes the book's font on every match.
                        for(int j = 0; j < arrayList6.size(); ++j) {
                            StyledText styletext4 = (StyledText)arrayList6.get(j);
                            if (textElement6.kind == styletext4.color) {
                                textElement6.fontName = activity.ixriTra.fontName;
                                textElement6.fontSize = styletext4.fontSize;
                            }
                        }

                        i16++;
                    }
                    arrayList6.clear();
                    ixriTraPage3.offset = i14;
                    // linkTextFrames runs after offset has been restored, so the test sees the
                    // page's earlier value.
                    if (ixriTraPage3.offset == 1) {
                        ixriTraPage3.linkTextFrames();
                    }
                    // As in the other branches, a null pages entry is skipped here.
                    for (int i18 = 0; i18 < ixriTraPage3.pages.size(); i18++) {
                        // Besides clearing cropOffset and updated, each item is also reset here,
                        // which the template path does not do.
                        if (ixriTraPage3.pages.get(i18) != null) {
                            ((BookItem2) ixriTraPage3.pages.get(i18)).cropOffset = 0;
                            ((BookItem2) ixriTraPage3.pages.get(i18)).reset();
                            ((BookItem2) ixriTraPage3.pages.get(i18)).updated = false;
                        }
                    }
                }
                // Every branch past the cancel check ends here, so one refresh covers both
                // applyAll and single-page changes.
                activity.refreshPages();
                return;
            case 2:
                ((Button) activity.findViewById(R.id.page_rotate_text)).setTextColor(Color.parseColor("#000000"));
                SwatchGridDialog d3 = (SwatchGridDialog) dialogInterface;
                // A selection of -1 or below leaves the anchor unchanged and skips the refresh.
                if (d3.selection > -1) {
                    IxriTraPage ixriTraPage4 = (IxriTraPage) activity.bookPages.get(activity.currentPageIndex);
                    // A selection of 100 is stored as anchorIndex -1; any other value from 0 up is
                    // stored unchanged.
                    if (d3.selection == 100) {
                        ixriTraPage4.anchorIndex = -1;
                    } else {
                        ixriTraPage4.anchorIndex = d3.selection;
                    }
                    activity.refreshPages();
                }
                return;
            case 3:
                ((Button) activity.findViewById(R.id.page_manage_text)).setTextColor(Color.parseColor("#000000"));
                // Choice 1 opens IxriTraPhotoManageActivity with request code 11, and choice 2
                // opens IxriTraPageManageActivity with request code 10. Any other value closes
                // with no action, and none of these refreshes the pages here.
                int i21 = ((ManageChoiceDialog) dialogInterface).choice;
                if (i21 != 1) {
                    if (i21 == 2) {
                        Intent intent2 = new Intent(activity, IxriTraPageManageActivity.class);
                        // The book object goes in as an extra under PHOTO_BOOK, so putExtra only
                        // accepts it as a Serializable or Parcelable.
                        intent2.putExtra("PHOTO_BOOK", activity.ixriTra);
                        activity.startActivityForResult(intent2, 10);
                    }
                    return;
                }
                Intent intent = new Intent(activity, IxriTraPhotoManageActivity.class);
                intent.putExtra("PHOTO_BOOK", activity.ixriTra);
                activity.startActivityForResult(intent, 11);
                return;
            case 4:
                ((Button) activity.findViewById(R.id.page_vcover_text)).setTextColor(Color.parseColor("#000000"));
                OptionToggleDialog d4 = (OptionToggleDialog) dialogInterface;
                IxriTraPage ixriTraPage5 = (IxriTraPage) activity.bookPages.get(activity.currentPageIndex);
                // There is no cancel check: the dialog's mode is always written, both to the live
                // page and to the ReaderState at the same index of ixriTra.pages. This relies on
                // the two lists lining up by index.
                ixriTraPage5.offset = d4.mode;
                ((ReaderState) activity.ixriTra.pages.get(activity.currentPageIndex)).offset = d4.mode;
                // Only a confirmed dialog changes text: mode 1 fills captions in, any other mode
                // takes them out, and an unconfirmed dialog stores the mode alone.
                if (ixriTraPage5.offset == 1 && d4.confirmed) {
                    // Fill empty linked text frames with the path of their photo
                    for (int i22 = 0; i22 < ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).textFrames.size(); i22++) {
                        TextElement2 textElement7 = (TextElement2) ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).textFrames.get(i22);
                        if (textElement7.sizeMode == 10) {
                            int i23 = 0;
                            while (true) {
                                if (i23 >= ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).imageFrames.size()) {
                                    break;
                                } else if (((PhotoElement) ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).imageFrames.get(i23)).group.equals(textElement7.group)) {

                                    // The first image frame in the same group decides. A frame
                                    // whose text is null or empty gets that item's caption,
                                    // existing text is left alone, and the search stops even when
                                    // pages has no item at that index.
                                    if (((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).pages.size() > i23 && ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).pages.get(i23) != null && (textElement7.text == null || textElement7.text.equals(""))) {
                                        textElement7.text =((BookItem2) ((IxriTraPage) activity.bookPages.get(activity.currentPageIndex)).pages.get(i23)).caption;
                                    }
                                    break;
                                } else {
                                    i23++;
                                }
                            }
                        }
                    }
                } else if (d4.confirmed) {
                    // 끄기: a linked text frame still showing its photo's date (what 켜기 put there) is emptied;
                    // text the user typed stays
                    for (Object text : ixriTraPage5.textFrames) {
                        TextElement2 date = (TextElement2) text;
                        // The sizeMode test sits in the loop condition, so frames of any other
                        // mode skip the search at once.
                        for (int i24 = 0; date.sizeMode == 10 && i24 < ixriTraPage5.imageFrames.size(); i24++) {
                            if (((PhotoElement) ixriTraPage5.imageFrames.get(i24)).group.equals(date.group)) {
                                // Text equal to the caption of the item at the first same-group
                                // index becomes empty. The search stops at that first group match
                                // whether or not anything was cleared.
                                if (ixriTraPage5.pages.size() > i24 && ixriTraPage5.pages.get(i24) != null && date.text != null && date.text.equals(((BookItem2) ixriTraPage5.pages.get(i24)).caption)) {
                                    date.text = "";
                                }
                                break;
                            }
                        }
                    }
                }
                // The refresh runs even when the dialog was not confirmed, since the mode has
                // already changed.
                activity.refreshPages();
                return;
            default:
                // Any kind other than 0 to 4 only moves the pager back to currentPageIndex, with
                // no page changes and no refresh.
                activity.curlPager.setCurrentItem(activity.currentPageIndex);
                return;
        }
    }
}

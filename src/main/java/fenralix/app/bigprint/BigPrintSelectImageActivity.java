/*
 * Runs the photo pick for a big print and then opens its editor. When the pick ends,
 * finishSelection reads the print's layout file and turns its page size and each frame's size into
 * an AluminumOption. That option goes to BigPrintEditActivity through a static field, while the
 * print, its size name and the first picked photo's path go in the intent. The static item must be
 * set before finishSelection runs.
 */
package fenralix.app.bigprint;

import android.content.Intent;
import android.os.Bundle;

import app.book.BookLayoutParser;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.ImageFrame;
import app.selection.AluminumOption;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import product.BigPrintBuilder;
import product.ProductSizeOption;
import selection.ActivityHolder;
import util.AppConstants;

/**
 * Photo select screen (click handler type 24).
 */
public class BigPrintSelectImageActivity extends PhotoPrintHostActivity {
    /** The big print prepared by the option screen (AsyncLoadTask mode 22). */
    public static product.BigPrintItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 24));
    }

    /**
     * The photo picked goes into the first place of the print's layout (its places read from the layout file), and
     * the editor shows them.
     */
    @Override
    public void finishSelection() {
        // The print arrives in this screen's own intent and is passed on unchanged.
        BigPrintBuilder print = (BigPrintBuilder) getIntent().getSerializableExtra("BigPrint");
        BookLayoutParser layout = new BookLayoutParser(AppConstants.bigprintLayoutDir + item.layoutFile);
        AluminumOption config = new AluminumOption();
        config.width = layout.pageWidth;
        config.height = layout.pageHeight;
        // Adds one size entry per frame, in the layout's frame order.
        for (Object frame : layout.frames) {
            config.sizes.add(new ProductSizeOption(((ImageFrame) frame).width, ((ImageFrame) frame).height));
        }
        // This goes through a static field rather than the intent, so it must be set before
        // startActivity.
        BigPrintEditActivity.config = config;
        Intent intent = new Intent(this, BigPrintEditActivity.class);
        intent.putExtra("BigPrint", print);
        // sizeIndex 0, 1 and 2 map to A1, A2 and A3; any other value throws.
        intent.putExtra("SizeKey", new String[] {"A1", "A2", "A3"}[print.sizeIndex]);
        // Only the first bookmark is read, so the shared pick list must hold at least one photo by
        // now.
        intent.putExtra("path", PhotoRepository.findPhoto(((BookMark) BookMarkList.bookmarks.get(0)).bookId).path);
        startActivity(intent);
        finish();
        // Passing 0 for both animations shows the editor in place, with no transition.
        overridePendingTransition(0, 0);
    }
}

/*
 * Photobook version of the calendar text screen; it changes only how a font that is not on the
 * device is fetched.
 */
package fenralix.app.newphotobook;

import app.book.ReaderSettings;
import app.delivery.ThemeDialog;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.kidsgom.KidsHolder;
import fenralix.app.newcalendar.InputTextActivity2;

/**
 * Text of a photobook spread ("Text" and "Font" extras, handed back the same way), as the calendar's text screen; a
 * font not on the device yet is fetched by AsyncLoadTask mode 3 (fourcut DismissListener 17), which then applies it.
 */
public class InputTextActivity1 extends InputTextActivity2 {
    @Override
    public void downloadFont(ReaderSettings font) {
        ThemeDialog dialog = new ThemeDialog(this, font);
        // The dismiss listener receives the font and this screen, wrapped first in IxriTraProduct
        // and then in KidsHolder.
        dialog.setOnDismissListener(new DismissListener(17, new KidsHolder(new IxriTraProduct(this)), font));
        dialog.show();
    }
}

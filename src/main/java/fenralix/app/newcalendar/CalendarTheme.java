/*
 * Builds every file name from the code alone. For code "basic", the grids run from
 * basic_grid_01.png to basic_grid_12.png, the icon is basic_icon.png, and background(9) gives
 * basic_bg_9.png.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The look of a calendar design: its code names the background, the twelve month grids and the
 * icons, which lie on the server under calendar_s9/background, grid and icon.
 */
public final class CalendarTheme implements Serializable {
    public String code;
    public final ArrayList gridItems = new ArrayList();
    public final ArrayList icons = new ArrayList();

    public CalendarTheme() {
        this("basic");
    }

    public CalendarTheme(String code) {
        this.code = code;
        for (int month = 1; month <= 12; month++) {
            gridItems.add(new GridItem(code + "_grid_" + String.format("%02d", month) + ".png"));
        }
        icons.add(code + "_icon.png");
    }

    /** The background file of a page type: 1 cover, 3 back page, 8 photo page, 9 month page. */
    public String background(int type) {
        return code + "_bg_" + type + ".png";
    }
}

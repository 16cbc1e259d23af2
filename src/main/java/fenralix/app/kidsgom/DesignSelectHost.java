/*
 * One AsyncTask serves several design screens. kind decides both what doInBackground loads and
 * which screen method onPostExecute hands the list to, casting owner to that screen's class.
 * Calendar kinds fetch and parse the server list through calendarDesigns, while kinds 26 and 28
 * call the screen's own static loaders. An unknown kind loads null and shows nothing.
 */
package fenralix.app.kidsgom;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import fenralix.app.newcalendar.CalendarDesignSelectActivity;
import fenralix.app.newcalendar.DesignItem;
import fenralix.app.newcalendar.DesignListRefresher;
import fenralix.app.newcalendar.newcalendar_s8.CalendarDesign;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_OptionSelectActivity;
import fenralix.app.newphotobook.IxriTraDesignSelectActivity;
import fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity;
import util.AppUtils;

/**
 * Loads the designs of a design select screen (owner) in the background and shows them when done; kind picks the
 * screen: 17 the S8 calendar design screen, 18 the calendar design screen, 19 the S8 calendar option screen, 26 the
 * photobook design screen, 28 the line frame design screen.
 */
public final class DesignSelectHost extends AsyncTask<Void, Void, Object> {
    /**
     * owner must be the screen class that matches kind, or the casts throw ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public DesignSelectHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (kind) {
            case 17:
                return calendarDesigns(((CalendarS8_DesignSelectActivity) owner).calendarType, CalendarDesign.class);
            case 18:
                return calendarDesigns(((CalendarDesignSelectActivity) owner).calendarType, DesignItem.class);
            case 19:
                return calendarDesigns(((CalendarS8_OptionSelectActivity) owner).calendarType, CalendarDesign.class);
            case 26:
                return IxriTraDesignSelectActivity.loadDesigns((Activity) owner, ((IxriTraDesignSelectActivity) owner).product);
            case 28:
                return PhotoFrameDesignSelectActivity.loadDesigns(((PhotoFrameDesignSelectActivity) owner).product);
            default:
                return null;
        }
    }

    /** The server's design list of a calendar product; S8 designs learn their product code. */
    private ArrayList calendarDesigns(int product, Class<? extends DesignItem> type) {
        // This runs on the background thread, so the connection check and the HTTP request below
        // don't block the screen.
        AppUtils.checkConnection((Activity) owner);
        // type decides which class parse builds: CalendarDesign for kinds 17 and 19, plain
        // DesignItem for kind 18.
        ArrayList list = DesignItem.parse(AppUtils.httpGet(DesignItem.listUrl(product)), type);
        for (Object item : list) {
            // Only CalendarDesign items get the code, so kind 18's list is returned unchanged. For
            // kind 17 with calendarType 5, every design gets code 5.
            if (item instanceof CalendarDesign) {
                ((CalendarDesign) item).code = product;
            }
        }
        return list;
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (kind) {
            case 17:
                ((CalendarS8_DesignSelectActivity) owner).showDesigns((ArrayList) result);
                break;
            // The screen's list is refilled in place with clear then addAll, so anything holding
            // that list sees the new designs. onPostExecute already runs on the main thread, where
            // runOnUiThread runs DesignListRefresher at once.
            case 18: {
                CalendarDesignSelectActivity screen = (CalendarDesignSelectActivity) owner;
                screen.designs.clear();
                screen.designs.addAll((ArrayList) result);
                screen.runOnUiThread(new DesignListRefresher(this));
                break;
            }
            case 19:
                ((CalendarS8_OptionSelectActivity) owner).showDesigns((ArrayList) result);
                break;
            case 26:
                ((IxriTraDesignSelectActivity) owner).showDesigns((ArrayList) result);
                break;
            case 28:
                ((PhotoFrameDesignSelectActivity) owner).showDesigns((ArrayList) result);
                break;
            default:
                break;
        }
    }
}

/*
 * Describes one calendar product and derives its local XML folder, its download address, and
 * whether it is the built-in default for its display type.
 */
package app.book;

import android.content.Context;

import java.io.Serializable;

import util.AppConstants;
import util.AppUtils;

public final class CalendarTemplate implements Serializable {
	public final String getXmlDir() {
		// For example, displayType "desk" and productCode "p" give calendarDir + "desk/p/xml/".
		String folder = AppConstants.calendarDir + displayType + "/" + productCode + "/";

		return folder + "xml/";
	}

	public final String getDownloadUrl(Context context) {
		// Only "desk" is matched here; every other displayType, including the empty default, gets
		// the mini address. initPaths runs first in both cases.
		if (displayType.equals("desk")) {
			AppUtils.initPaths(context);
			return "https://files.example//download/calendar/desk/animal/xml/";
		} else {
			AppUtils.initPaths(context);
			return "https://files.example//download/calendar/mini/simple/xml/";
		}
	}

	public static String getBackgroundDir() {
		return AppConstants.calendarDir + "bg/";
	}

	/**
	 * Returns true only for the one product code paired with each display type, so a desk type
	 * with the mini code returns false.
	 */
	public final boolean isDefaultProduct() {
		if (displayType.equals("desk")) {
			if (productCode.equals("sd_app_animal")) {
				return true;
			}
		} else {
			if (productCode.equals("mn_app_simple")) {
				return true;
			}
		}

		return false;
	}

	public int version = 1;

	public String title = "";

	public String displayType = "";

	public String path = "";

	public String productCode = "";

	public String previewUrl = "";

	public String thumbUrl = "";

	public String coverUrl = "";

	public String description = "";

	public String memo = "";

	public int sortOrder = 0;
}

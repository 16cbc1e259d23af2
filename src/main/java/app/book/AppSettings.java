/*
 * Holds the app's serializable settings as public fields that callers read and write directly. The
 * constructor fills defaults: year comes from the device calendar at creation, startTime from the
 * clock, month starts at 1, and the counters, flag and mode start at 0.
 */
package app.book;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/**
 * 앱 환경설정 저장
 */

public final class AppSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public String theme;
	public String fontFamily;
	public Vector favorites;
	/**
	 * Final only fixes the reference; entries can still be added or removed.
	 */
	public final Vector history;
	
	public int startYear;
	public int endYear;
	public int year;
	public int month;
	
	public int mode;
	public long startTime;
	
	public long createdAt;
	
	public String userName;
	
	public int version;
	
	public int bookCount;
	public int flag;
	public String note;
	
	public AppSettings() {
		theme = "sd_app_animal";
		fontFamily = "nanumgothic";
		
		favorites = new Vector();
		history = new Vector();
		
		startYear = 2018;
		endYear = 2018;
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = 1;
		startTime = System.currentTimeMillis();
		version = 2;
		
		bookCount = 0; 
		flag = 0;
		mode = 0;
		
		note = "";
	}
}

/*
 * Holds a year and month range with fixed serializable defaults.
 */
package app.book;

import java.io.Serializable;

public final class DateRange implements Serializable {
	public int startYear = 2015;
	public int startMonth = 11;
	public int endYear = 2016;
	public int maxYear = 2016;
}

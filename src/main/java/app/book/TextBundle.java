/*
 * Plain holder for five text strings; all start as null.
 */
package app.book;

import java.io.Serializable;

public final class TextBundle implements Serializable {

	public String label;
	public String subtitle;
	public String body;
	public String detail;
	public String note;
}

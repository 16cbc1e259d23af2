/*
 * Serializable view options defaulting to empty font and color names, a desk view type and a zero
 * font size.
 */
package app.book;

import java.io.Serializable;

public final class ViewSettings implements Serializable {

	public String fontName = "";
	public String colorName = "";
	public String viewType = "desk";
	
	public int fontSize;
	
	public ViewSettings() {

	}
}

/*
 * Holds the drawing options of one image's layers and makes copies of them.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageOptions implements Serializable, Cloneable {
	/**
	 * Names the file from the current time in milliseconds plus ".png", so two instances made in
	 * the same millisecond share a name.
	 */
	public ImageOptions() {
		fileName = System.currentTimeMillis() + ".png";
	}

	public int style = 0;
	public int left;
	public int top;
	public int right;
	public int bottom;
	public long lastModified = 0;
	public String text = "";
	public boolean visible = false;
	public String fontPath = "";
	public String fontName = "nanumgothic";
	public ArrayList layers = new ArrayList();
	public int selectedIndex = -1;
	public String fileName = "";

	/**
	 * The copy shares the same layers list rather than getting a new one, so a change to the
	 * layers shows in both. text and lastModified are not copied, and the copy keeps the new file
	 * name from its own constructor.
	 */
	public final ImageOptions copy() {
		ImageOptions option = new ImageOptions();
		option.style = style;
		option.fontPath = fontPath;
		option.fontName = fontName;
		option.layers = layers;
		option.visible = visible;
		option.selectedIndex = selectedIndex;
		option.left = left;
		option.top = top;
		option.right = right;
		option.bottom = bottom;
		return option;
	}
}

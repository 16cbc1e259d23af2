/*
 * Abstract base for layout frames: the constructor reads the x, y, width and height attributes of
 * an XML element once into final fields, so a frame's position and size cannot change after
 * creation.
 */
package app.book;

import java.io.Serializable;

import org.w3c.dom.Node;

import util.StringUtil;

public abstract class Frame implements Serializable {
	public final float left;
	public final float top;
	public final float width;
	public final float height;
	
	public Frame(org.w3c.dom.Node node) {
		this.left =StringUtil.readFloat(node, "x");
		this.top = StringUtil.readFloat(node, "y");
		this.width = StringUtil.readFloat(node, "width");
		this.height = StringUtil.readFloat(node, "height");
	}
}

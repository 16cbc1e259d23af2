/*
 * Base for page elements that keep their source DOM node and an x, y, width, height box, each
 * value taken from StringUtil.readFloat by attribute name.
 */
package app.book;

import java.io.Serializable;

import org.w3c.dom.Node;

import util.StringUtil;

public abstract class BaseElement2 implements Serializable
{
	/**
	 * Leaves node null and all four box values at zero.
	 */
	public BaseElement2()
	{
	}
	// every variant reads the same attributes from the node
	public BaseElement2(Node _node, int variant)
	{
		node = _node;
		x = StringUtil.readFloat(node, "x");
		y = StringUtil.readFloat(node, "y");
		width = StringUtil.readFloat(node, "width");
		height = StringUtil.readFloat(node, "height");
	}
	
	public Node node;
	public float x, y, width, height;
}

package app.book;

import java.io.Serializable;

import org.w3c.dom.Node;

import util.StringUtil;

public abstract class BaseElement2 implements Serializable
{
	/**
	 * Leaves node null and all geometry at zero.
	 */
	public BaseElement2()
	{
	}
	// every variant reads the same attributes from the node
	public BaseElement2(Node _node, int variant)
	{
		// Stored first so that subclasses can read further attributes from the same node.
		node = _node;
		x = StringUtil.floatValue(node, "x");
		y = StringUtil.floatValue(node, "y");
		width = StringUtil.floatValue(node, "width");
		height = StringUtil.floatValue(node, "height");
	}
	
	public Node node;
	public float x, y, width, height;
}

/*
 * Frame-based element that also keeps what StringUtil.stringValue returns for the node's filename
 * attribute.
 */
package app.book;

import org.w3c.dom.Node;

import util.StringUtil;

public final class ImageElement extends Frame
{
	public final String filename;
	
	public ImageElement(Node _node)
	{
		super(_node);
		filename = StringUtil.stringValue(_node, "filename");
	}
}

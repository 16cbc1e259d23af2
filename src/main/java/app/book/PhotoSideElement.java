/*
 * Frame-based element built from a node; its publogapp value is compared with two labels, and
 * neither match records any state.
 */
package app.book;

import org.w3c.dom.Node;

import util.StringUtil;

public final class PhotoSideElement extends Frame
{
	public PhotoSideElement(Node _node)
	{
		super(_node);
		if (_node.getAttributes().getNamedItem("publogapp") != null)
		{
			String s = StringUtil.stringValue(_node, "publogapp");
			if (s.equals("왼쪽사진"))
			{
			}
			else if (s.equals("오른쪽사진"))
			{
			}
		}
	}
}

/*
 * Builds an element from a DOM node through BaseElement2 and keeps its filename attribute.
 */
package app.book;

import org.w3c.dom.Node;

import util.StringUtil;

public final class FileElement extends BaseElement2
{
	public final String fileName;
	
	public FileElement(Node node)
	{
		super(node, 0);
		this.fileName = StringUtil.stringValue(node, "filename");
	}
}

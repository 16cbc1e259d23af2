/*
 * Builds an image record from a DOM node and keeps its filename. The node must carry numeric x, y,
 * width and height attributes and a filename attribute, or construction throws.
 */
package app.book;

import java.io.Serializable;

import org.w3c.dom.Node;

// 이미지
public final class ImageRect implements Serializable
{
	public final String fileName;			// 파일명

	// 노드 생성자
	public ImageRect(Node node)
	{
		Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
		Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
		Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
		Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
		this.fileName = node.getAttributes().getNamedItem("filename").getTextContent();
	}
}

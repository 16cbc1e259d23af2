/*
 * Photo slot on an IxriTraPage: the box comes from the node, it starts unselected, and its group
 * comes from the publogapp label, which publogapp_option can override.
 */
package app.book;

import org.w3c.dom.Node;

public final class PhotoElement extends BaseElement2 {
	public final IxriTraPage parent;

	public boolean selected;
	public String group;

	public PhotoElement(IxriTraPage _parent, Node node) {
		super(node, 0);

		parent = _parent;
		selected = false;
		group = "";

		// Only one label maps to leftphoto; any other publogapp value gives rightphoto.
		if (node.getAttributes().getNamedItem("publogapp") != null) {
			String s = node.getAttributes().getNamedItem("publogapp")
					.getTextContent();
			if (s.equals("왼쪽사진"))
				group = "leftphoto";
			else
				group = "rightphoto";
		}

		if (node.getAttributes().getNamedItem("publogapp_option") != null) {
			String ret = node.getAttributes().getNamedItem("publogapp_option")
					.getTextContent();

			String[] term = ret.split(";");

			// Options are key:value pairs split on semicolons, so "group:a;x:b" sets group to a;
			// parsing stops at the first pair without a colon.
			for (int i = 0; i < term.length; i++) {
				String[] tmp = term[i].split(":");

				if (tmp.length < 2)
					break;

				String s0 = tmp[0];
				String s1 = tmp[1];

				if (s0.equals("group")) {
					group = s1;
				}
			}
		}
	}

	public PhotoElement(IxriTraPage _parent) {
		parent = _parent;
		selected = false;
		group = "";
	}

}

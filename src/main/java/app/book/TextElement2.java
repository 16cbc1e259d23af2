/*
 * Text element for an IxriTraPage that starts from fixed defaults and refines them from the node.
 * The publogapp label sets kind, sizeMode and sometimes group. publogapp_option can then override
 * group and sizeMode. The parent's currentPage classifies nodes left without a kind. The text
 * children supply the string and a CSS-like style. Any exception stops parsing at that point and
 * is only printed, so fields keep whatever was set before it.
 */
package app.book;

import android.graphics.Paint.Align;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class TextElement2 extends BaseElement2
{
	public final IxriTraPage parent;

	public String text;
	public int kind;
	public Align align;
	public String verticalAlign;
	public String fontName;
	public int fontSize;
	public int red, green, blue;
	public int sizeMode;
	public String group;

	/**
	 * Same defaults as the node constructor (kind -1, sizeMode 9), with node null and the box at
	 * zero.
	 */
	public TextElement2(IxriTraPage _parent)
	{
		parent = _parent;
		text = "";
		kind = -1;

		align = Align.CENTER;
		verticalAlign = "middle";
		fontName = "nanumgothic";
		fontSize = 14;
		group = "";

		this.sizeMode = 9;
	}

	public TextElement2(IxriTraPage _parent, Node _node)
	{
		super(_node, 0);

		this.parent = _parent;
		text = "";
		kind = -1;

		align = Align.CENTER;
		verticalAlign = "middle";
		fontName = "nanumgothic";
		fontSize = 14;
		group = "";

		this.sizeMode = 9;
		try
		{
			// A label not listed below keeps kind -1 and sizeMode 9.
			if (node.getAttributes().getNamedItem("publogapp") != null)
			{
				String x = node.getAttributes().getNamedItem("publogapp").getTextContent();
				if (x.equals("왼쪽촬영일"))
				{
					kind = 3;
					this.sizeMode = 10;
					this.group = "leftphoto";
				}
				else if (x.equals("왼쪽글쓰기"))
				{
					kind = 1;
					this.sizeMode = 9;
				}
				else if (x.equals("오른쪽촬영일"))
				{
					kind = 4;
					this.sizeMode = 10;
					this.group = "rightphoto";
				}
				else if (x.equals("오른쪽글쓰기"))
				{
					kind = 2;
					this.sizeMode = 9;
				}
				else if (x.equals("가로제목"))
				{
					kind = 5;
					this.sizeMode = 5;
				}
				else if (x.equals("세로제목"))
				{
					kind = 6;
					this.sizeMode = 6;
				}
				else if (x.equals("글쓰기"))
				{
					kind = 1;
					this.sizeMode = 9;
				}
				else if (x.equals("지은이"))
				{
					kind = 7;
					this.sizeMode = 7;
				}
				else if (x.equals("만든일"))
				{
					kind = 8;
					this.sizeMode = 8;
				}
			}

			// Runs after the label, so its group and type entries win; type:date gives sizeMode
			// 10, any other type gives 9.
			if (node.getAttributes().getNamedItem("publogapp_option") != null)
			{
				String ret = node.getAttributes().getNamedItem("publogapp_option").getTextContent();

				String[] term = ret.split(";");

				for(int i = 0; i < term.length; i++)
				{
					String[] tmp = term[i].split(":");

					if (tmp.length < 2)
						break;

					String s0 = tmp[0];
					String s1 = tmp[1];

					if (s0.equals("group"))
					{
						group = s1;
					}

					if (s0.equals("type"))
					{
						if (s1.equals("date"))
							sizeMode = 10;
						else
							sizeMode = 9;
					}
				}
			}

			// Only nodes with neither attribute get kind 11, and only on page 3.
			if (node.getAttributes().getNamedItem("publogapp_option") == null &&
					node.getAttributes().getNamedItem("publogapp") == null)
			{
				if (this.parent.currentPage == 3)
				{
					kind = 11;
					this.sizeMode = 11;
				}
			}

			// On page 1 an unclassified node becomes a title chosen by its angle, truncated to
			// int: "0" or "0.5" gives kind 5, and "-90" gives kind 6. A missing angle attribute
			// throws NullPointerException, which the catch below handles.
			if (kind == -1 && this.parent.currentPage == 1)
			{
				int angle = (int)Float.parseFloat(node.getAttributes().getNamedItem("angle").getTextContent());
				if (angle == 0)
				{
					kind = 5;
					this.sizeMode = 5;
				}
				else
				{
					kind = 6;
					this.sizeMode = 6;
				}
			}


			NodeList ns = node.getChildNodes();
			for(int i = 0; i < ns.getLength(); i++)
			{
				Node n0 = ns.item(i);
				if (n0.getNodeType() != Node.ELEMENT_NODE)
					continue;
				if (!n0.getNodeName().equals("text"))
					continue;

				// The loop does not stop at a match, so a later text child overwrites text and any
				// style keys it carries.
				text = n0.getTextContent();

				Node n = n0.getAttributes().getNamedItem("style");
				String sty = n.getTextContent();
				String[] arr = sty.split(";");
				for(String s : arr)
				{
					String[] t = s.split(":");
					// Expects rgb(r,g,b): "rgb(10,20,30)" is cut to "10,20,30", giving red 10,
					// green 20 and blue 30.
					if (t[0].equals("color"))
					{
						String[] colorTerm = t[1].split("\\(")[1].split("\\)")[0].split(",");
						this.red = Integer.parseInt(colorTerm[0]);
						this.green = Integer.parseInt(colorTerm[1]);
						this.blue = Integer.parseInt(colorTerm[2]);
					}
					else if (t[0].equals("font-size"))
					{
						// Fractional sizes truncate, so 12.7 becomes 12.
						fontSize = (int)Float.parseFloat(t[1]);
					}
					else if (t[0].equals("text-align"))
					{
						// Values other than left and right keep the current alignment.
						String p = t[1];
						if (p.equals("left"))
							this.align = Align.LEFT;
						else if (p.equals("right"))
							this.align = Align.RIGHT;
					}
					else if (t[0].equals("vertical-align"))
					{
						this.verticalAlign = t[1];
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

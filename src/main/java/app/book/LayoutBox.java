/*
 * Box with position, size, scale and alpha, plus an untyped list of FloatRect items; copy builds a
 * duplicate whose list can be changed on its own.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

public final class LayoutBox implements Serializable
{
	public float x = 0, y = 0, width = 0, height = 0, scale = 0;
	public float alpha = 0;

	public final ArrayList items =new ArrayList();

	public LayoutBox copy()
	{
		LayoutBox ret = new LayoutBox();
		ret.x = this.x;
		ret.y = this.y;
		ret.width = this.width;
		ret.height = this.height;
		ret.scale = this.scale;
		ret.alpha = this.alpha;

		// Each FloatRect is rebuilt field by field, so editing a copied rectangle leaves the
		// original's untouched; a non-FloatRect item throws ClassCastException here.
		for(int i = 0; i < items.size(); i++)
		{
			FloatRect f = (FloatRect)items.get(i);
			FloatRect c = new FloatRect();
			c.left = f.left;
			c.top = f.top;
			c.right = f.right;
			c.bottom = f.bottom;
			ret.items.add(c);
		}
		return ret;
	}
}

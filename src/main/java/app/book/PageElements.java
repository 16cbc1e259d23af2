/*
 * Holds a page's PhotoItem elements and looks them up by id. count is a separate field and this
 * class never updates it.
 */
package app.book;

import java.io.Serializable;
import java.util.Vector;

// 페이지 요소 정보
public final class PageElements implements Serializable
{
	public int count;					// 개수
	public Vector<PhotoItem> elements = new Vector<>();				// 백터 요소들 (PhotoItem)

	// 아이디로 요소 찾기
	public final PhotoItem findElement(long id)
	{
		// Scans elements in order and returns the first item with a matching id, or null when none
		// matches.
		int i = 0;
		for (int j = elements.size(); i < j; i++)
		{
			final PhotoItem photoElement = (PhotoItem)this.elements.elementAt(i);
			if (photoElement.id == id)
				return photoElement;
		}

		return null;
	}
}

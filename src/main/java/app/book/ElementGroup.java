/*
 * Groups child elements in an untyped Vector together with a kind, stamp, count, name, content,
 * mode, tag, ratio and index.
 */
package app.book;

import java.io.Serializable;
import java.util.Vector;

// 요소 그룹
public final class ElementGroup implements Serializable
{
	public int kind;					// 종류
	public long stamp;					// ?스탬프
	public int count;					// 개수
 	public String name = "";			// 이름
	public String content = "";			// 내용
	public int mode = 1;
	public String tag = "";				// 표식
	public float ratio = 0f;			// 비
	public int index = 0;				// 색인
	public Vector children = new Vector();	// 자식 요소들
}

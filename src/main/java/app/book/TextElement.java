/*
 * Holds a plain text element with position, size, angle, text, color and label; its constructor
 * sets kind to 2, the plain-text value.
 */
package app.book;

import java.io.Serializable;

// 글자(스타일 x) 요소정보
public final class TextElement extends BaseElement implements Serializable
{
	public float x;						// x 좌표
	public float y;						// y 좌표
	public float width;					// 넓이
	public float height;				// 높이
	public float angle;					// 각도
	public String text = "";			// 문자열
	public String color = "";			// 색깔
	public String label = "";			// 제목

	public TextElement() {
		super(0);
		kind = 2;
	}
}

/*
 * Holds a styled text element: position, size, offsets, text, color, spacing, alignment, stroke,
 * font, rotation, tag, font size, line size, element id and layer.
 */
package app.book;

import android.graphics.Paint;

import java.io.Serializable;

// 스타일 글자
public final class StyledText extends BaseElement implements Serializable
{
	public int x;							// x 좌표
	public int y;							// y 좌표
	public int width;						// 넓이
	public int height;						// 높이
	public float offsetX;					// x 오프셋
	public float offsetY;					// y 오프셋
	public String text = "";				// 문자열
	public int color = 0xFFFFFFFF;			// 색깔
	public float spacing;					// 자간?
	public Paint.Align align = Paint.Align.CENTER;	// 정렬방식
	public float stroke;
	public String fontName = "nanumgothic";		// 폰트 이름
	public float rotation;					// 회전각도
	public String tag = "";					// 표식
	public int fontSize = 14;				// 글꼴 크기
	public String note = "";				// 설명
	public int lineSize = 9;				// 선 크기?
	public long elementId = -1;				// 요소 아이디?
	public int layer = -1;					// 층?

	public StyledText() {
		// BaseElement(int) leaves kind unchanged, so kind is set to 3 here, the value BaseElement
		// marks as styled text.
		super(0);
		kind = 3;
	}
}

/*
 * Holds a book's page settings as public fields with defaults: title, subtitle, zoom, font size,
 * margin, price ratio, layout id, page count, category and more. name stays null until it is
 * assigned.
 */
package app.book;

import java.io.Serializable;

// 페이지 설정정보
public final class PageSettings implements Serializable
{
    public String title = "";		// 제목
    public String subtitle = "";	// 부제
    public int scale = 1;
    public int zoom = 1;			// 보기배률
    public int fontSize = 68;		// 글자크기?
    public int margin = 0;			// 여백
    public float ratio;				// 페이지 가격비율
    public String name; 			// 책이름
    public int flags = 0;			// 플래그?
    public String note = "";		// 설명
    public int layout;				// 책 쪽배열 아이디
    public int quality;
    public int pageCount; 			// 페이지 개수
    public String categoryCode = "";	// the category a listed photobook theme is in
    public int version;
    public int hot;
}

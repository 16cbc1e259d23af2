/*
 * Holds a short summary of one book, filled directly or from a JSON object that supplies id,
 * version and sort as integers.
 */
package app.book;

import java.io.Serializable;

import org.json.JSONObject;

// 도서 요약
public final class BookSummary implements Serializable
{
	public static final long serialVersionUID = 1L;

	public int id = 0;					// 아이디
	public String name = "";			// 이름
	public String path = "";			// 경로
	public String type = "";			// 형식
	public double size = 0;				// 크기?
	public int version = 0;				// 버전
	public int sort = 0;
	public String img = "";				// 이미지
	public String xml = "";				// xml파일

	// 빈 생성자
	public BookSummary(){
	}

	// json 생성자
	public BookSummary(JSONObject json) {
		// Keys are read in this order inside one try, so a missing or mistyped key leaves that
		// field and every later one at its default.
		try {
			this.id = json.getInt("id");
			this.name = json.getString("name");
			this.path = json.getString("path");
			this.type = json.getString("type");
			this.size = json.getDouble("size");
			this.version = json.getInt("version");
			this.sort = json.getInt("sort");
			this.img = json.getString("img");
			this.xml = json.getString("xml");

		} catch(Exception e) {  }
	}
}

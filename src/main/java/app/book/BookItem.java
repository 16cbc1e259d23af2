/*
 * Holds one catalog book entry as public fields that default to empty strings and zero. It can be
 * filled directly, through setters that ignore null, or from a JSON object whose type code decides
 * which optional keys are read. copy() builds a separate BookItem with every field carried over,
 * so either object can be changed afterwards without touching the other.
 */
package app.book;

import java.io.Serializable;

import org.json.JSONObject;

// 도서 항목
public final class BookItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String categoryNo = "";				// 분류번호
	public String categoryName = "";			// 분류명
	public String id = "";						// 아이디
	public String name = "";					// 이름
	public String path = "";					// 경로
	public double size = 0;						// 크기?
	public String version = "";					// 버전
	public int hot = 0;
	public String desc = "";					// 설명
	public String img = "";						// 이미지
	public String xml = "";						// xml파일
	public String bookType = "";				// 책종류
	public String bookSize = "";				// 책 크기

	// 복제하기
	public final BookItem copy()
	{
		// Copies all thirteen fields; strings are immutable, so reassigning a field on one object
		// never changes the other.
		final BookItem val = new BookItem();
		val.categoryNo = this.categoryNo;
		val.categoryName = this.categoryName;
		val.id = this.id;
		val.name = this.name;
		val.path = this.path;
		val.size = this.size;
		val.version = this.version;
		val.hot = this.hot;
		val.desc = this.desc;
		val.img = this.img;
		val.xml = this.xml;
		val.bookSize = this.bookSize;
		val.bookType = this.bookType;
		return val;
	}

	public final String getCategoryNo() {
		return categoryNo;
	}

	public final String getName() {
		return name;
	}

	public final String getPath() {
		return path;
	}

	public final String getXml() {
		return xml;
	}


	// 빈 생성자
	public BookItem(){
	}

	public final void setCategoryNo(String categoryNo)
	{
		// Null is ignored, so the field keeps its previous value and these setters never make a
		// field null.
		if (categoryNo != null)
			this.categoryNo = categoryNo;
	}

	public final void setId(String id)
	{
		if (id != null)
			this.id = id;
	}



	public final void setName(String name)
	{
		if (name != null)
			this.name = name;
	}

	public final void setPath(String path)
	{
		if (path != null)
			this.path = path;
	}

	public final void setXml(String xml)
	{
		if (xml != null)
			this.xml = xml;
	}



	// json 생성자
	public BookItem(JSONObject json, int type) {
		// Keys are read in this order, and any failure, such as a missing key, jumps to the empty
		// catch. That field and every later one keep their defaults: for example, without "hot",
		// id through version are set while hot, desc, img and xml stay empty or zero.
		try {
			// Types 2, 3 and 4 also read the category keys; type 0 instead reads book_size and
			// book_type at the end; any other type reads neither.
			if(type == 2 || type == 4 || type == 3) {
				this.categoryNo = json.getString("category_no");
				this.categoryName = json.getString("category_name");
			}

			this.id = json.getString("id");
			this.name = json.getString("name");
			this.path = json.getString("path");
			this.size = json.getDouble("size");
			this.version = json.getString("version");
			this.hot = json.getInt("hot");
			this.desc = json.getString("desc");
			this.img = json.getString("img");
			this.xml = json.getString("xml");


			if(type == 0){
				this.bookSize = json.getString("book_size");
				this.bookType = json.getString("book_type");
			}
		} catch(Exception e) {  }
	}
}

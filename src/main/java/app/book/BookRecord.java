/*
 * Holds one book record as private fields, each tagged with @JsonField to name its JSON key; for
 * example, bookNo maps to book_no. The class exposes only setters and reset methods, so within
 * this code values are written in and never read back.
 */
package app.book;

import app.json.JsonField;

/** 도서 기록 */
public class BookRecord
{
    /** 도서번호 */
    @JsonField("book_no")
    private long bookNo = 0;
    /** 이름 */
    @JsonField("name")
    private String name = "";
    /** 페이지 */
    @JsonField("book_content")
    private String content = "";
    /** 커버 */
    @JsonField("book_cover")
    private String cover = "";
    /** 사이즈 */
    @JsonField("book_size")
    private String size = "";
    /** 종류 */
    @JsonField("book_type")
    private String type = "";
    /** 기타 */
    @JsonField("other")
    private String other = "";
    @JsonField("album_id")
    private String albumId = "";
    @JsonField("page_count")
    private int pageCount = 0;
    @JsonField("page_type")
    private int pageType = 0;
    @JsonField("price")
    private int price = 0;
    @JsonField("photo_count")
    private int photoCount = 0;
    @JsonField("sailed_price")
    private int sailedPrice = 0;
    @JsonField("copy")
    private int copy = 0;

    /**
     * Stores the argument as given, null included, unlike BookItem's setters, which ignore null.
     */
    public final void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setBookNo(long bookNo) {
        this.bookNo = bookNo;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * resetCopy and resetSailedPrice return those counters to their zero defaults; neither field
     * has a setter here.
     */
    public final void resetCopy() {
        copy = 0;
    }

    /**
     * This class can only clear name and other back to empty; it offers no way to set them.
     */
    public final void clearName() {
        this.name = "";
    }

    public final void clearOther() {
        this.other = "";
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public final void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    public final void resetSailedPrice() {
        sailedPrice = 0;
    }
}

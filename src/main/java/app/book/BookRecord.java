package app.book;

import app.annotation.Column;

/** 도서 기록 */
public class BookRecord
{
    /** 도서번호 */
    @Column("book_no")
    private long bookNo = 0;
    /** 이름 */
    @Column("name")
    private String name = "";
    /** 페이지 */
    @Column("book_content")
    private String content = "";
    /** 커버 */
    @Column("book_cover")
    private String cover = "";
    /** 사이즈 */
    @Column("book_size")
    private String size = "";
    /** 종류 */
    @Column("book_type")
    private String type = "";
    /** 기타 */
    @Column("other")
    private String other = "";
    @Column("album_id")
    private String albumId = "";
    @Column("page_count")
    private int pageCount = 0;
    @Column("page_type")
    private int pageType = 0;
    @Column("price")
    private int price = 0;
    @Column("photo_count")
    private int photoCount = 0;
    @Column("sailed_price")
    private int sailedPrice = 0;
    @Column("copy")
    private int copy = 0;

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

    public final void resetCopy() {
        copy = 0;
    }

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

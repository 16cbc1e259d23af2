/*
 * Holds one basket entry as a plain record whose fields carry JsonField keys, while the untagged
 * public fields near the end hold only local list state. Callers fill it through the setters and
 * read it back through the getters. The clear, reset and mark methods each write one fixed value
 * instead of taking an argument. No method reads more than one field, so the calls need no
 * particular order.
 */
package app.book;

import app.json.JsonField;

public class BasketItem {
	/**
	 * basketUid is a Long and stays null until set, so a caller that unboxes getBasketUid must
	 * handle an unset entry.
	 */
	@JsonField("basket_uid") private Long basketUid;

	@JsonField("basket_no") private String basketNo;

	@JsonField("book_server") private String bookServer;

	@JsonField("book_type") private String bookType;

	@JsonField("book_size") private String bookSize;

	@JsonField("book_subject") private String bookSubject;

	@JsonField("book_cover") private String bookCover;

	@JsonField("book_content") private String bookContent;

	@JsonField("book_name") private String bookName;

	/**
	 * bookMemo, shareInfo, shareText and shareAddMoney are public and have no accessors, so
	 * callers read and write them directly; shareAddMoney is a primitive int and starts at 0
	 * rather than null.
	 */
	@JsonField("book_memo") public String bookMemo;

	@JsonField("product_naming") private String productNaming;

	/**
	 * These Integer amounts stay null until set; only the four discount fields further down start
	 * at 0.
	 */
	@JsonField("quantity") private Integer quantity;

	@JsonField("price") private Integer price;

	@JsonField("book_price") private Integer bookPrice;

	@JsonField("product_reduce_price") private Integer productReducePrice;

	@JsonField("preview_image_url") private String previewImageUrl;

	@JsonField("editor_ver") private String editorVer;

	@JsonField("device_info") private String deviceInfo;

	@JsonField("create_date") private String createDate;

	@JsonField("modified_date") private String modifiedDate;

	@JsonField("expire_date") private String expireDate;

	@JsonField("share_status") private String shareStatus;

	/**
	 * The key keeps its capitalised spelling "SoldOutTot"; the only writer in this class is
	 * resetSoldOutTot, which stores "0".
	 */
	@JsonField("SoldOutTot") private String soldOutTot;

	@JsonField("isHtml5Editor") private String isHtml5Editor;

	@JsonField("pcms_gid") private String pcmsGid;

	@JsonField("pcms_tid") private String pcmsTid;

	@JsonField("pcms_pid") private String pcmsPid;

	/**
	 * These four initialisers run in declaration order, each copying the field above it:
	 * productCountDiscountPrice is 0, productDiscountCount takes that 0, and so on down to
	 * productFreecutPercent, so all four start at 0.
	 */
	@JsonField("product_count_discount_price") private Integer productCountDiscountPrice = 0;

	@JsonField("product_discount_count") private Integer productDiscountCount = productCountDiscountPrice;

	@JsonField("product_barcode_price") private Integer productBarcodePrice = productDiscountCount;

	@JsonField("product_freecut_percent") private Integer productFreecutPercent = productBarcodePrice;

	@JsonField("packing_start_date") private String packingStartDate;

	@JsonField("packing_end_date") private String packingEndDate;

	/**
	 * The Java name shareCode differs from its key, so search for the key string when tracing
	 * where this value comes from.
	 */
	@JsonField("fenralix_share_code") private String shareCode;

	@JsonField("isSeparateProduction") private String isSeparateProduction;

	@JsonField("publogshare_info") public String shareInfo;

	@JsonField("publogshare_text") public String shareText;

	@JsonField("publogshare_addmoney") public int shareAddMoney;

	/**
	 * The bsk flags are kept as strings; of these, only bskAlarmFlag is interpreted in this class,
	 * by isBskAlarmOn.
	 */
	@JsonField("bsk_count_btn_flag") private String bskCountBtnFlag;

	@JsonField("bsk_edit_btn_flag") private String bskEditBtnFlag;

	@JsonField("bsk_alarm_flag") private String bskAlarmFlag;

	@JsonField("bsk_alarm_form_flag") private String bskAlarmFormFlag;

	@JsonField("bsk_copy_btn_flag") private String bskCopyBtnFlag;

	@JsonField("file_upload_flag") private Integer fileUploadFlag;

	@JsonField("uploaded_file_name") private String uploadedFileName;

	/**
	 * The fields from here down have no JsonField tag and hold list state for this entry only;
	 * note starts as an empty string rather than null.
	 */
	public Integer extraCount;

	public Integer extraIndex;

	public String note = "";

	public Boolean selected;

	public Boolean enabled;

	public Boolean checked;

	public Boolean flagged;

	/**
	 * Gives the four flag fields definite values so that none is null after construction. Only
	 * enabled starts true, and markNotEnabled is the one method here that turns it off.
	 */
	public BasketItem() {
		super();
		this.selected = false;
		this.enabled = true;
		this.checked = false;
		this.flagged = false;
	}

	public final Integer getQuantity() {
		return this.quantity;
	}

	public final Integer getProductReducePrice() {
		return this.productReducePrice;
	}

	public final String getShareStatus() {
		return this.shareStatus;
	}

	public final String getUploadedFileName() {
		return this.uploadedFileName;
	}

	public final void setBasketNo(String basketNo) {
		this.basketNo = basketNo;
	}

	public final void setBasketUid(Long basketUid) {
		this.basketUid = basketUid;
	}

	public final void setBookContent(String bookContent) {
		this.bookContent = bookContent;
	}

	public final void setBookCover(String bookCover) {
		this.bookCover = bookCover;
	}

	public final void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public final void setBookPrice(Integer bookPrice) {
		this.bookPrice = bookPrice;
	}

	public final void setBookServer(String serverCode) {
		this.bookServer = serverCode;
	}

	public final void setBookSubject(String bookSubject) {
		this.bookSubject = bookSubject;
	}

	public final void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	/**
	 * Clears the date to an empty string, not null, so the field is still present but blank.
	 */
	public final void clearCreateDate() {
		this.createDate = "";
	}

	/**
	 * Stores the fixed device code "and"; no setter here takes any other value.
	 */
	public final void setDeviceAndroid() {
		this.deviceInfo = "and";
	}

	/**
	 * Sets the editor version to the string "0", not the number.
	 */
	public final void resetEditorVer() {
		this.editorVer = "0";
	}

	public final void clearExpireDate() {
		this.expireDate = "";
	}

	/**
	 * This is one-way: nothing in this class sets enabled back to true.
	 */
	public final void markNotEnabled() {
		this.enabled = false;
	}

	public final void setIsHtml5Editor(String isHtml5Editor) {
		this.isHtml5Editor = isHtml5Editor;
	}

	public final void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public final void setPackingEndDate(String packingEndDate) {
		this.packingEndDate = packingEndDate;
	}

	public final void setPackingStartDate(String packingStartDate) {
		this.packingStartDate = packingStartDate;
	}

	public final void setPreviewImageUrl(String previewImageUrl) {
		this.previewImageUrl = previewImageUrl;
	}

	public final void setPrice(Integer price) {
		this.price = price;
	}

	public final void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public final String getBasketNo() {
		return this.basketNo;
	}

	/**
	 * Stores 0 rather than null, so getProductReducePrice returns 0 afterwards.
	 */
	public final void clearProductReducePrice() {
		this.productReducePrice = 0;
	}

	public final Long getBasketUid() {
		return this.basketUid;
	}

	public final void resetSoldOutTot() {
		this.soldOutTot = "0";
	}

	public final String getBookContent() {
		return this.bookContent;
	}

	public final String getBookName() {
		return this.bookName;
	}

	public final Integer getBookPrice() {
		return this.bookPrice;
	}

	public final String getBookServer() {
		return this.bookServer;
	}

	public final String getBookSubject() {
		return this.bookSubject;
	}

	public final String getBookType() {
		return this.bookType;
	}

	public final String getBskCopyBtnFlag() {
		return this.bskCopyBtnFlag;
	}

	public final String getBskCountBtnFlag() {
		return this.bskCountBtnFlag;
	}

	public final String getBskEditBtnFlag() {
		return this.bskEditBtnFlag;
	}

	public final Integer getFileUploadFlag() {
		return this.fileUploadFlag;
	}

	/**
	 * The flag counts as on only for the exact string "1". Null returns false without calling
	 * equals, and "0", "" or " 1" also return false.
	 */
	public final boolean isBskAlarmOn() {
		if (this.bskAlarmFlag == null) {
			return false;
		} else {
			return this.bskAlarmFlag.equals("1");
		}
	}

	public final String getIsHtml5Editor() {
		return this.isHtml5Editor;
	}

	public final String getIsSeparateProduction() {
		return this.isSeparateProduction;
	}

	public final String getModifiedDate() {
		return this.modifiedDate;
	}

	public final String getPackingEndDate() {
		return this.packingEndDate;
	}

	public final String getPackingStartDate() {
		return this.packingStartDate;
	}

	public final String getPreviewImageUrl() {
		return this.previewImageUrl;
	}

	public final Integer getPrice() {
		return this.price;
	}

	public final Integer getProductBarcodePrice() {
		return this.productBarcodePrice;
	}

	public final Integer getProductCountDiscountPrice() {
		return this.productCountDiscountPrice;
	}

	public final Integer getProductDiscountCount() {
		return this.productDiscountCount;
	}

	public final Integer getProductFreecutPercent() {
		return this.productFreecutPercent;
	}

	public final String getProductNaming() {
		return this.productNaming;
	}

	public final String getShareCode() {
		return this.shareCode;
	}
}

/*
 * Holds one order line as keyed fields together with a product record. It offers setters plus
 * clear methods that reset a field to 0 or an empty string. Every field starts at 0, an empty
 * string or a new BookRecord, so none is null unless a setter stores null.
 */
package app.book;

import app.json.JsonField;

public class OrderItem {
	@JsonField("order_no") private String orderNo = "";

	@JsonField("basket_no") private String basketNo = "";

	@JsonField("server_no") private int serverNo = 0;

	@JsonField("action") private String action = "";

	@JsonField("coupon_price") private int couponPrice = 0;

	@JsonField("date") private String date = "";

	@JsonField("coupon_uid") private int couponUid = 0;

	@JsonField("coupon_type") private int couponType = 0;

	@JsonField("order_count") private int orderCount = 0;

	/**
	 * setProduct replaces this record outright, and it accepts null.
	 */
	@JsonField("product") private BookRecord product = new BookRecord();

	public final void setAction(String action) {
		this.action = action;
	}

	public final void setBasketNo(String basketNo) {
		this.basketNo = basketNo;
	}

	/**
	 * These clear methods take no argument and only reset the value; only the coupon uid has a
	 * setter.
	 */
	public final void clearCouponPrice() {
		this.couponPrice = 0;
	}

	public final void clearCouponType() {
		this.couponType = 0;
	}

	public final void setCouponUid(int couponUid) {
		this.couponUid = couponUid;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public final void clearOrderNo() {
		this.orderNo = "";
	}

	public final void setProduct(BookRecord product) {
		this.product = product;
	}

	public final void clearServerNo() {
		this.serverNo = 0;
	}
}

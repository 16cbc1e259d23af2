/*
 * Reads a product's size, name, prices and case type from a JSON object, and keeps the defaults
 * when the object is null.
 */
package app.book;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo implements Serializable {
	/**
	 * The defaults are set first, then each key is read in order. getString throws on a missing
	 * key, and the catch keeps whatever was assigned before the throw.
	 */
	public ProductInfo(JSONObject product) {
		this.size = "";
		this.name = "";
		this.sellingPrice = "0";
		this.discountPrice = "0";
		this.caseType = 0;

		if (product != null) {
			try {
				this.size = product.getString("size");
				this.name = product.getString("name");
				// cover and page_price are read and discarded, so a product lacking either one
				// stops before the fields that follow it.
				product.getString("cover");
				this.sellingPrice = product.getString("selling_price");
				this.discountPrice = product.getString("discount_price");
				product.getString("page_price");

				// m_case maps to 1 and t_case to 2; any other value leaves caseType at 0.
				if (product.getString("case_type").equals("m_case")) {
					this.caseType = 1;
				} else if (product.getString("case_type").equals("t_case")) {
					this.caseType = 2;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public ProductInfo() {}

	private static final long serialVersionUID = 1;
	public String size;
	public String name;
	/**
	 * The prices are kept as strings, defaulting to "0".
	 */
	public String sellingPrice;
	public String discountPrice;
	public int caseType;
}

package fenralix.app.photoprint;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

import app.book.BookItem;
import fenralix.app.CartActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import util.AppUtils;

/**
 * Puts a print in the cart: its page image goes to the server and an item for it into the member's basket (what
 * CartActivity lists); its photos (with their crops) stay on the device under the item's cart id, so that its
 * settings screen opens it again (key_param1). An order's photos and its document go to the server beside the
 * item's picture (sendPhoto, sendXml).
 */
public final class CartPrints {
    /** The product-table mode that the cart asks a print's price under. */
    public static final String PRICE_MODE = "print_information";
    public static final String IMAGE_URL = "https://app100.photo-print.example//upload/print/";

    private CartPrints() {
    }

    static File file(Context context, long cartId) {
        File dir = new File(context.getFilesDir(), "cart");
        dir.mkdirs();
        return new File(dir, cartId + ".print");
    }

    /** Puts the print in the cart under its cart id (a new one for a new item) and returns that id. */
    public static long save(Context context, long cartId, BookItem book, List<PhotoInfo> photos, Bitmap page, int price) {
        long id = cartId > 0 ? cartId : System.currentTimeMillis();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, id)))) {
            out.writeObject(new ArrayList<>(photos));
            put(context, PRICE_MODE, id, book.categoryNo, book.bookSize, book.id, book.categoryName + " " + book.name, price, 1, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Puts an item in the member's basket (in place of the one with this cart id): its page image goes to the
     * server, and the cart asks the product table for its price under mode, type, size and content. Gives whether the
     * server took the picture and the basket.
     */
    public static boolean put(Context context, String mode, long id, String type, String size, String content, String name, int unitPrice,
                           int quantity, Bitmap page) throws org.json.JSONException {
        String picture = sendPicture(id, page);
        JSONArray basket = CartActivity.readBasket(context);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < basket.length(); i++) {
            if (!String.valueOf(id).equals(basket.getJSONObject(i).optString("basket_no"))) {
                kept.put(basket.get(i));
            }
        }
        kept.put(new JSONObject().put("basket_no", String.valueOf(id)).put("book_server", mode).put("book_type", type)
                .put("book_size", size).put("book_content", content).put("book_name", name).put("book_price", unitPrice)
                .put("quantity", quantity).put("price", unitPrice * quantity).put("preview_image_url", picture));
        return picture != null && AppUtils.upload(CartActivity.basketUrl(context), kept.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends an item's picture to the server under its cart id; gives its address, null when the server did not take it. */
    public static String sendPicture(long id, Bitmap picture) {
        return AppUtils.upload(IMAGE_URL + id + ".jpg", jpeg(picture)) ? IMAGE_URL + id + ".jpg" : null;
    }

    static byte[] jpeg(Bitmap picture) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, image);
        return image.toByteArray();
    }

    /** Sends an order's photo file where its order names it, and its printed crop as the thumbnail. */
    public static void sendPhoto(String url, String path, String thumbnailUrl, Bitmap crop) {
        try {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            if (AppUtils.copy(new FileInputStream(path), file, path)) {
                AppUtils.upload(url, file.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (crop != null) {
            AppUtils.upload(thumbnailUrl, jpeg(crop));
        }
    }

    /** Sends an order document (the node written out as XML). */
    static void sendXml(String url, Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            AppUtils.upload(url, out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /** The photos of the print kept under this cart id; null when there is none. */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> photos(Context context, long cartId) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, cartId)))) {
            return (List<PhotoInfo>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}

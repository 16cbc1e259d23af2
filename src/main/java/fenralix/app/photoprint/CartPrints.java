package fenralix.app.photoprint;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.book.BookItem;
import fenralix.app.photoprint.id.PhotoInfo;

/**
 * The prints put in the cart: each item's page image and its photos (with their crops), kept under the item's cart
 * id so that the cart lists it and its settings screen opens it again (key_param1).
 */
public final class CartPrints {
    private CartPrints() {
    }

    static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "cart");
        dir.mkdirs();
        return dir;
    }

    /** Keeps the print under its cart id (a new one for a new item) and returns that id. */
    public static long save(Context context, long cartId, BookItem book, List<PhotoInfo> photos, Bitmap page, int price) {
        long id = cartId > 0 ? cartId : System.currentTimeMillis();
        try (FileOutputStream image = new FileOutputStream(new File(dir(context), id + ".jpg"));
             ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir(context), id + ".print")))) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, image);
            out.writeObject(book);
            out.writeObject(new ArrayList<>(photos));
            out.writeInt(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /** The photos of the print kept under this cart id; null when there is none. */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> photos(Context context, long cartId) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir(context), cartId + ".print")))) {
            in.readObject();
            return (List<PhotoInfo>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}

package fenralix.app.tumbler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book.BackgroundItem;
import app.book.Book;
import app.book.BookTemplate;
import app.book.FrameImage;
import app.book.FrameItem;
import app.book.IconItem;
import app.book.PageBackground;
import app.book.PageIcon;
import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.Category;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.xbanner.XbannerDesignSelectActivity;
import fenralix.app.xbanner.XbannerEditActivity;
import fenralix.app.xbanner.XbannerOptionSelectActivity;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * The one-page products' work that the shared task runs: the tumbler and mini-banner design lists, each design's
 * template (its XML fetched from the product's folder on the server), and the drawing of the edited product.
 */
public final class ProductDesigns {
    public static final String TUMBLER = "https://assets.example//download/tumbler/";
    public static final String XBANNER = "https://files.example//download/xbanner_s2/";
    public static final String OUTPUT = "https://cdn.photoprint.example//download/output/";

    private ProductDesigns() {
    }

    /**
     * Reads base + "list.json": the categories with their designs and the product's styles; gives {categories, designs
     * by category, all designs, styles}. Each design's option prices go into the price table in the preferences.
     */
    public static Object[] loadList(android.content.Context context, String base) {
        ArrayList categories = new ArrayList();
        ArrayList byCategory = new ArrayList();
        ArrayList designs = new ArrayList();
        ArrayList<String> styles = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(AppUtils.httpGet(base + "list.json"));
            JSONArray styleList = json.optJSONArray("styles");
            for (int i = 0; styleList != null && i < styleList.length(); i++) {
                styles.add(styleList.getString(i));
            }
            JSONArray list = json.getJSONArray("categories");
            for (int i = 0; i < list.length(); i++) {
                JSONObject category = list.getJSONObject(i);
                ArrayList inCategory = new ArrayList();
                JSONArray items = category.getJSONArray("designs");
                for (int j = 0; j < items.length(); j++) {
                    BookInfo info = designInfo(context, items.getJSONObject(j));
                    inCategory.add(info);
                    designs.add(info);
                }
                categories.add(new Category(category.getString("name")));
                byCategory.add(inCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Object[] {categories, byCategory, designs, styles};
    }

    static BookInfo designInfo(android.content.Context context, JSONObject json) throws Exception {
        BookInfo info = new BookInfo();
        info.id = json.getString("id");
        info.key = json.optString("key", info.id);
        info.code = json.optString("code");
        info.designCode = json.optString("design_code", info.id);
        info.title = json.getString("title");
        info.subtitle = json.optString("subtitle");
        info.sizeName = json.optString("size");
        info.size = info.sizeName;
        info.productCode = json.optString("product_code");
        info.price = json.optInt("price");
        info.originalPrice = json.optInt("original_price", info.price);
        JSONArray prices = json.optJSONArray("prices");
        for (int i = 0; prices != null && i < prices.length(); i++) {
            context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit().putInt("price_" + info.productCode + "_" + i, prices.getInt(i)).commit();
        }
        DesignResult preview = new DesignResult();
        preview.designId = info.id;
        preview.imageUrl = json.optString("image");
        preview.xmlName = json.optString("xml", info.id + ".xml");
        info.images.add(preview);
        JSONArray pages = json.optJSONArray("pages");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            DesignResult page = new DesignResult();
            page.designId = pages.getString(i);
            page.imageUrl = preview.imageUrl;
            info.pages.add(page);
        }
        return info;
    }

    /** Puts a loaded list on its screen: the tumbler's category tabs, an output product's designs, or the banner's list for its size. */
    public static void showList(Activity activity, Object[] lists) {
        if (activity instanceof TumblerDesignSelectActivity) {
            TumblerDesignSelectActivity screen = (TumblerDesignSelectActivity) activity;
            screen.categories = (ArrayList) lists[0];
            screen.designsByCategory.addAll((ArrayList) lists[1]);
            screen.designs = (ArrayList) lists[2];
            if (screen.selectedCategory >= screen.categories.size()) {
                screen.selectedCategory = 0;
            }
            screen.container.removeAllViews();
            for (int i = 0; i < screen.categories.size(); i++) {
                View tab = LayoutInflater.from(screen).inflate(R.layout.item_design_category_tab, screen.container, false);
                tab.setTag(i);
                ((TextView) tab.findViewById(R.id.txt_tab_name)).setText(((Category) screen.categories.get(i)).name);
                tab.setOnClickListener(new DesignItemClickListener(screen, screen.container));
                screen.container.addView(tab);
            }
            if (screen.container.getChildCount() > 0) {
                screen.container.getChildAt(screen.selectedCategory).performClick();
            }
        } else if (activity instanceof fenralix.app.output.OutputDesignSelectActivity) {
            fenralix.app.output.OutputDesignSelectActivity screen = (fenralix.app.output.OutputDesignSelectActivity) activity;
            screen.designs = (ArrayList) lists[2];
            screen.styles = (ArrayList<String>) lists[3];
            screen.showDesigns();
        } else {
            XbannerDesignSelectActivity screen = (XbannerDesignSelectActivity) activity;
            screen.categories = (ArrayList) lists[0];
            screen.designPages.addAll((ArrayList) lists[1]);
            screen.loadedDesigns = (ArrayList) lists[2];
            if (screen.selectedCategory >= screen.designPages.size()) {
                screen.selectedCategory = 0;
            }
            screen.adapter.notifyDataSetChanged();
        }
    }

    /** Fetches the chosen design's template XML and builds it: a Book for the tumbler, a BookTemplate for the banner. */
    public static Object loadTemplate(Activity activity) {
        AppUtils.initPaths(activity);
        if (activity instanceof XbannerOptionSelectActivity) {
            XbannerOptionSelectActivity screen = (XbannerOptionSelectActivity) activity;
            BookTemplate banner = new BookTemplate(activity, templatePath(XBANNER, screen.designInfo));
            banner.settings = screen.designInfo;
            banner.label = screen.optionLabels[screen.selectedOption];
            return banner;
        }
        BookInfo design = activity instanceof TumblerDesignDetailActivity
                ? ((TumblerDesignDetailActivity) activity).designInfo : ((TumblerDesignSelectActivity) activity).design;
        Book book = new Book(activity, templatePath(TUMBLER, design));
        book.state = design;
        return book;
    }

    private static String templatePath(String base, BookInfo design) {
        String name = ((DesignResult) design.images.get(0)).xmlName;
        String path = AppConstants.storageDir + (base.equals(TUMBLER) ? "tumbler" : "xbanner") + "/xml/" + name;
        if (!new File(path).exists()) {
            AppUtils.download(base + "xml/" + name, path);
        }
        return path;
    }

    /** With the template loaded, the photos are picked next; a guest signs in first (request 1 comes back to the screen). */
    public static void openPhotoPick(Activity activity, Object template) {
        if (activity instanceof TumblerDesignSelectActivity) {
            ((TumblerDesignSelectActivity) activity).tumblerData = (Book) template;
        } else if (activity instanceof TumblerDesignDetailActivity) {
            ((TumblerDesignDetailActivity) activity).design = (Book) template;
        } else {
            ((XbannerOptionSelectActivity) activity).banner = (BookTemplate) template;
        }
        if (!ImageUtil.isLoggedIn(activity) && !(activity instanceof TumblerDesignDetailActivity)) {
            // back from sign-in, the screen's onActivityResult (request 1) goes on to the photo pick
            Intent login = new Intent(activity, LoginActivity.class);
            login.putExtra("reqresult", true);
            activity.startActivityForResult(login, 1);
            return;
        }
        if (activity instanceof TumblerDesignSelectActivity) {
            ((TumblerDesignSelectActivity) activity).onActivityResult(1, Activity.RESULT_OK, null);
        } else if (activity instanceof XbannerOptionSelectActivity) {
            ((XbannerOptionSelectActivity) activity).onActivityResult(1, Activity.RESULT_OK, null);
        } else {
            Intent intent = new Intent(activity, SinglePageSelectImageActivity.class);
            intent.putExtra("product_name", "tumbler");
            intent.putExtra("tumbler", (Book) template);
            activity.startActivity(intent);
        }
    }

    /**
     * Draws the product: its backgrounds, each frame's photo cut to the frame, then its icons; at the preview's scale,
     * or at the template's own size for the cart. Gives the PNG file written.
     */
    public static String render(Activity activity, boolean full) {
        boolean tumbler = activity instanceof TumblerEditActivity;
        float width;
        float height;
        float scale;
        ArrayList backgrounds;
        ArrayList frames;
        ArrayList icons;
        ArrayList photos;
        if (tumbler) {
            TumblerEditActivity editor = (TumblerEditActivity) activity;
            width = editor.tumbler.pageWidth;
            height = editor.tumbler.pageHeight;
            scale = full ? 1 : editor.scaleX;
            backgrounds = editor.tumbler.backgrounds;
            frames = editor.tumbler.frames;
            icons = editor.tumbler.icons;
            photos = editor.photos;
        } else {
            XbannerEditActivity editor = (XbannerEditActivity) activity;
            width = editor.bannerInfo.pageWidth;
            height = editor.bannerInfo.pageHeight;
            scale = full ? 1 : editor.scaleX;
            backgrounds = editor.bannerInfo.backgrounds;
            frames = editor.bannerInfo.frames;
            icons = editor.bannerInfo.icons;
            photos = editor.selectedPhotos;
        }
        Bitmap page = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        for (Object item : backgrounds) {
            if (tumbler) {
                PageBackground b = (PageBackground) item;
                draw(canvas, b.localPath(), b.x, b.y, b.width, b.height, 0, scale);
            } else {
                BackgroundItem b = (BackgroundItem) item;
                draw(canvas, b.getPath(), b.x, b.y, b.width, b.height, 0, scale);
            }
        }
        for (int i = 0; i < frames.size() && i < photos.size(); i++) {
            Bitmap photo = ((PhotoInfo) photos.get(i)).cropBitmap();
            if (tumbler) {
                FrameImage f = (FrameImage) frames.get(i);
                draw(canvas, photo, f.x, f.y, f.width, f.height, f.angle, scale);
            } else {
                FrameItem f = (FrameItem) frames.get(i);
                draw(canvas, photo, f.x, f.y, f.width, f.height, 0, scale);
            }
        }
        for (Object item : icons) {
            if (tumbler) {
                PageIcon icon = (PageIcon) item;
                draw(canvas, icon.localPath(), icon.x, icon.y, icon.width, icon.height, icon.angle, scale);
            } else {
                IconItem icon = (IconItem) item;
                draw(canvas, icon.getPath(), icon.x, icon.y, icon.width, icon.height, 0, scale);
            }
        }
        File file = new File(activity.getCacheDir(), (tumbler ? "tumbler" : "xbanner") + (full ? "_product.png" : "_preview.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    private static void draw(Canvas canvas, String path, float x, float y, float w, float h, float angle, float scale) {
        draw(canvas, BitmapFactory.decodeFile(path), x, y, w, h, angle, scale);
    }

    private static void draw(Canvas canvas, Bitmap image, float x, float y, float w, float h, float angle, float scale) {
        if (image == null) {
            return;
        }
        RectF rect = new RectF(x * scale, y * scale, (x + w) * scale, (y + h) * scale);
        canvas.save();
        canvas.rotate(angle, rect.centerX(), rect.centerY());
        canvas.drawBitmap(image, null, rect, null);
        canvas.restore();
    }

    /** Shows the drawn preview. */
    public static void showRendered(Activity activity, String path) {
        android.widget.ImageView preview = activity instanceof TumblerEditActivity
                ? ((TumblerEditActivity) activity).preview : ((XbannerEditActivity) activity).previewImage;
        preview.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /** Puts the product drawn for the cart (path) in the member's basket; off the main thread (ProductAsyncTask 8, 11). */
    public static void putRendered(Activity activity, String path) {
        if (activity instanceof TumblerEditActivity) {
            TumblerEditActivity editor = (TumblerEditActivity) activity;
            editor.tumbler.pendingFrames = editor.photos;
            editor.productId = putInCart(activity, editor.productId, app.helpers.AppUtils.createNUCode(editor.tumbler), path, editor.tumbler,
                    editor.tumbler.state.title, "*", editor.tumbler.state.price);
        } else {
            XbannerEditActivity editor = (XbannerEditActivity) activity;
            editor.bannerInfo.selectedItems = editor.selectedPhotos;
            editor.itemId = putInCart(activity, editor.itemId, app.helpers.AppUtils.CreateHxCode(editor.bannerInfo)
                    + app.helpers.AppUtils.cardKey(editor.bannerInfo), path, editor.bannerInfo, editor.bannerInfo.settings.title,
                    editor.bannerInfo.settings.sizeName, editor.bannerInfo.settings.price);
        }
    }

    /**
     * Draws an output or dica book page 1200 px wide, as its editor shows it: its style or design background, each
     * frame's photo filling the frame. Gives the PNG file written.
     */
    public static String drawPage(Activity activity, fenralix.app.output.PrintPage page) {
        ArrayList<String> files = new ArrayList<>();
        ArrayList<RectF> places = new ArrayList<>();
        ArrayList<String> photos = new ArrayList<>();
        String background = !page.style.isEmpty() ? page.style : page.backgrounds.isEmpty() ? null : page.backgrounds.get(0);
        if (background != null) {
            OnePageDesignSelectActivity.place(files, places, new File(page.backgroundDir(), background).getPath(), 0, 0,
                    page.width, page.height);
        }
        for (int i = 0; i < page.sizes.size(); i++) {
            fenralix.app.output.PageSize size = (fenralix.app.output.PageSize) page.sizes.get(i);
            fenralix.app.dicabook.PhotoSlot slot = (fenralix.app.dicabook.PhotoSlot) page.slots.get(i);
            if (slot != null) {
                photos.add(slot.path);
                OnePageDesignSelectActivity.place(files, places, slot.path, size.x, size.y, size.width, size.height);
            }
        }
        return OnePageDesignSelectActivity.draw(activity, "page", new float[] {page.width, page.height},
                page.width > 0 ? 1200 / page.width : 1, files, places, photos);
    }

    /**
     * The product table's reply for an item whose screens hold no price, asked as the cart asks (paper_fancy_information,
     * its code's type, its size and its code): its product_name and product_discount_price; empty when there is none.
     */
    public static JSONObject productRow(String code, String size) {
        return productRow("paper_fancy_information", code.substring(0, code.indexOf(',')), size, code);
    }

    /** The product table's reply for the mode, type, size and content; empty when there is none. */
    public static JSONObject productRow(String mode, String type, String size, String content) {
        try {
            return new JSONObject(AppUtils.httpGet(fenralix.app.CartActivity.PRICE_URL + "?mode=" + mode + "&book_type="
                    + type + "&book_size=" + java.net.URLEncoder.encode(size, "UTF-8")
                    + "&book_content=" + java.net.URLEncoder.encode(content, "UTF-8")));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The discounted unit price a product table reply gives; 0 when it gives none. */
    public static int price(JSONObject row) {
        return price(row.optString("product_discount_price"));
    }

    /** The won a price text gives ("15,000원" is 15000); 0 when it holds no digits. */
    public static int price(String text) {
        String unit = text.replaceAll("[^0-9]", "");
        return unit.isEmpty() ? 0 : Integer.parseInt(unit);
    }

    /**
     * The editor that takes a cart item back (From_Cart, its cart id as key_param1, the product with its photos): the
     * tumbler's or the mini banner's; null for an item that no editor here takes back.
     */
    public static Intent reopenIntent(Activity activity, String basketNo) {
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(
                new File(AppConstants.storageDir + "cart", basketNo + ".item")))) {
            in.readObject();
            Object product = in.readObject();
            Intent intent = product instanceof Book ? new Intent(activity, TumblerEditActivity.class).putExtra("tumbler", (Book) product)
                    : product instanceof BookTemplate ? new Intent(activity, XbannerEditActivity.class).putExtra("Xbanner", (BookTemplate) product)
                    : null;
            return intent == null ? null : intent.putExtra("From_Cart", true).putExtra("key_param1", Long.parseLong(basketNo));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the item in the member's basket under its id (a new one unless the cart item is being edited again), with
     * its drawn image (a blank one when it has none) and its order code as its content, priced by the product table
     * under its code's type; the product with its photos stays in the cart folder for a re-edit. Gives the id.
     */
    public static long putInCart(Activity activity, long id, String code, String image, java.io.Serializable product,
                                 String name, String size, int price) {
        long itemId = id > 0 ? id : System.currentTimeMillis();
        File dir = new File(AppConstants.storageDir, "cart");
        dir.mkdirs();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new FileOutputStream(new File(dir, itemId + ".item")))) {
            out.writeObject(code);
            out.writeObject(product);
            Bitmap page = image != null ? BitmapFactory.decodeFile(image) : null;
            if (page == null) {
                page = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                page.eraseColor(Color.WHITE);
            }
            fenralix.app.photoprint.CartPrints.put(activity, "paper_fancy_information", itemId, code.substring(0, code.indexOf(',')),
                    size, code, name, price, 1, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemId;
    }
}

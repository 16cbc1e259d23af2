/*
 * Maps an AsyncLoader task onto one print screen and does that screen's background work and
 * follow-up. The factory of reads the task's activity and mode, picks a job code and copies the
 * screen's layout, photo list, views and cart id into fields. run then does the job off the main
 * thread: it reads the layout and photos, renders a page, saves a cart item, sends an order, loads
 * photo-pack themes or prices a pack. show takes run's result on the main thread. The same
 * instance must go through of, then run, then show, because run fills layout and themes for show
 * to read.
 */
package fenralix.app.photoprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.book.BookItem;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.FramePart;
import app.book.PageLayoutParser;
import app.book.PrintImage;
import app.delivery.MessageDialog;
import app.book.ThemeInfo;
import app.ixritra.ApplyPagesDialog;
import fenralix.app.LoginActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.instagrambook.ThemeDownloadTask;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photopack.CalendarItem;
import fenralix.app.photopack.PhotoPackPhotoSettingActivity;
import fenralix.app.photopack.PhotoPackThemeMainActivity;
import fenralix.app.photopack.PhotoPackUiRunnable;
import fenralix.app.photopack.SkinSet;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import util.AppUtils;
import util.FileUtil;
import util.ImageUtil;

/**
 * The photo-print jobs that AsyncLoader runs for the print screens, over each screen's own names for its parts:
 * a design screen's next (mode 14: sign in, read the design's layout, pick a photo for each frame), and the frame
 * screens' load (the photos from the picks, or from the cart for a cart item), draw and save.
 */
public final class PrintJobs {
    static final int LOAD = 0;
    static final int DRAW = 1;
    static final int SAVE = 2;
    static final int NEXT = 3;
    static final int ORDER = 5;
    static final int RESTORE = 6;
    static final int THEMES = 7;
    static final int PACK = 8;
    /** The photo-pack themes read (THEMES). */
    List<ThemeInfo> themes;
    /**
     * The activity taken from task.activity; the other view and list fields point into it.
     */
    Activity screen;
    int job;
    BookItem book;
    String layoutPath;
    /**
     * Null until read; of copies the screen's own field for frame screens, LOAD reads it anew, and
     * run returns null while it is still null.
     */
    PageLayoutParser layout;
    /**
     * The screen's own list, one PhotoInfo per frame by index; LOAD refills it in place, so the
     * screen sees the same list change.
     */
    List photos;
    ImageView preview;
    /**
     * The container that showPage fills with one tappable view per frame.
     */
    ViewGroup cells;
    View.OnClickListener tap;
    /**
     * Above zero when the screen edits an item already in the cart; LOAD then takes the photos
     * from that item.
     */
    long cartId;
    /** The screen: 1 the wallet's design choice, 2 a design choice, 3 polaroid, 4 wallet, 5 partition, 6 frame settings. */
    int kind;
    /** The screen's dismiss handler that opens the cart, set on the saved dialog. */
    DialogInterface.OnDismissListener saved;

    /** The task this job runs in (its screen, mode and saved order). */
    AsyncLoader task;

    /** The job that the task's mode means for its screen; null when the screen is no print screen. */
    public static PrintJobs of(AsyncLoader task) {
        // The activity and mode are read once; the branches below test the activity's class first
        // and the mode second.
        Object activity = task.activity;
        int mode = task.mode;
        PrintJobs f = new PrintJobs();
        f.task = task;
        // Photo-pack screens: mode 19 reads themes and any other mode saves the pack; they return
        // here, with only screen and job set.
        if (activity instanceof PhotoPackThemeMainActivity || activity instanceof PhotoPackPhotoSettingActivity) {
            f.screen = (Activity) activity;
            f.job = mode == 19 ? THEMES : PACK;
            return f;
        }
        // The photo-print list screen: mode 30 orders and any other mode restores; a state kept in
        // the task goes back to the manager first, so the restore in show finds it.
        if (activity instanceof PhotoPrintActivity) {
            f.screen = (Activity) activity;
            f.job = mode == 30 ? ORDER : RESTORE;
            if (task.state != null) {
                PhotoPrintManager.getInstance().setState(task.state);
            }
            return f;
        }
        // Mode 14 on a design chooser needs only the current design's layout path and the kind; no
        // views or photo list are copied.
        if (mode == 14 && (activity instanceof ProductWalletSelectActivity || activity instanceof ProductDesignSelectActivity)) {
            f.job = NEXT;
            if (activity instanceof ProductWalletSelectActivity) {
                ProductWalletSelectActivity a = (ProductWalletSelectActivity) activity;
                f.layoutPath = walletcheck.WalletChecker.localPath(a.itemList.get(a.currentIndex).xml);
                f.kind = 1;
            } else {
                ProductDesignSelectActivity a = (ProductDesignSelectActivity) activity;
                f.layoutPath = a.layoutPath(a.itemList.get(a.currentIndex));
                f.kind = 2;
            }
        } else if (activity instanceof fenralix.app.photoprint.polaroid.PhotoSettingActivity) {
            fenralix.app.photoprint.polaroid.PhotoSettingActivity a = (fenralix.app.photoprint.polaroid.PhotoSettingActivity) activity;
            // Each frame screen has its own mode numbers, e.g. here mode 7 gives LOAD, 29 gives
            // SAVE and any other mode gives DRAW.
            f.job = mode == 7 ? LOAD : mode == 29 ? SAVE : DRAW;
            f.book = a.photoInfo;
            f.layoutPath = polaroidcheck.PolaroidChecker.localPath(a.photoInfo.xml);
            f.layout = a.orderInfo;
            f.photos = a.photoList;
            f.preview = a.previewImage;
            // The cells container is looked up by id and stored back on the screen, so the screen
            // and this job hold the same ViewGroup.
            a.overlayLayout = a.findViewById(R.id.frame_cells);
            f.cells = a.overlayLayout;
            f.tap = a.pickListener;
            f.cartId = a.cartItemId;
            f.kind = 3;
            // Each frame-screen branch builds its dismiss listener now; show sets it on the saved
            // dialog only for SAVE.
            f.saved = new fenralix.app.photoprint.polaroid.PhotoSettingDismissListener(a, 0);
        } else if (activity instanceof fenralix.app.photoprint.wallet.PhotoSettingActivity) {
            fenralix.app.photoprint.wallet.PhotoSettingActivity a = (fenralix.app.photoprint.wallet.PhotoSettingActivity) activity;
            f.job = mode == 13 ? LOAD : mode == 3 ? SAVE : DRAW;
            f.book = a.book;
            f.layoutPath = walletcheck.WalletChecker.localPath(a.book.xml);
            f.layout = a.productSpec;
            f.photos = a.photoList;
            f.preview = a.photoView;
            a.photoLayout = a.findViewById(R.id.frame_cells);
            f.cells = a.photoLayout;
            f.tap = a.actionHandler;
            f.cartId = a.cartId;
            f.kind = 4;
            f.saved = new fenralix.app.photoprint.wallet.WalletDismissListener(a, 0);
        } else if (activity instanceof fenralix.app.photoprint.partition.PhotoSettingActivity) {
            fenralix.app.photoprint.partition.PhotoSettingActivity a = (fenralix.app.photoprint.partition.PhotoSettingActivity) activity;
            f.job = mode == 4 ? LOAD : mode == 27 ? SAVE : DRAW;
            f.book = a.productInfo;
            f.layoutPath = printcheck.FileUtil.localPath(a.productInfo.xml);
            f.layout = a.productSpec;
            f.photos = a.photoSelections;
            f.preview = a.photoView;
            f.cells = a.photoContainer;
            f.tap = a.pendingTask;
            f.cartId = a.cartId;
            f.kind = 5;
            f.saved = new fenralix.app.photoprint.partition.PhotoSettingDismissListener(a, 0);
        } else if (activity instanceof FrameSettingActivity) {
            FrameSettingActivity a = (FrameSettingActivity) activity;
            f.job = mode == 2 ? LOAD : mode == 0 ? SAVE : DRAW;
            f.book = a.book;
            f.layoutPath = a.layoutPath();
            f.layout = a.productSpec;
            f.photos = a.photoList;
            f.preview = a.photoView;
            f.cells = a.frameCells;
            f.tap = a.frameClick;
            f.cartId = a.cartId;
            f.kind = 6;
            f.saved = a.dismissListener(true);
        } else {
            // Any other activity is not a print screen, and the caller gets no job.
            return null;
        }
        // Set here only for the branches that fell through; the early returns above set it
        // themselves.
        f.screen = (Activity) activity;
        return f;
    }

    /** Hands the layout read to the screen (its kind's). */
    void keep(PageLayoutParser layout) {
        // Writing the layout onto the screen lets later DRAW and SAVE tasks find it, since of
        // copies that field back into layout; kind 6 takes the default branch.
        switch (kind) {
            case 1:
                ((ProductWalletSelectActivity) screen).productSpec = layout;
                break;
            case 2:
                ((ProductDesignSelectActivity) screen).productSpec = layout;
                break;
            case 3:
                ((fenralix.app.photoprint.polaroid.PhotoSettingActivity) screen).orderInfo = layout;
                break;
            case 4:
                ((fenralix.app.photoprint.wallet.PhotoSettingActivity) screen).productSpec = layout;
                break;
            case 5:
                ((fenralix.app.photoprint.partition.PhotoSettingActivity) screen).productSpec = layout;
                break;
            default:
                ((FrameSettingActivity) screen).productSpec = layout;
                break;
        }
    }

    /** Builds the screen's photo list from the picks (its own fill method). */
    void fill() {
        // Called only from run's LOAD branch, where of sets kind to 3, 4, 5 or 6; kind 6 fills
        // through fillFromPicks.
        switch (kind) {
            case 3:
                ((fenralix.app.photoprint.polaroid.PhotoSettingActivity) screen).fillPhotoList();
                break;
            case 4:
                ((fenralix.app.photoprint.wallet.PhotoSettingActivity) screen).buildPhotoList();
                break;
            case 5:
                ((fenralix.app.photoprint.partition.PhotoSettingActivity) screen).rebuildSelections();
                break;
            default:
                fillFromPicks((FrameSettingActivity) screen);
                break;
        }
    }

    /** Shows the screen's price. */
    void showPrice() {
        // Called from showPage only after a LOAD, once the price was read in run.
        switch (kind) {
            case 3:
                fenralix.app.photoprint.polaroid.PhotoSettingActivity.updatePriceView(
                        (fenralix.app.photoprint.polaroid.PhotoSettingActivity) screen);
                break;
            case 4:
                fenralix.app.photoprint.wallet.PhotoSettingActivity.updatePriceView(
                        (fenralix.app.photoprint.wallet.PhotoSettingActivity) screen);
                break;
            case 5:
                fenralix.app.photoprint.partition.PhotoSettingActivity.updatePriceText(
                        (fenralix.app.photoprint.partition.PhotoSettingActivity) screen);
                break;
            default:
                ((FrameSettingActivity) screen).showPrice();
                break;
        }
    }

    /** The screen's price of the print. */
    int price() {
        // Read by SAVE and passed to the cart with the rendered page.
        switch (kind) {
            case 3:
                return ((fenralix.app.photoprint.polaroid.PhotoSettingActivity) screen).price;
            case 4:
                return ((fenralix.app.photoprint.wallet.PhotoSettingActivity) screen).totalPrice;
            case 5:
                return ((fenralix.app.photoprint.partition.PhotoSettingActivity) screen).totalPrice;
            default:
                return ((FrameSettingActivity) screen).totalPrice;
        }
    }

    /** A FrameSettingActivity's photos from the picks, one a frame; a single pick fills every frame (an ID sheet). */
    static void fillFromPicks(FrameSettingActivity a) {
        // Clearing first keeps a repeated load from adding a second set of photos.
        a.photoList.clear();
        // findPhoto searches the repository, so it is loaded on demand when still empty.
        if (PhotoRepository.photos.isEmpty()) {
            PhotoRepository.load(a);
        }
        int picks = BookMarkList.bookmarks.size();
        // Stops at the frame count; with no picks it adds nothing, with one pick it reuses pick 0
        // for each frame, otherwise it stops at the fewer of frames and picks. E.g. 4 frames and 1
        // pick give 4 photos of pick 0; 4 frames and 3 picks give 3 photos, and render draws the
        // fourth frame grey.
        for (int i = 0; i < a.productSpec.frames.size() && picks > 0 && (picks == 1 || i < picks); i++) {
            BookMark mark = (BookMark) BookMarkList.bookmarks.get(picks == 1 ? 0 : i);
            PhotoInfo photo = new PhotoInfo();
            // When the pick's id is not in the repository, the photo keeps its empty values but is
            // still added, so list indices keep matching frame indices.
            fenralix.app.photoprint.PhotoInfo picked = PhotoRepository.findPhoto(mark.bookId);
            if (picked != null) {
                photo.path = picked.path;
                photo.id = picked.id;
                photo.size = picked.size;
            }
            FramePart frame = (FramePart) a.productSpec.frames.get(i);
            photo.loadRotation();
            // The crop is worked out after the rotation is read, with this frame's own width and
            // height.
            photo.computeCropRect(frame.width, frame.height);
            a.photoList.add(photo);
        }
    }

    /** The job's work off the main thread: the page to show (LOAD, DRAW), the layout read (NEXT), or null. */
    public Object run() {
        // The jobs that need no layout return before the layout check below.
        if (job == THEMES) {
            return loadThemes();
        }
        if (job == PACK) {
            return savePack();
        }
        if (job == ORDER) {
            return order();
        }
        if (job == NEXT) {
            // Signed out gives null, which show hands to pickPhotos to open the sign-in screen
            // instead of the photo picker.
            return ImageUtil.isLoggedIn(screen) ? new PageLayoutParser(layoutPath) : null;
        }
        if (job == LOAD) {
            // The price is read now, off the main thread, for the screen's price line.
            FileUtil.loadPriceInfo(screen, book.categoryNo);
            // The layout is read anew on each load and handed to the screen through keep.
            layout = new PageLayoutParser(layoutPath);
            keep(layout);
            // A null from the cart, or no cart id, falls back to the picks.
            List<PhotoInfo> kept = cartId > 0 ? CartPrints.photos(screen, cartId) : null;
            if (kept != null) {
                // Clearing and refilling, not replacing, keeps the list object that the screen
                // itself holds.
                photos.clear();
                photos.addAll(kept);
            } else if (BookMarkList.bookmarks.size() >= layout.frames.size() || screen instanceof FrameSettingActivity) {
                fill();
            }
        }
        // RESTORE also reaches here with no layout and returns null, since its work is all in
        // show; a DRAW or SAVE before any load draws nothing.
        if (layout == null) {
            return null;
        }
        if (job == SAVE) {
            // The saved picture is drawn 1200 pixels wide, twice the 600-pixel preview, and the
            // returned cart id keys the sheet order below.
            long id = CartPrints.save(screen, cartId, book, (List<PhotoInfo>) photos, render(layout.pageWidth, layout.pageHeight, layout.frames, photos, 1200), price());
            if (screen instanceof fenralix.app.photoprint.id.PhotoSettingActivity) {
                sheetOrder(id);
            }
            return null;
        }
        // LOAD and DRAW both end here, returning the preview bitmap that show puts on screen.
        return render(layout.pageWidth, layout.pageHeight, layout.frames, photos, 600);
    }

    /** On the main thread after run: goes on from next, shows the page and its frame cells, or says the print is saved. */
    public void show(Object result) {
        if (job == THEMES) {
            // The themes read in run are added to the screen's list and the current size is shown
            // before the follow-up runnable is posted.
            PhotoPackThemeMainActivity main = (PhotoPackThemeMainActivity) screen;
            main.allThemes.addAll(themes);
            main.showSize(main.sizeType);
            main.runOnUiThread(new PhotoPackUiRunnable(task, 0));
        } else if (job == RESTORE) {
            ((PhotoPrintActivity) screen).showPrints();
        } else if (job == NEXT) {
            // A null layout here means the sign-in check failed in run.
            pickPhotos((PageLayoutParser) result);
        } else if (job == SAVE || job == ORDER || job == PACK) {
            MessageDialog dialog = new MessageDialog(screen, "장바구니에 담았습니다.", 1);
            // SAVE uses the screen's own listener from of; ORDER and PACK share one listener built
            // here.
            dialog.setOnDismissListener(job == SAVE ? saved : new fenralix.app.photocard.DismissListener(screen, 6));
            dialog.show();
        } else if (result != null) {
            showPage((Bitmap) result);
        }
    }

    /**
     * Puts the photo-print order in the cart as one item, all its copies at the size's price, shown by the first
     * print's crop: each print's photo goes to the server into the item's folder, its crop as the thumbnail, and
     * the order document beside them, one print.xml node set a print (ApplyPagesDialog.appendOrderNodes).
     */
    private Object order() {
        // Expects at least one print, since the size of the whole order comes from the first
        // print's size type.
        List<PrintImage> prints = PhotoPrintActivity.prints();
        // The current time in milliseconds is both the cart item's id and the name of its server
        // folder.
        long id = System.currentTimeMillis();
        String folder = CartPrints.IMAGE_URL + id + "/";
        String size = PhotoPrintActivity.SIZES[prints.get(0).sizeType];
        int copies = 0;
        Bitmap picture = null;
        try {
            Document order = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            order.appendChild(order.createElement("order"));
            for (int i = 0; i < prints.size(); i++) {
                PrintImage print = prints.get(i);
                PhotoInfo photo = new PhotoInfo();
                photo.path = print.path;
                photo.rotation = AppUtils.getRotation(print.path);
                photo.cropLeft = print.cropLeft;
                photo.cropTop = print.cropTop;
                photo.cropRight = print.cropRight;
                photo.cropBottom = print.cropBottom;
                Bitmap crop = photo.cropBitmap();
                // The first crop becomes the cart picture; later crops are only uploaded.
                picture = picture == null ? crop : picture;
                // E.g. id 42, first print, extension "JPG" give "42/pp_0001.jpg" and thumbnail
                // "01_preview.jpg".
                String name = String.format(Locale.ENGLISH, "%d/pp_%04d.%s", id, i + 1, photo.getExtension().toLowerCase(Locale.ENGLISH));
                String thumbnail = String.format(Locale.ENGLISH, "%02d_preview.jpg", i + 1);
                CartPrints.sendPhoto(CartPrints.IMAGE_URL + name, print.path, folder + "thumbnail/" + thumbnail, crop);
                ApplyPagesDialog nodes = new ApplyPagesDialog(screen);
                // The builder gets the print as asOrdered converts it, not as the screen holds it.
                nodes.appendOrderNodes(asOrdered(print), folder, name, thumbnail);
                // The count the builder leaves in state is summed over prints as the item's
                // quantity.
                copies += nodes.state;
                // importNode copies the builder's node tree, so it can be appended to this
                // document.
                order.getDocumentElement().appendChild(order.importNode((Node) nodes.owner, true));
            }
            // The order document goes up after every print's photo and thumbnail.
            CartPrints.sendXml(folder + "order.xml", order);
            // The price key is "PP" and the size name; a missing price puts the item in at 0.
            app.book.PriceInfo price = FileUtil.loadPriceInfo(screen, "PP" + size);
            CartPrints.put(screen, CartPrints.PRICE_MODE, id, "PP" + size, size, "print", "사진인화 " + size,
                    price == null ? 0 : (int) price.salePrice, copies, picture != null ? picture : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        } catch (org.json.JSONException | javax.xml.parsers.ParserConfigurationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The print as the order builder takes it: the photo file's own size (before its EXIF turn, which the builder
     * makes), and a landscape photo's crop in the photo turned upright (a quarter turn clockwise).
     */
    static PrintImage asOrdered(PrintImage print) {
        PrintImage ordered = new PrintImage();
        ordered.path = print.path;
        ordered.sizeType = print.sizeType;
        ordered.count = print.count;
        ordered.gloss = print.gloss;
        ordered.retouch = print.retouch;
        ordered.fitting = print.fitting;
        ordered.border = print.border;
        ordered.datePrint = print.datePrint;
        // A 90 or 270 degree EXIF turn means the print's width and height were swapped, so they
        // are swapped back, e.g. a 4000 by 3000 print with a 90 turn gives 3000 by 4000.
        boolean turned = AppUtils.getRotation(print.path) % 180 != 0;
        ordered.width = turned ? print.height : print.width;
        ordered.height = turned ? print.width : print.height;
        boolean landscape = print.width > print.height;
        // A point (x, y) maps to (height − y, x); e.g. print 400 by 300 with crop 10, 20, 390, 280
        // gives crop 20, 10, 280, 390.
        ordered.cropLeft = landscape ? print.height - print.cropBottom : print.cropLeft;
        ordered.cropTop = landscape ? print.cropLeft : print.cropTop;
        ordered.cropRight = landscape ? print.height - print.cropTop : print.cropRight;
        ordered.cropBottom = landscape ? print.cropRight : print.cropBottom;
        return ordered;
    }

    /**
     * The ID sheet's order beside its cart item: the page of its design with the face in every frame
     * (ApplyPagesDialog.applyImageFrames), and the photo and thumbnail that each frame names.
     */
    private void sheetOrder(long id) {
        // The face is the first photo; the same face fills each frame of the sheet.
        PhotoInfo face = (PhotoInfo) photos.get(0);
        String folder = CartPrints.IMAGE_URL + id + "/";
        Element page = (Element) ApplyPagesDialog.applyImageFrames(0, folder, book.xml, face, 1);
        // No page from the builder means nothing is uploaded or sent.
        if (page == null) {
            return;
        }
        Bitmap crop = face.cropBitmap();
        NodeList frames = page.getElementsByTagName("imageFrame");
        for (int i = 0; i < frames.getLength(); i++) {
            Element frame = (Element) frames.item(i);
            // Each frame's image src names where the face goes and its thumbnail text names the
            // thumbnail, both from the same crop.
            CartPrints.sendPhoto(((Element) frame.getElementsByTagName("image").item(0)).getAttribute("src"), face.path,
                    frame.getElementsByTagName("thumbnail").item(0).getTextContent(), crop);
        }
        CartPrints.sendXml(folder + "order.xml", page);
    }

    /**
     * The photo-pack themes of the screen's cover type (from the bundled list for PRIVATE_IC 1) and their products
     * (each skin set of the theme's code; key "cover^size^code"); a theme whose skins are all here counts as
     * downloaded.
     */
    private Object loadThemes() {
        PhotoPackThemeMainActivity main = (PhotoPackThemeMainActivity) screen;
        ApplyPagesDialog lists = new ApplyPagesDialog(screen, main.coverType, 6);
        // PRIVATE_IC 1 reads the bundled list from holder; any other value reads cache.
        themes = (List<ThemeInfo>) (main.privateIc == 1 ? lists.holder : lists.cache);
        for (ThemeInfo theme : themes) {
            theme.category = main.coverType;
            theme.size = theme.type;
            for (SkinSet skins : (List<SkinSet>) lists.loadSkinSets(screen, theme.code, theme.source)) {
                CalendarItem config = new CalendarItem();
                // The key is the cover type joined by "^" to the skin set's id, which holds size
                // and code.
                config.key = main.coverType + "^" + skins.id;
                config.option.hasCover = skins.frontCover != null;
                config.skins = skins;
                // The size is the part of the skin set's id before its first "^", e.g. "A5^spring"
                // gives "A5".
                config.bookSize = skins.id.substring(0, skins.id.indexOf('^'));
                config.bookCover = main.coverType;
                config.bookContent = theme.code;
                config.packType = theme.source;
                main.configs.add(config);
                // Only a skin set of the theme's own size can mark the theme downloaded, as state
                // 2.
                if (config.bookSize.equals(theme.type) && ThemeDownloadTask.downloaded(theme, config)) {
                    theme.downloadState = 2;
                }
            }
        }
        return null;
    }

    /** Puts the photo pack in the cart at the product table's price, shown by its photos. */
    private Object savePack() {
        PhotoPackPhotoSettingActivity pack = (PhotoPackPhotoSettingActivity) screen;
        CalendarItem product = pack.product;
        // Pack type 1 is priced as "UZ", any other type as "UT".
        String type = product.packType == 1 ? "UZ" : "UT";
        int price = 0;
        try {
            String reply = AppUtils.httpGet(CartActivity.PRICE_URL + "?mode=photopack_information&book_type=" + type
                    + "&book_size=" + product.bookSize + "&book_cover=" + product.bookCover + "&book_content=" + product.bookContent);
            // Non-digits are stripped before parsing, e.g. "12,000" becomes 12000; a failed
            // request or parse leaves the price at 0.
            price = Integer.parseInt(new org.json.JSONObject(reply).getString("product_discount_price").replaceAll("[^0-9]", ""));
        } catch (org.json.JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        List<PhotoInfo> picks = new java.util.ArrayList<>();
        for (Object o : BookMarkList.bookmarks) {
            // Picks missing from the repository are skipped, so the grid holds only found photos.
            fenralix.app.photoprint.PhotoInfo picked = PhotoRepository.findPhoto(((BookMark) o).bookId);
            if (picked != null) {
                PhotoInfo photo = new PhotoInfo();
                photo.path = picked.path;
                photo.loadRotation();
                // A 1 by 1 crop matches the square grid cells below.
                photo.computeCropRect(1, 1);
                picks.add(photo);
            }
        }
        // The pack's picture: its photos in a square grid.
        int side = (int) Math.ceil(Math.sqrt(Math.max(1, picks.size())));
        List<FramePart> grid = new java.util.ArrayList<>();
        for (int i = 0; i < picks.size(); i++) {
            FramePart cell = new FramePart();
            cell.x = i % side;
            cell.y = i / side;
            cell.width = 1;
            cell.height = 1;
            grid.add(cell);
        }
        try {
            CartPrints.put(screen, "photopack_information", System.currentTimeMillis(), type, product.bookSize, product.bookContent,
                    "포토팩 " + product.bookSize + " " + pack.theme.name, price, 1, render(side, side, grid, picks, 400));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Signs in first (request 1); then picks a photo for each frame of the design (request 10). */
    private void pickPhotos(PageLayoutParser layout) {
        // Request 1 opens sign-in and asks for its result; the design screen can then run this
        // task again.
        if (layout == null) {
            screen.startActivityForResult(new Intent(screen, LoginActivity.class).putExtra("reqresult", true), 1);
            return;
        }
        // The layout is kept on the screen before the picker opens, so the frame screen that
        // follows can use it.
        keep(layout);
        // Only the design chooser reports a product type; the wallet chooser counts as type 1.
        int type = screen instanceof ProductDesignSelectActivity ? ((ProductDesignSelectActivity) screen).productType() : 1;
        // An ID sheet shows one face in every frame.
        int count = type == 3 ? 1 : layout.frames.size();
        // The picks are cleared so the picker starts empty and the frame screen reads only this
        // design's picks.
        BookMarkList.bookmarks.clear();
        screen.startActivityForResult(new Intent(screen, SelectMainActivity.class).putExtra("IMG_COUNT", count)
                .putExtra("CHANGE_PHOTO", false).putExtra("TYPE_PRODUCT", type), 10);
    }

    /** Shows the page and one tappable cell a frame over it. */
    private void showPage(Bitmap page) {
        // FIT_XY stretches the page over the whole view, so frame positions scale linearly with
        // the container's size.
        preview.setScaleType(ImageView.ScaleType.FIT_XY);
        preview.setImageBitmap(page);
        cells.removeAllViews();
        // Before layout the container reports zero, so the page's own pixel size stands in.
        int width = cells.getWidth() > 0 ? cells.getWidth() : page.getWidth();
        int height = cells.getHeight() > 0 ? cells.getHeight() : page.getHeight();
        for (int i = 0; i < layout.frames.size(); i++) {
            FramePart frame = (FramePart) layout.frames.get(i);
            View cell = new View(screen);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    Math.round(frame.width * width / layout.pageWidth), Math.round(frame.height * height / layout.pageHeight));
            params.leftMargin = Math.round(frame.x * width / layout.pageWidth);
            params.topMargin = Math.round(frame.y * height / layout.pageHeight);
            // The frame's index as a string lets the shared tap listener tell which frame was
            // tapped.
            cell.setTag(String.valueOf(i));
            cell.setBackgroundResource(R.drawable.frame_normal);
            cell.setOnClickListener(tap);
            cells.addView(cell, params);
        }
        // The price line is refreshed only after a load, not after each redraw.
        if (job == LOAD) {
            showPrice();
        }
    }

    /** The page: white, each frame filled with its photo's crop (grey while empty), width pixels wide. */
    public static Bitmap render(float pageWidth, float pageHeight, List frames, List photos, int width) {
        // Page units are scaled to pixels; Math.max keeps a zero page width from dividing by zero.
        // E.g. page 150 by 100 at width 600 gives scale 4 and a 600 by 400 bitmap.
        float scale = width / Math.max(1f, pageWidth);
        Bitmap page = Bitmap.createBitmap(width, Math.max(1, Math.round(pageHeight * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint empty = new Paint();
        empty.setColor(Color.LTGRAY);
        for (int i = 0; i < frames.size(); i++) {
            FramePart frame = (FramePart) frames.get(i);
            RectF rect = new RectF(frame.x * scale, frame.y * scale, (frame.x + frame.width) * scale, (frame.y + frame.height) * scale);
            // Photos pair with frames by index; a short list, a null entry or a null crop leaves
            // the frame grey.
            Bitmap crop = i < photos.size() && photos.get(i) != null ? ((PhotoInfo) photos.get(i)).cropBitmap() : null;
            if (crop != null) {
                // A null source rectangle stretches the whole crop into the frame.
                canvas.drawBitmap(crop, null, rect, null);
            } else {
                canvas.drawRect(rect, empty);
            }
        }
        return page;
    }
}

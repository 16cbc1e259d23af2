/*
 * load fetches one JSON catalog and rebuilds the library map from its library array, mapping each
 * category name to a Vector of ImageItem with file, width and height. It also refills
 * PhotoFrameSelectActivity's shared frames list with the frames whose type equals frameType. For
 * each kept frame it fetches the skin's height XML, then the foreground file SkinParser reads from
 * it, each only when the copy under AppConstants.skinDir fails FileUtil.isValid. Both collections
 * are cleared before the fetch, so a failure leaves them empty or partly filled.
 */
package fenralix.app.download;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book.ImageItem;
import app.book.SkinParser;
import app.book.SkinRef;
import fenralix.app.photoframe.PhotoFrameInfo;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import util.AppConstants;
import util.AppUtils;
import util.FileUtil;

/**
 * The photo frame catalog on the server (photoframe/): the library's photos by category (image/; findImage picks the
 * one a frame screen shows) and the frames with their skins (skin/).
 */
public final class DownloadCatalog {
    public static String baseUrl = "https://cdn.photoprint.example//download/photoframe/image/";
    public static final String LIST_URL = "https://cdn.photoprint.example//download/photoframe/list.json";
    public static final String SKIN_URL = "https://cdn.photoprint.example//download/photoframe/skin/";
    /** The library's photos (ImageItem) by category name. */
    public static final LinkedHashMap<String, Vector> library = new LinkedHashMap<>();

    private DownloadCatalog() {
    }

    /** The first image of the catalog that names a file; null when there is none. */
    public static ImageItem findImage(Vector images) {
        for (Object image : images) {
            // Entries that are not ImageItem, or whose fileName is null or empty, are skipped.
            if (image instanceof ImageItem && ((ImageItem) image).fileName != null && !((ImageItem) image).fileName.isEmpty()) {
                return (ImageItem) image;
            }
        }
        return null;
    }

    /**
     * Reads the catalog: the library, and the frames of frameType (the home page's message) into
     * PhotoFrameSelectActivity.frames, each with its skin (its XML, then the frame picture it names) fetched when missing.
     */
    public static void load(String frameType) {
        library.clear();
        PhotoFrameSelectActivity.frames.clear();
        try {
            // A JSON error anywhere, including a missing key, ends the load; the categories and
            // frames already added stay in place.
            JSONObject catalog = new JSONObject(AppUtils.httpGet(LIST_URL));
            JSONArray categories = catalog.getJSONArray("library");
            for (int i = 0; i < categories.length(); i++) {
                Vector images = new Vector();
                JSONArray list = categories.getJSONObject(i).getJSONArray("images");
                for (int j = 0; j < list.length(); j++) {
                    ImageItem image = new ImageItem();
                    image.fileName = list.getJSONObject(j).getString("file");
                    image.width = list.getJSONObject(j).getInt("width");
                    image.height = list.getJSONObject(j).getInt("height");
                    images.add(image);
                }
                library.put(categories.getJSONObject(i).getString("name"), images);
            }
            JSONArray frames = catalog.getJSONArray("frames");
            for (int i = 0; i < frames.length(); i++) {
                JSONObject item = frames.getJSONObject(i);
                // A frame whose type key is missing makes getString throw, which ends the load at
                // that frame.
                if (!item.getString("type").equals(frameType)) {
                    continue;
                }
                PhotoFrameInfo frame = new PhotoFrameInfo();
                frame.title = item.getString("title");
                frame.sizeCode = item.getString("size");
                frame.innerCode = item.getString("inner");
                frame.skin = new SkinRef();
                frame.skin.prefix = item.getString("prefix");
                frame.skin.name = item.getString("name");
                // The height XML is fetched before SkinParser is built, so the parser finds the
                // file locally.
                fetchSkin(frame.skin.getHeightXmlName());
                fetchSkin(new SkinParser(frame.skin).foregroundFile);
                PhotoFrameSelectActivity.frames.add(frame);
            }
        } catch (org.json.JSONException e) {
            // Only JSONException is caught here; any other exception passes to the caller.
            e.printStackTrace();
        }
    }

    private static void fetchSkin(String name) {
        // A null name is skipped, and a file that FileUtil.isValid accepts is not downloaded
        // again.
        if (name != null && !FileUtil.isValid(new File(AppConstants.skinDir + name))) {
            AppUtils.download(SKIN_URL + name, AppConstants.skinDir + name);
        }
    }
}

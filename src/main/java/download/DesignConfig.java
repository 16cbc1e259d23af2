/*
 * Describes where one frame product's server config lives and where its local copies are kept, and
 * reads the config with a DOM parser. elements downloads the config only when it is missing or
 * forced, then parses the local copy; updateList and designs both build on it, resolving names
 * against the config URL's folder. saveFlag records in shared preferences whether the product
 * still needs updating.
 */
package download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.book.BookItem;

import util.AppConstants;
import util.AppUtils;

/**
 * A frame product's design config as the server gives it (diagonal_s1 and aluminum_s1 config.asp):
 * {@code <update_version>}, a {@code <file>} name for each design file (beside the config on the server), and the
 * product's own elements. The config and its files are kept in the product's folder under the app's storage.
 */
public final class DesignConfig {
    public final String configUrl;
    final String dir;
    private final String flag;
    /** Each design file to fetch on update: its URL by name. */
    public final LinkedHashMap downloadMap;

    public DesignConfig(String configUrl, String dir, String flag, LinkedHashMap downloadMap) {
        this.configUrl = configUrl;
        this.dir = dir;
        this.flag = flag;
        this.downloadMap = downloadMap;
    }

    /** Where a file of the URL is kept: its last path part in the product's folder. */
    public String localPath(String url) {
        // Keeps only the last path part, so files sit flat in the product folder; a config at
        // .../diagonal_s1/config.asp is kept at storageDir + dir + "config.asp".
        return AppConstants.storageDir + dir + AppUtils.fileNameOf(url);
    }

    /** Fetches the URL to its local path (the last good copy stays when the server can't be reached); returns the path. */
    public String download(String url) {
        // The download's result is not checked; callers get the path whether or not the fetch
        // succeeded.
        AppUtils.download(url, localPath(url));
        return localPath(url);
    }

    /** The config's elements of a name; the config is fetched first when it is not here, or always when force. */
    public NodeList elements(Context context, String name, boolean force) {
        AppUtils.initPaths(context);
        // Without force a cached config is reused, so a newer server config is seen only when
        // force is passed or the file is absent.
        if (force || !new File(localPath(configUrl)).exists()) {
            download(configUrl);
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(localPath(configUrl)))
                    .getElementsByTagName(name);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparsable file yields null rather than an exception; the loops below
            // check for null before reading.
            return null;
        }
    }

    /** The URLs of the design files the config names, also kept in downloadMap. */
    public ArrayList updateList(Context context) {
        ArrayList list = new ArrayList();
        NodeList nodes = elements(context, "file", false);
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            String name = nodes.item(i).getTextContent().trim();
            // Names resolve beside the config: with configUrl .../diagonal_s1/config.asp and name
            // a.png the URL is .../diagonal_s1/a.png.
            String url = configUrl.substring(0, configUrl.lastIndexOf('/') + 1) + name;
            // downloadMap is shared and only added to, so names from earlier calls stay and a
            // repeated name is overwritten with its latest URL.
            downloadMap.put(name, url);
            list.add(url);
        }
        return list;
    }

    /**
     * The designs the config names ({@code <design category key title size xml thumb/>}): category, key, title and
     * print size ("<width>x<height>" inches), the layout's URL beside the config, the thumbnail as kept here.
     */
    public ArrayList<BookItem> designs(Context context) {
        ArrayList<BookItem> list = new ArrayList<>();
        String base = configUrl.substring(0, configUrl.lastIndexOf('/') + 1);
        NodeList nodes = elements(context, "design", false);
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            Element design = (Element) nodes.item(i);
            BookItem item = new BookItem();
            item.categoryName = design.getAttribute("category");
            item.id = design.getAttribute("key");
            item.name = design.getAttribute("title");
            // The size attribute is stored in categoryNo as text, for example "8x10".
            item.categoryNo = design.getAttribute("size");
            // The layout stays a remote URL while the thumbnail is turned into its local path, so
            // thumbnails must already be downloaded to show.
            item.xml = base + design.getAttribute("xml");
            item.img = localPath(base + design.getAttribute("thumb"));
            list.add(item);
        }
        return list;
    }

    /** Remembers whether the product's design files are to be updated. */
    public void saveFlag(Context context, boolean update) {
        // commit writes synchronously, so the flag is on disk before the method returns.
        context.getSharedPreferences(AppUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean(flag, update).commit();
    }
}

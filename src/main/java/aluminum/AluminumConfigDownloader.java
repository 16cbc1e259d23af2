/*
 * Gives the aluminum frame screens one shared DesignConfig, CONFIG, and thin static wrappers
 * around it. The wrappers fetch files, read the config's option and size elements into lists, list
 * the update files and save the update flag. Every call goes through the same CONFIG and its
 * downloadMap, so this state is shared by the whole app. getUpdateList with force first makes a
 * forced config request, so the listing only runs after it.
 */
package aluminum;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import download.DesignConfig;

/**
 * The aluminum frame config of the server (aluminum_s1/config.asp): its update version, the files
 * to update, the frame sizes and the options. Kept under AppConstants.storageDir + "aluminum_s1/".
 */
public final class AluminumConfigDownloader {
    public static final String CONFIG_URL = "https://app100.printshop.example//download/aluminum_s1/config.asp";
    /** Files to fetch on update, by name. */
    public static final LinkedHashMap downloadMap = new LinkedHashMap();
    /** Layout lists read before, by URL. */
    public static final LinkedHashMap layoutCache = new LinkedHashMap();

    /**
     * CONFIG is built once, when the class loads, and is handed downloadMap. Static fields
     * initialise in text order, so the map must be declared above this line; a map declared later
     * would be passed as null.
     */
    public static final DesignConfig CONFIG = new DesignConfig(CONFIG_URL, "aluminum_s1/", "aluminum_update", downloadMap);

    private AluminumConfigDownloader() {
    }

    /** Where a file of the URL is kept: its last path part in the aluminum folder. */
    public static String localPath(String url) {
        return CONFIG.localPath(url);
    }

    /** Fetches the URL to its local path and returns the path. */
    public static String downloadConfig(String url) {
        return CONFIG.download(url);
    }

    /** Fetches the config when it is missing, or always when force. */
    public static void downloadOptions(Context context, boolean force) {
        CONFIG.elements(context, "update_version", force);
    }

    private static NodeList elements(Context context, String name) {
        // Always passes force false. Only downloadOptions and getUpdateList ask for a forced
        // fetch.
        return CONFIG.elements(context, name, false);
    }

    /** The option names of the config (<option name="..."/>). */
    public static ArrayList loadConfig(Context context) {
        ArrayList list = new ArrayList();
        NodeList nodes = elements(context, "option");
        // The null check turns a missing node list into an empty result. Each node is cast to
        // Element, so only element nodes are expected here.
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            list.add(((Element) nodes.item(i)).getAttribute("name"));
        }
        return list;
    }

    /** The frame sizes of the config (<size key="..." value="<w>x<h>mm"/>). */
    public static ArrayList loadConfigs(Context context) {
        ArrayList list = new ArrayList();
        NodeList nodes = elements(context, "size");
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            // Each node gets its own SizeInfo. The value is kept as text such as "300x200mm", and
            // nothing here parses it into numbers.
            SizeInfo info = new SizeInfo();
            info.key = ((Element) nodes.item(i)).getAttribute("key");
            info.value = ((Element) nodes.item(i)).getAttribute("value");
            list.add(info);
        }
        return list;
    }

    /** The files the config names for update (<file>name</file>), as URLs beside the config, also kept in downloadMap. */
    public static ArrayList getUpdateList(Context context, boolean force) {
        // With force, downloadOptions(context, true) runs first, so updateList reads the config
        // after the forced request. Without force, it works from whatever config is already on
        // hand.
        if (force) {
            downloadOptions(context, true);
        }
        return CONFIG.updateList(context);
    }

    /** Remembers whether the frame files are to be updated. */
    public static void saveUpdateFlag(Context context, boolean update) {
        CONFIG.saveFlag(context, update);
    }
}

/*
 * A static holder around one DesignConfig, built from a fixed config address, a local folder name,
 * a preference name and the shared downloadMap. Every method forwards to that config.
 * getUpdateList fetches the config again first when force is set, and only then asks for the
 * update list.
 */
package app.selection;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import download.DesignConfig;

/** The diagonal frame config of the server (diagonal_s1/config.asp) and the design files it names; see download.DesignConfig. */
public final class ConfigDownloader {
    /** Files to fetch on update: URL by name. */
    public static final LinkedHashMap downloadMap = new LinkedHashMap();
    private static final String CONFIG_URL = "https://app100.printshop.example/download/diagonal_s1/config.asp";
    /**
     * The map is static and mutable, so a single instance serves the whole process.
     */
    public static final DesignConfig CONFIG = new DesignConfig(CONFIG_URL,
            "diagonal_s1/", "diagonal_update", downloadMap);

    /**
     * The private constructor means the class is used only through its static members.
     */
    private ConfigDownloader() {
    }

    /** Fetches the URL to its local path and returns the path. */
    public static String downloadConfig(String url) {
        return CONFIG.download(url);
    }

    /** The URLs of the design files the config names (force: the config is fetched again first). */
    public static ArrayList getUpdateList(Context context, boolean force) {
        if (force) {
            // The path this returns is not used here. The fetch only has to finish before
            // updateList is asked.
            downloadConfig(CONFIG_URL);
        }
        return CONFIG.updateList(context);
    }

    public static void saveUpdateFlag(Context context, boolean update) {
        CONFIG.saveFlag(context, update);
    }
}

/*
 * Holds the app's fixed values and, as plain static fields, its folder paths. Nearly every path is
 * null until AppUtils.initPaths fills it from the app's files folder, so read them only after that
 * has run. Paths end in "/" so file names can be appended directly; fontDir is the exception.
 */
package util;

/**
 * The app's folders, versions and fixed tables. One class for the constants imported as util, common, config, app.common and app.util AppConstants.
 */
public final class AppConstants {
    /**
     * Private, so the class is never instantiated; everything in it is static.
     */
    private AppConstants() {
    }

    // --- start, web bridges ---

    /** The app's version, sent to the service's pages. */
    public static final String VERSION = "1.0";

    // --- books and templates ---
    /** Picture-book templates: kidsgomDir + "template" + type + "/". */
    public static String kidsgomDir;
    /** The app's storage root on the device, ending in "/"; set by AppUtils.initPaths. */
    public static String storageDir;
    /** Downloaded calendar layouts live under resourcePath + "calendar/". */
    public static String resourcePath;
    /**
     * Set to root + "calendar/", which equals resourcePath + "calendar/", since resourcePath is
     * the root itself.
     */
    public static String calendarDir;
    /** Installed photobook themes: baseDir + theme + "/xml/". */
    public static String baseDir;
    /**
     * root + "skin/", the same folder name that IdPhotoChecker hands to ProductList.
     */
    public static String skinDir;
    /** Phone-case layouts, "<device>_<name>.xml". */
    public static String layoutPath;
    /**
     * The same layout scheme as layoutPath, in the separate mobilecover_note9 folder.
     */
    public static String note9LayoutPath;
    /** The sticker and photo-card products' page templates (photocard.CardTemplates) and their backgrounds. */
    public static String templatePath;
    /** Photobook spread templates, "<fileName>_<revision>". */
    public static String imageDir;
    /** File-name prefixes of the icon sizes 0 to 4. */
    public static final String ICON_PREFIX_0 = "size0_";
    /**
     * The prefixes differ only in their digit, so size n's prefix is "size" + n + "_".
     */
    public static final String ICON_PREFIX_1 = "size1_";
    public static final String ICON_PREFIX_2 = "size2_";
    public static final String ICON_PREFIX_3 = "size3_";
    public static final String ICON_PREFIX_4 = "size4_";


    // --- server downloads ---
    /** The server's API folder (download.asp: the list of files to download). */
    public static final String apiPath = "api/";
    /** Downloaded update lists (the design-ID layout.asp and background.asp), set by AppUtils.initPaths. */
    public static String downloadPath;
    /** Four-cut designs: layouts in FOUR_CUT_XML_DIR, previews in FOUR_CUT_PREVIEW_DIR. */
    public static String FOUR_CUT_DIR;
    /**
     * Both folders sit under FOUR_CUT_DIR, as xml/ and preview/.
     */
    public static String FOUR_CUT_XML_DIR;
    public static String FOUR_CUT_PREVIEW_DIR;
    /** Design-ID photo layouts and backgrounds with their thumbnails. */
    public static String DESIGN_ID_LAYOUT_DIR;
    /**
     * Sibling folders under designid/: one for layouts, one for backgrounds.
     */
    public static String DESIGN_ID_BACKGROUND_DIR;
    /** Big-print designs: layouts in bigprintLayoutDir, previews in BIG_PRINT_PREVIEW_DIR. */
    public static String BIG_PRINT_DIR;
    /**
     * layout/ and preview/ sit under BIG_PRINT_DIR, beside the background, icon and frame folders
     * that initPaths sets later.
     */
    public static String bigprintLayoutDir;
    public static String BIG_PRINT_PREVIEW_DIR;

    // --- dialogs ---
    /** The bundled photo-pack skins' folder (photopack_ic). */
    public static String skinIcDir;
    /** Background of the web popup's page area (white). */
    public static final int webBackgroundColor = 0xFFFFFFFF;

    // --- photo picking ---
    /** Local folders of the albums' photos by album page (0: the device); set by AppUtils.initPaths. */
    public static final String[] ALBUM_PATHS = new String[5];

    // --- photo prints, photo packs ---

    // --- photobook ---
    /** Thumbnails of the photobook spread templates, "<fileName>_<kind>". */
    public static String thumbnailDir;
    /** Local copies of the photos of the picker's albums, by album (page) index; 0 is the device's gallery. */
    public static String[] localDirs = new String[10];
    /** The number of photos of a new photobook, by book format. */
    public static final int[] photoCounts = {24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24};


    // --- calendars ---
    /** Downloaded fonts, "<name>.ttf" and their sample "<name>.png". */
    public static String fontDir;
    /** Calendar design files from calendar_s9/grid, background and icon on the server. */
    public static String calendarGridDir;
    /**
     * Like calendarGridDir, these sit under calendar_s9/, as does calendarDataDir.
     */
    public static String calendarBackgroundDir;
    public static String calendarIconDir;
    /** Calendar pages drawn for the order. */
    public static String calendarDataDir;
    /** Files that AsyncLoadTask fetches for the photobook setting (ixritra_s8), big prints (bigprint_s2) and frames. */
    public static String ixritraDir;
    /**
     * Both sit under ixritraDir.
     */
    public static String ixritraBackgroundDir;
    public static String ixritraLayoutDir;
    /**
     * The big print's background, icon and frame folders share the bigprint/ root with
     * BIG_PRINT_DIR.
     */
    public static String bigprintBackgroundDir;
    public static String bigprintIconDir;
    public static String bigprintFrameDir;
    /**
     * Kept under photoframe/image/, apart from the big print folders.
     */
    public static String frameImageDir;

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---

    /** Tumbler type codes (a design's code) and the names shown for them. */
    public static final String[] typeCodes = {"NU"};
    /**
     * Parallel to typeCodes: typeNames[i] is the name shown for typeCodes[i], so both arrays must
     * keep the same length and order.
     */
    public static final String[] typeNames = {"텀블러"};
}

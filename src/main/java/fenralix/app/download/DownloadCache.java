/*
 * load reads the bundled layout/list.xml and keeps the template elements whose list attribute
 * matches. It copies each template's asset to the local path ImageFileRef.buildPath gives, then
 * stores the refs in the static field for that list. Any failure, from parsing to copying, is
 * logged and stops the loop, yet the refs gathered up to that point still replace the list.
 */
package fenralix.app.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.book.ImageFileRef;
import util.AppConstants;
import util.AppUtils;

/**
 * The photobook's spread layout templates the template picker offers, in three lists (0 default, 1 extra, 2
 * design), as the app ships them (assets layout/list.xml, each template layout/<fileName>_<revision>); loading a
 * list puts its templates where ImageFileRef.buildPath finds them.
 */
public final class DownloadCache {
    public static ArrayList<ImageFileRef> defaultList;
    public static ArrayList<ImageFileRef> extraList;
    public static ArrayList<ImageFileRef> designList;

    private DownloadCache() {
    }

    public static void load(Context context, int list) {
        AppUtils.initPaths(context);
        ArrayList<ImageFileRef> refs = new ArrayList<>();
        try (InputStream in = context.getAssets().open("layout/list.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("template");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                // Each template's list attribute must be an integer; a missing or non-numeric one
                // throws and ends the whole load at that element.
                if (Integer.parseInt(node.getAttribute("list")) != list) {
                    continue;
                }
                ImageFileRef ref = new ImageFileRef();
                ref.kind = node.getAttribute("kind");
                ref.fileName = node.getAttribute("file");
                ref.folder = node.getAttribute("folder");
                ref.subFolder = node.getAttribute("sub");
                ref.revision = node.getAttribute("revision");
                File local = new File(ref.buildPath());
                // Creates the template's folder on first use and leaves an existing one as it is.
                local.getParentFile().mkdirs();
                // The asset is looked up by the local file's name, so each asset must be named
                // exactly as the last part of buildPath's result.
                AppUtils.copy(context.getAssets().open("layout/" + local.getName()), new FileOutputStream(local),
                        local.getName());
                refs.add(ref);
            }
        } catch (Exception e) {
            Log.w("DownloadCache", "layout list " + list + ": " + e);
        }
        // Any list number other than 1 and 2, for example 5, is stored as defaultList.
        if (list == 2) {
            designList = refs;
        } else if (list == 1) {
            extraList = refs;
        } else {
            defaultList = refs;
        }
    }
}

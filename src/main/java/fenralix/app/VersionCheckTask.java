/*
 * Checks in the background whether a newer set of frame designs exists, then either offers the
 * download or opens the design screen. doInBackground reads the locally stored version, downloads
 * the remote config and takes its update_version. When that is higher, it fetches the update list
 * and saves the update flag. onPostExecute then runs on the UI thread and repeats the comparison
 * to choose between the download dialog and going straight to design selection. The mode picks the
 * diagonal or aluminum set, each with its own preference key, downloader and screens.
 */
package fenralix.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.book.BookMarkList;
import app.selection.ConfigDownloader;
import app.selection.DiagonalDialog;
import fenralix.app.aluminum.AluminumFrameDesignSelectActivity;
import fenralix.app.diagonal.DiagonalFrameDesignSelectActivity;
import fenralix.app.listeners.DialogDismissHandler;
import util.AppUtils;
import aluminum.AluminumConfigDownloader;
import app.aluminum.AluminumDialog;

public final class VersionCheckTask extends AsyncTask {

    public final HomeWebInterface holder;

    public ArrayList items;
    /**
     * Starts at 0 and is overwritten in doInBackground with the remote version, or with the local
     * one when the config cannot be read.
     */
    public int updatedVersion;

    // mode 0 checks the diagonal frame designs, any other mode the aluminum ones
    public VersionCheckTask(HomeWebInterface holder, int mode) {
        this.mode = mode;
        // Both modes start the same way, with version 0 and an empty list, so items is never null
        // even when no update list is fetched.
        switch (mode) {
            case 1:
                this.holder = holder;
                this.updatedVersion = 0;
                this.items = new ArrayList();
                break;
            default:
                this.holder = holder;
                this.updatedVersion = 0;
                this.items = new ArrayList();
                break;
        }
    }

    public final int mode;

    @Override
    public final Object doInBackground(Object[] objects) {
        FileInputStream is;
        MainHomeActivity activity = this.holder.homeActivity;
        switch (this.mode) {
            case 0:
                LinkedHashMap downloadMap = ConfigDownloader.downloadMap;
                // Defaulting to the local version means any failure below leaves updatedVersion
                // equal to it, so no update is reported.
                int versionFile = AppUtils.getPrefInt(activity, "diagonal_local_version");
                AppUtils.checkConnection(activity);
                String config = ConfigDownloader.downloadConfig("https://app100.printshop.example/download/diagonal_s1/config.asp");
                AppUtils.log("https://app100.printshop.example/download/diagonal_s1/config.asp", config);
                try {
                    is = new FileInputStream(config);
                    NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement().getChildNodes();
                    for (int i = 0; i < nl.getLength(); ++i) {
                        // Node type 1 is an element node. The loop does not stop at a match, so
                        // the last update_version child of the root wins.
                        if (nl.item(i).getNodeType() == 1 && nl.item(i).getNodeName().equals("update_version")) {
                            versionFile = Integer.parseInt(nl.item(i).getTextContent().trim());
                        }
                    }
                } catch (IOException | ParserConfigurationException | SAXException | NumberFormatException e) {
                    e.printStackTrace();
                }
                this.updatedVersion = versionFile;
                // With a local version of 3 and a config holding 5, the update list is fetched and
                // the update flag saved; with a config holding 3, nothing changes.
                if (this.updatedVersion > AppUtils.getPrefInt(activity, "diagonal_local_version")) {
                    ArrayList listFile = ConfigDownloader.getUpdateList(activity, false);
                    this.items = listFile;
                    ConfigDownloader.saveUpdateFlag(activity, true);
                }
                break;
            default:
                // Same lookup as the diagonal branch, against the aluminum config and the
                // aluminum_local_version key.
                LinkedHashMap downloadMap2 = AluminumConfigDownloader.downloadMap;
                int versionFile2 = AppUtils.getPrefInt(activity, "aluminum_local_version");
                AppUtils.checkConnection(activity);
                String config2 = AluminumConfigDownloader.downloadConfig("https://app100.printshop.example//download/aluminum_s1/config.asp");
                AppUtils.log("https://app100.printshop.example//download/aluminum_s1/config.asp", config2);
                try {
                    is = new FileInputStream(config2);
                    NodeList nl2 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement().getChildNodes();
                    for (int i2 = 0; i2 < nl2.getLength(); ++i2) {
                        if (nl2.item(i2).getNodeType() == 1 && nl2.item(i2).getNodeName().equals("update_version")) {
                            versionFile2 = Integer.parseInt(nl2.item(i2).getTextContent().trim());
                        }
                    }
                } catch (IOException | ParserConfigurationException | SAXException | NumberFormatException e) {
                    e.printStackTrace();
                }
                this.updatedVersion = versionFile2;
                if (this.updatedVersion > AppUtils.getPrefInt(activity, "aluminum_local_version")) {
                    ArrayList listFile2 = AluminumConfigDownloader.getUpdateList(activity, false);
                    this.items = listFile2;
                    AluminumConfigDownloader.saveUpdateFlag(activity, true);
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                // The preference is read again here. If it still trails updatedVersion, the
                // download dialog is shown; otherwise the design screen opens at once.
                if (this.updatedVersion > AppUtils.getPrefInt(this.holder.activity, "diagonal_local_version")) {
                    DiagonalDialog dialog = new DiagonalDialog(this.holder.activity);
                    dialog.confirmed = false;
                    dialog.progress = 0;
                    dialog.items = new ArrayList<>();
                    dialog.handler = new Handler();
                    dialog.context = this.holder.activity;
                    // The fresh list assigned a few lines above is replaced by the update list
                    // gathered in the background.
                    dialog.items = this.items;
                    dialog.show();
                    // The dismiss handler receives this task and a branch code, so what follows
                    // the dialog is decided there.
                    dialog.setOnDismissListener(new DialogDismissHandler(this, 6));
                } else {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, DiagonalFrameDesignSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
            default:
                if (this.updatedVersion > AppUtils.getPrefInt(this.holder.activity, "aluminum_local_version")) {
                    AluminumDialog dialog2 = new AluminumDialog(this.holder.activity);
                    dialog2.confirmed = false;
                    dialog2.progress = 0;
                    dialog2.items = new ArrayList<>();
                    dialog2.handler = new Handler();
                    dialog2.context = this.holder.activity;
                    dialog2.items = this.items;
                    dialog2.show();
                    // The aluminum dialog passes its own branch code to the same handler type.
                    dialog2.setOnDismissListener(new DialogDismissHandler(this, 11));
                } else {
                    this.holder.activity.startActivity(new Intent(this.holder.activity, AluminumFrameDesignSelectActivity.class));
                    BookMarkList.bookmarks.clear();
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Both branches only call the superclass, so no work is done before the background step.
        switch (mode) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}

/*
 * Runs one of many background jobs for photo-product screens, picked by the integer mode given at
 * construction: font downloads, downloads of missing files, product-detail requests, a calendar
 * page rebuild, layout XML parsing and print set-up. Each job follows AsyncTask's order.
 * onPreExecute on the UI thread shows a LoadingDialog or a progress view, doInBackground on a
 * worker thread does the network and file work, and onPostExecute dismisses the indicator and
 * updates or closes the target screen. The untyped fields input and output carry state between
 * these phases, and their meaning changes by mode. Several modes also read and replace static
 * fields of other activities, such as the calendar edit page lists.
 */
package fenralix.app.newcalendar;

import download.FileDownloader;
import aluminum.AluminumConfigDownloader;
import aluminum.AluminumFrameInfo;
import aluminum.OptionDismissListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.book.AluminumState;
import app.book.FloatRect;
import app.book.ImageFile2;
import app.book.ImageItem;
import app.book.LayoutBox;
import app.book.ReaderSettings;

import util.StringUtil;

import detection.Detector;
import detection.DetectorBuilder;
import detection.ScanResult;

import app.delivery.LoadingDialog;
import app.delivery.OptionDialog;
import app.delivery.OptionListDialog;
import dialog.StickerSourceDialog;
import app.delivery.WaitDialog;


import app.image.ImageLoader;
import app.image.ImageRequest;

import util.PathUtil;

import product.BigPrintBuilder;
import product.BigPrintItem;
import product.ChoiceItem;
import product.FrameNames;

import app.selection.AluminumOption;
import app.selection.ImageLoadListener;

import task.ProgressTask;

import tasks.UiAction;

import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

import vision.FrameSize;
import vision.ImageFrame;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import fenralix.app.BaseActivity;
import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.bigprint.BigPrintOptionActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.download.DownloadCatalog;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarSettingDialog;
import fenralix.app.newphotobook.EditState;
import fenralix.app.newphotobook.InputTextActivity1;
import fenralix.app.newphotobook.IxriTraTextItem;
import fenralix.app.newphotobook.IxriTraEditActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotobook.IxriTraSession;
import fenralix.app.newphotobook.IxriTraSettingActivity;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.output.OutputDesignDetailViewActivity;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.ixritra.InputTextActivity;
import fenralix.app.photocard.DismissListener;
import fenralix.app.photoframe.PhotoFrameDetailViewActivity;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import fenralix.app.photopack.PhotoPackDetailViewActivity;
import fenralix.app.photopack.PhotoPackPhotoSettingActivity;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photopack.PhotoPackUiRunnable;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.sticker.StickerEditActivity;
import fenralix.app.sticker.StickerPage;
import fenralix.app.sticker.StickerProject;
import fenralix.app.sticker.StickerSelectImageActivity;

/**
 * Every lifecycle callback switches on mode, so one mode number picks a matching branch in
 * onPreExecute, doInBackground and onPostExecute. A new job must add its case to each of them, or
 * it falls into the default branches. Those branches treat target as a BigPrintSelectImageActivity
 * and input and output as a local path and a source URL. Each branch casts target to the one type
 * it expects, so pairing a mode with the wrong kind of target fails with a ClassCastException.
 */
public final class AsyncLoadTask extends AsyncTask {
    /**
     * Selects the job and stays fixed for the task's life. Values 0 to 22 have their own branches
     * in the three main callbacks; every other value shares the default branches.
     */
    public final int mode;
    /**
     * The screen or dialog the job works for. Each branch casts it to one concrete type and then
     * reads or changes that object's views, handlers and fields.
     */
    public final Object target;
    /**
     * Job data whose type depends on mode: a ReaderSettings font, a local file path, a
     * DesignResult, a BookInfo, a command string or a list of target paths. Fetch modes 7, 12, 14
     * and 15 overwrite it with the server's response text. Mode 2 replaces it with a Detector in
     * onPreExecute, and modes 13 and 17 replace it in doInBackground.
     */
    public Object input;
    /**
     * Second slot, again by mode. It holds a source URL for the plain download modes, a list of
     * source URLs for mode 20, the parsed layout map for mode 19, or the sticker items for mode
     * 17. For the modes whose onPreExecute creates one, it holds the LoadingDialog that
     * onPostExecute later dismisses.
     */
    public Object output;

    /**
     * Leaves input and output null. It therefore only suits modes that fill both fields before
     * reading them, or that never read them.
     */
    public AsyncLoadTask(Object o, int i) {
        super();
        this.mode = i;
        this.target = o;
    }

    /**
     * Background half of mode 19, driven by the command string in input. "option" only hands the
     * activity to AluminumConfigDownloader.downloadOptions. "layout" fetches the layout XML to a
     * local path and turns it into a LinkedHashMap from group-and-direction keys to lists of
     * ChoiceItem, stored in output for showOptionDialog. Any other command does nothing, and the
     * method always returns null.
     */
    private final Object loadLayoutGroups(Object[] objArr) {
        String command = (String) this.input;
        boolean equals = command.equals("option");
        AluminumEditActivity aluminumEditActivity = (AluminumEditActivity) this.target;
        if (equals) {
            // Only the option command reaches this call; showOptionDialog later reads the
            // configuration back through AluminumConfigDownloader.loadConfig on the UI thread.
            AluminumConfigDownloader.downloadOptions(aluminumEditActivity, false);
        } else if (command.equals("layout")) {
            LinkedHashMap layoutCache = AluminumConfigDownloader.layoutCache;
            AbstractMap layoutMap = new LinkedHashMap();
            // Unlike the plain download modes, this branch does not check whether the local file
            // already exists, so AppUtils.download runs every time the layout command runs.
            AppUtils.checkConnection(aluminumEditActivity);
            String localPath = AluminumConfigDownloader.localPath("https://app100.photo-print.example//download/aluminum_s1/layout.asp");
            AppUtils.download("https://app100.photo-print.example//download/aluminum_s1/layout.asp", localPath);
            try {
                FileInputStream fileInputStream = new FileInputStream(localPath);
                DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
                // Only direct children of the root element are read. The expected shape is group
                // elements holding direction elements holding item elements; anything else at each
                // level is skipped by the node-type and name checks.
                NodeList childNodes = newInstance.newDocumentBuilder().parse(fileInputStream).getDocumentElement().getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    // Node type 1 is the DOM ELEMENT_NODE constant, so whitespace text and
                    // comments between tags never match.
                    if (childNodes.item(i).getNodeType() == 1 && childNodes.item(i).getNodeName().equals("group")) {
                        Node group = childNodes.item(i);
                        // Groups whose display attribute is anything other than "on" are dropped
                        // entirely. Every group must carry display and name attributes, every
                        // direction a type attribute and every item thumb and xml attributes,
                        // because getNamedItem returns null for a missing attribute.
                        if (group.getAttributes().getNamedItem("display").getTextContent().equals("on")) {
                            String groupName = group.getAttributes().getNamedItem("name").getTextContent();
                            NodeList directionNodes = childNodes.item(i).getChildNodes();
                            for (int j = 0; j < directionNodes.getLength(); j++) {
                                if (directionNodes.item(j).getNodeType() == 1 && directionNodes.item(j).getNodeName().equals("direction")) {
                                    Node direction = directionNodes.item(j);
                                    // Keys join the group name and the direction type with an
                                    // underscore: group "basic" with direction type "vertical"
                                    // gives "basic_vertical". A later direction producing the same
                                    // key replaces the earlier list, because put overwrites the
                                    // value.
                                    String key = groupName + "_" + direction.getAttributes().getNamedItem("type").getTextContent();
                                    ArrayList choices = new ArrayList();
                                    NodeList itemNodes = direction.getChildNodes();
                                    for (int k = 0; k < itemNodes.getLength(); k++) {
                                        if (itemNodes.item(k).getNodeType() == 1 && itemNodes.item(k).getNodeName().equals("item")) {
                                            Node itemNode = itemNodes.item(k);
                                            ChoiceItem choiceItem = new ChoiceItem();
                                            choiceItem.thumb = itemNode.getAttributes().getNamedItem("thumb").getTextContent();
                                            choiceItem.xml = itemNode.getAttributes().getNamedItem("xml").getTextContent();
                                            choices.add(choiceItem);
                                        }
                                    }
                                    // A direction with no item elements is still stored, so a key
                                    // can map to an empty list.
                                    layoutMap.put(key, choices);
                                }
                            }
                        }
                    }
                }
            } catch (IOException | ParserConfigurationException | SAXException e) {
                e.printStackTrace();
            }
            // Set only in the "layout" branch; after "option", output keeps whatever value it held
            // before.
            this.output = layoutMap;
        }
        return null;
    }

    /**
     * UI half of mode 14, run from onPostExecute with the response text that doInBackground left
     * in input. On a "success" result it fills the product name, prices, size, make-day and
     * delivery views, and loads each preview image present in the JSON through ImageLoader with
     * the activity's transformation. Otherwise it shows a toast and closes the screen. Every path
     * that parses input dismisses the LoadingDialog held in output; the obj argument is not used.
     */
    private final void applyProductDetail(Object obj) {
        // An empty response string skips parsing and every UI step below, including the dismissal
        // of the loading dialog.
        if (!((String) this.input).equals("")) {
            try {
                JSONObject jSONObject = new JSONObject((String) this.input);
                // A missing "result" key makes getString throw JSONException. That lands in the
                // outer catch, which only prints the error and dismisses the dialog.
                if (jSONObject.getString("result").equals("success")) {
                    try {
                        PhotoPackDetailViewActivity photoPackDetailViewActivity = (PhotoPackDetailViewActivity) this.target;
                        ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_product_name)).setText(jSONObject.getString("product_name"));
                        TextView textView = (TextView) photoPackDetailViewActivity.findViewById(R.id.detail_product_price);
                        textView.setText(jSONObject.getString("product_price"));
                        // Paint flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. It is ORed into the
                        // existing flags so the list price shows struck through while the other
                        // paint flags are kept.
                        textView.setPaintFlags(textView.getPaintFlags() | 16);
                        ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_product_discount_price)).setText("→ " + jSONObject.getString("product_discount_price"));
                        // The size loses its "cm" text and is split on "x". For example, "10x10cm"
                        // becomes ["10", "10"], whose equal sides pick the first label, while
                        // "10x15cm" has unequal sides and picks the second. A size without "x"
                        // yields a single part and leaves the size view untouched.
                        String[] split = jSONObject.getString("book_size").replaceAll("cm", "").split("x");
                        if (split.length > 1) {
                            if (split[0].equals(split[1])) {
                                ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_book_size)).setText("스퀘어 " + jSONObject.getString("book_size"));
                            } else {
                                ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_book_size)).setText("폴라로이드 " + jSONObject.getString("book_size"));
                            }
                        }
                        ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_make_day)).setText(jSONObject.getString("product_make_day"));
                        ((TextView) photoPackDetailViewActivity.findViewById(R.id.detail_delivery)).setText(jSONObject.getString("delivery_price"));
                        // Each preview key is optional. When their key is absent, the back cover,
                        // front and first three page views are set to GONE, which removes them
                        // from the layout and frees their space.
                        if (jSONObject.has("preview_img_cover_back")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_cover_back"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_cover), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_cover).setVisibility(View.GONE);
                        }
                        if (jSONObject.has("preview_img_cover_front")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_cover_front"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_front), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_front).setVisibility(View.GONE);
                        }
                        if (jSONObject.has("preview_img_1")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_1"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1).setVisibility(View.GONE);
                        }
                        if (jSONObject.has("preview_img_2")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_2"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2).setVisibility(View.GONE);
                        }
                        if (jSONObject.has("preview_img_3")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_3"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3).setVisibility(View.GONE);
                        }
                        if (jSONObject.has("preview_img_4")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_4"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4), null);
                        } else {
                            // From page 4 on, missing previews use INVISIBLE instead, so each
                            // empty slot keeps its place in the layout and the pages stay aligned.
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_5")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_5"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_5), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_5).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_6")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_6"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_6), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_6).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_7")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_7"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_7), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_7).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_8")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_8"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_8), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_8).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_9")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_9"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_9), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_9).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_10")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_10"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_10), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_10).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_11")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_11"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_11), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_11).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_12")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_12"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_12), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_12).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_13")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_13"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_13), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_13).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_14")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_14"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_14), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_14).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_15")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_15"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_15), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_15).setVisibility(View.INVISIBLE);
                        }
                        if (jSONObject.has("preview_img_16")) {
                            ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("preview_img_16"));
                            request.transform(photoPackDetailViewActivity.transformation);
                            request.into((ImageView) photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_16), null);
                        } else {
                            photoPackDetailViewActivity.findViewById(R.id.photo_detail_preview_page_16).setVisibility(View.INVISIBLE);
                        }
                        ((LoadingDialog) this.output).dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LoadingDialog) this.output).dismiss();
                    }
                } else {
                    // Any result other than "success" shows a short message, dismisses the dialog
                    // and finishes the detail screen.
                    Toast.makeText((PhotoPackDetailViewActivity) this.target, "포토팩 상품정보가 등록되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                    ((LoadingDialog) this.output).dismiss();
                    ((PhotoPackDetailViewActivity) this.target).finish();
                    ((LoadingDialog) this.output).dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ((LoadingDialog) this.output).dismiss();
            }
        }
    }

    /**
     * UI half of mode 15. From the response in input, it builds the text of
     * PhotoPackPhotoSettingActivity.priceView: a shape prefix followed by the discount price in
     * red HTML. It then dismisses the LoadingDialog in output. Non-success results show a toast
     * and finish the activity, as in applyProductDetail, and an empty input skips everything.
     */
    private final void applyPhotoSettingDetail(Object obj) {
        if (!((String) this.input).equals("")) {
            try {
                JSONObject jSONObject = new JSONObject((String) this.input);
                if (jSONObject.getString("result").equals("success")) {
                    try {
                        PhotoPackPhotoSettingActivity photoPackPhotoSettingActivity = (PhotoPackPhotoSettingActivity) this.target;
                        String[] split = jSONObject.getString("book_size").replaceAll("cm", "").split("x");
                        String str = "";
                        if (split.length > 1) {
                            // Same size rule as applyProductDetail: equal sides pick the first
                            // prefix and unequal sides the second. A size without "x" leaves the
                            // prefix empty, so only the red price shows.
                            str = split[0].equals(split[1]) ? "스퀘어 / " : "폴라로이드 / ";
                        }
                        // Html.fromHtml turns the font tag into a colored span. With "10x10cm" and
                        // a discount price of 9,900, the view shows the first prefix followed by
                        // 9,900 in red.
                        String priceHtml = str + "<font color='#ff0000'>" + jSONObject.getString("product_discount_price") + "</font>";
                        photoPackPhotoSettingActivity.priceView.setText(Html.fromHtml(priceHtml));
                        ((LoadingDialog) this.output).dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LoadingDialog) this.output).dismiss();
                    }
                } else {
                    Toast.makeText((PhotoPackPhotoSettingActivity) this.target, "포토팩 상품정보가 등록되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                    ((LoadingDialog) this.output).dismiss();
                    ((PhotoPackPhotoSettingActivity) this.target).finish();
                    ((LoadingDialog) this.output).dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ((LoadingDialog) this.output).dismiss();
            }
        }
    }

    /**
     * UI half of mode 19. It first dismisses the activity's WaitDialog, then opens one of two
     * dialogs according to the command in input. For "option" it opens an OptionDialog seeded from
     * the current frame info and the static AluminumEditActivity.option, with its window moved and
     * widened. For any other command it opens an OptionListDialog fed with the layout map that
     * loadLayoutGroups stored in output. Both dialogs get an OptionDismissListener built with this
     * task.
     */
    private final void showOptionDialog(Object obj) {
        // A cancelled task returns here, before any dialog is touched.
        if (isCancelled()) {
            return;
        }
        AluminumState aluminumState = AluminumEditActivity.state;
        AluminumEditActivity aluminumEditActivity = (AluminumEditActivity) this.target;
        WaitDialog waitDialog = aluminumEditActivity.progressDialog;
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        if (((String) this.input).equals("option")) {
            OptionDialog optionDialog = new OptionDialog(aluminumEditActivity);
            // The fields are first reset to empty defaults and then overwritten below with the
            // frame's values. The dialog therefore starts with changed false and with the
            // activity's current selection.
            optionDialog.changed = false;
            optionDialog.optionList = new ArrayList();
            optionDialog.optionItems = new ArrayList();
            optionDialog.optionWidth = 0.0f;
            optionDialog.optionHeight = 0.0f;
            optionDialog.selectedItems = new ArrayList();
            optionDialog.activity = aluminumEditActivity;
            // The configuration comes from loadConfig on the UI thread, after doInBackground has
            // run downloadOptions for this same command.
            optionDialog.config = AluminumConfigDownloader.loadConfig(aluminumEditActivity);
            AluminumFrameInfo aluminumFrameInfo = aluminumEditActivity.frameInfo;
            optionDialog.frameCode = aluminumFrameInfo.frameCode;
            optionDialog.frameType = aluminumFrameInfo.frameType;
            optionDialog.frameSize = aluminumFrameInfo.frameSize;
            optionDialog.frameDepth = aluminumFrameInfo.frameDepth;
            optionDialog.frameColor = aluminumFrameInfo.frameColor;
            optionDialog.frameFinish = aluminumFrameInfo.frameFinish;
            optionDialog.optionList = aluminumFrameInfo.optionList;
            // Items, width and height come from the static option shared with
            // AluminumEditActivity, which openEditActivity sets before the edit screen starts.
            AluminumOption aluminumOption = AluminumEditActivity.option;
            optionDialog.optionItems = aluminumOption.items;
            optionDialog.optionWidth = aluminumOption.getWidth();
            optionDialog.optionHeight = AluminumEditActivity.option.getHeight();
            optionDialog.setOnDismissListener(new OptionDismissListener(this, 0));
            optionDialog.show();
            // The attributes are copied from the shown dialog's window, edited and written back,
            // so the window's other settings stay as they were.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(optionDialog.getWindow().getAttributes());
            layoutParams.x = 0;
            // y is the screen height minus 310 dp converted to pixels. On a 2,000 px tall screen
            // at 3 px per dp that is 2000 - 930 = 1070; x is 0 and the width is stretched to the
            // full screen width.
            layoutParams.y = AppUtils.getScreenHeight(aluminumEditActivity) - ImageUtil.dpToPx(aluminumEditActivity, 310.0f);
            layoutParams.width = AppUtils.getScreenWidth(aluminumEditActivity);
            optionDialog.getWindow().setAttributes(layoutParams);
            return;
        }
        OptionListDialog optionListDialog = new OptionListDialog(aluminumEditActivity);
        optionListDialog.groups = new ArrayList();
        optionListDialog.changed = false;
        optionListDialog.items = new ArrayList();
        ImageLoader.getInstance();
        optionListDialog.loadListener = new ImageLoadListener(optionListDialog, 2);
        optionListDialog.activity = aluminumEditActivity;
        optionListDialog.frameType = aluminumEditActivity.frameInfo.frameType;
        // Expects output to hold the LinkedHashMap produced by the "layout" command; a non-null
        // value of any other type fails this cast.
        optionListDialog.layoutMap = (LinkedHashMap) this.output;
        optionListDialog.setOnDismissListener(new OptionDismissListener(this, 1));
        optionListDialog.show();
    }

    /**
     * UI half of mode 20, run after doInBackground has copied the listed URLs to files. It hides
     * the aluminum progress view and drops any queued message 0 from editHandler. It then
     * publishes the selected frame as the static AluminumEditActivity.option and starts
     * AluminumEditActivity with the frame as an extra. Finally it closes the selection screen
     * without a transition animation.
     */
    private final void openEditActivity(Object obj) {
        super.onPostExecute((Void) obj);
        AluminumSelectImageActivity aluminumSelectImageActivity = (AluminumSelectImageActivity) this.target;
        if (aluminumSelectImageActivity.findViewById(R.id.aluminum_progress) != null) {
            aluminumSelectImageActivity.findViewById(R.id.aluminum_progress).setVisibility(View.GONE);
        }
        aluminumSelectImageActivity.editHandler.removeMessages(0);
        // Set before startActivity, so the new edit screen and showOptionDialog read this frame's
        // option from the static field.
        AluminumEditActivity.option = aluminumSelectImageActivity.aluminumFrame.toOption();
        Intent intent = new Intent(aluminumSelectImageActivity, AluminumEditActivity.class);
        intent.putExtra("AluminumFrame", aluminumSelectImageActivity.aluminumFrame);
        aluminumSelectImageActivity.startActivity(intent);
        aluminumSelectImageActivity.finish();
        // Passing 0 for both animations turns off the enter and exit transitions for this screen
        // switch.
        aluminumSelectImageActivity.overridePendingTransition(0, 0);
    }

    /**
     * UI half of mode 21, with the same shape as the default branch. It hides main_progress and
     * removes message 0, which onPreExecute sent to progressHandler. It refreshes the list only
     * when more than one image is selected, and sets loadDone back to true after onPreExecute
     * cleared it.
     */
    private final void finishSelectImage(Object obj) {
        super.onPostExecute((Void) obj);
        AluminumSelectImageActivity aluminumSelectImageActivity = (AluminumSelectImageActivity) this.target;
        if (aluminumSelectImageActivity.findViewById(R.id.main_progress) != null) {
            aluminumSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
        }
        aluminumSelectImageActivity.progressHandler.removeMessages(0);
        if (aluminumSelectImageActivity.selectedCount > 1) {
            aluminumSelectImageActivity.refreshList();
        }
        aluminumSelectImageActivity.loadDone = true;
    }

    /**
     * UI half of mode 22. After dismissing the LoadingDialog it checks the login state. A
     * logged-out user is sent to LoginActivity for a result with request code 1, and the option
     * screen stays open. A logged-in user goes on to BigPrintSelectImageActivity with the builder
     * that doInBackground filled, and the option screen closes without a transition animation.
     */
    private final void openBigPrintSelect(Object obj) {
        if (isCancelled()) {
            return;
        }
        ((LoadingDialog) this.output).dismiss();
        BigPrintOptionActivity bigPrintOptionActivity = (BigPrintOptionActivity) this.target;
        if (!ImageUtil.isLoggedIn(bigPrintOptionActivity.getApplicationContext())) {
            Intent intent = new Intent(bigPrintOptionActivity.getApplicationContext(), LoginActivity.class);
            intent.putExtra("reqresult", true);
            bigPrintOptionActivity.startActivityForResult(intent, 1);
            return;
        }
        Intent intent2 = new Intent(bigPrintOptionActivity, BigPrintSelectImageActivity.class);
        intent2.putExtra("BigPrint", bigPrintOptionActivity.builder);
        bigPrintOptionActivity.startActivity(intent2);
        bigPrintOptionActivity.finish();
        bigPrintOptionActivity.overridePendingTransition(0, 0);
    }

    /**
     * Runs on AsyncTask's worker thread, so no branch here may touch views. Each case does the
     * network and file work for its mode. It leaves its results in input, output, the target's
     * fields or static fields of other classes, where onPostExecute picks them up. Every branch
     * returns null.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        String detailUrl = "";
        Object targetObject = this.target;
        switch (this.mode) {
            // Font download for InputTextActivity2. It fetches a .ttf file and a .png file named
            // after the font's language field into AppConstants.fontDir; language "serif" gives
            // fontDir/serif.ttf and fontDir/serif.png. The connection check runs before each of
            // the two downloads.
            case 0: {
                InputTextActivity2 inputTextActivity2 = (InputTextActivity2) targetObject;
                AppUtils.checkConnection(inputTextActivity2);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/ttf/", ((ReaderSettings) this.input).language, ".ttf"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".ttf");
                AppUtils.checkConnection(inputTextActivity2);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/image/", ((ReaderSettings) this.input).language, ".png"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".png");
                return null;
            }
            // Plain download: the URL in output is fetched to the path in input only when no file
            // exists there yet, so a rerun reuses files already on disk. Modes 4, 6, 8, 16, 18 and
            // 21 and the default branch do the same.
            case 1: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            // Rebuilds the calendar after a settings change, in steps whose order matters. First
            // it collects and resets the existing photos. Then it lays out fresh pages and records
            // one flag per photo slot, and refills the new slots with the photos in their old
            // order. Next it fetches missing grid, background and icon files and runs the detector
            // from input on each placed photo. Last it replaces the edit activity's static page
            // list, carrying over each page's visible flag.
            case 2: {
                CalendarSettingDialog settingDialog = (CalendarSettingDialog) targetObject;
                ArrayList photoItems = new ArrayList();
                CalendarProject calendarProject = settingDialog.project;
                ArrayList photoRows = calendarProject.photoRows;
                // Flattens the per-page rows into one list in page order, skipping null rows and
                // null slots. Each photo's width and height are zeroed before loadBounds and reset
                // run on it.
                for (int i = 0; i < photoRows.size(); i++) {
                    ArrayList row = (ArrayList) photoRows.get(i);
                    if (row != null) {
                        for (int j = 0; j < row.size(); j++) {
                            PhotoItem photoItem = (PhotoItem) row.get(j);
                            if (photoItem != null) {
                                photoItem.width = 0;
                                photoItem.height = 0;
                                photoItem.loadBounds();
                                photoItem.reset();
                                photoItems.add(photoItem);
                            }
                        }
                    }
                }
                // Read before buildPages runs, so the flag loop below covers the page count the
                // project had at this point.
                int pageCount = calendarProject.pageCount;
                calendarProject.pages = new Vector();
                Vector builtPages = calendarProject.buildPages(settingDialog.getContext(), true);
                ArrayList slotFlags = settingDialog.slotFlags;
                // Adds one list per page to the dialog's slotFlags, holding one Boolean.FALSE per
                // photo slot. The size of each list decides how many photos that page receives in
                // the refill below.
                for (int i = 0; i < pageCount; i++) {
                    ArrayList flags = new ArrayList();
                    new ArrayList();
                    PageLayout pageLayout = (PageLayout) builtPages.get(i);
                    for (int j = 0; j < pageLayout.photoSlots.size(); j++) {
                        flags.add(Boolean.FALSE);
                        String sizeName;
                        if (pageLayout.type == 1) {
                            sizeName = ImageUtil.sizeName(calendarProject.designId);
                        } else {
                            sizeName = "15x10";
                        }
                        float pageWidth = pageLayout.getWidth();
                        pageLayout.getHeight();
                        ArrayList slots = pageLayout.photoSlots;
                        float slotWidth = ((PhotoSlot) slots.get(j)).width;
                        float slotHeight = ((PhotoSlot) slots.get(j)).height;
                        ImageUtil.calcMinWidth(pageWidth, sizeName, slotWidth, ImageUtil.sizeName(calendarProject.designId));
                        pageLayout.getWidth();
                        float pageHeight = pageLayout.getHeight();
                        float currentSlotWidth = ((PhotoSlot) slots.get(j)).width;
                        ImageUtil.calcMinHeight(pageHeight, sizeName, ((PhotoSlot) slots.get(j)).height, ImageUtil.sizeName(calendarProject.designId));
                    }
                    slotFlags.add(flags);
                }
                // The rows are rebuilt from scratch: page i gets as many entries as its flag list,
                // filled from the collected photos in order and padded with null. With five photos
                // and three pages of two slots each, the rows become [p0, p1], [p2, p3], [p4,
                // null]. Photos beyond the total slot count are left out of the rows.
                photoRows.clear();
                int photoIndex = 0;
                for (int i = 0; i < calendarProject.pageCount; i++) {
                    ArrayList newRow = StringUtil.createList();
                    for (int j = 0; j < ((ArrayList) slotFlags.get(i)).size(); j++) {
                        new ArrayList();
                        if (photoIndex < photoItems.size()) {
                            newRow.add((PhotoItem) photoItems.get(photoIndex));
                            photoIndex++;
                        } else {
                            newRow.add(null);
                        }
                    }
                    photoRows.add(newRow);
                }
                // Grid files listed by the theme are fetched into calendarGridDir when missing;
                // empty file names are skipped.
                String gridDir = AppConstants.calendarGridDir;
                ImageUtil.ensureDir(gridDir);
                calendarProject.theme.gridItems.size();
                for (int i = 0; i < calendarProject.theme.gridItems.size(); i++) {
                    String gridFile = ((GridItem) calendarProject.theme.gridItems.get(i)).fileName;
                    File file = new File(PathUtil.join(gridDir, gridFile));
                    if (!gridFile.equals("") && !file.exists()) {
                        AppUtils.checkConnection(settingDialog.getContext());
                        FileDownloader.save(gridDir, gridFile, "https://app100.photo-print.example/download/calendar_s9/grid/".concat(gridFile));
                    }
                }
                // Pages are built again now that the rows hold the redistributed photos; these are
                // the pages that get stored and returned to the edit screen below.
                Vector pages;
                if (ImageUtil.orientation(calendarProject.designId).equals("landscape")) {
                    pages = calendarProject.buildPages(settingDialog.getContext(), true);
                } else {
                    pages = calendarProject.buildPages(settingDialog.getContext(), true);
                }
                String backgroundDir = AppConstants.calendarBackgroundDir;
                String dataDir = AppConstants.calendarDataDir;
                String iconDir = AppConstants.calendarIconDir;
                ImageUtil.ensureDir(backgroundDir);
                ImageUtil.ensureDir(dataDir);
                ImageUtil.ensureDir(iconDir);
                pages.size();
                for (int i = 0; i < pages.size(); i++) {
                    PageLayout pageLayout = (PageLayout) pages.get(i);
                    pageLayout.icons.size();
                    pageLayout.grids.size();
                    pageLayout.photos.size();
                }
                // Before the static page list is replaced, its last page is taken off and kept as
                // lastPage, and the remaining pages are kept as previousPages. Both supply the
                // visible flags of the new pages when covers are not reset. The list must hold at
                // least one page here, because the element at size() - 1 is read.
                PageLayout lastPage;
                Vector previousPages;
                // The design's orientation picks which edit activity's static list is used,
                // landscape or portrait. The same test decides where new pages are appended below.
                if (ImageUtil.orientation(calendarProject.designId).equals("landscape")) {
                    Vector landscapePages = CalendarEditLandscapeActivity.pages;
                    lastPage = (PageLayout) landscapePages.get(landscapePages.size() - 1);
                    Vector trimmedPages = CalendarEditLandscapeActivity.pages;
                    trimmedPages.remove(trimmedPages.size() - 1);
                    previousPages = CalendarEditLandscapeActivity.pages;
                    CalendarEditLandscapeActivity.pages = new Vector();
                } else {
                    Vector portraitPages = CalendarEditActivity.pages;
                    lastPage = (PageLayout) portraitPages.get(portraitPages.size() - 1);
                    Vector trimmedPages = CalendarEditActivity.pages;
                    trimmedPages.remove(trimmedPages.size() - 1);
                    previousPages = CalendarEditActivity.pages;
                    CalendarEditActivity.pages = new Vector();
                }
                // For every new page, its background, icons and grids are fetched into their
                // directories when missing. The page is then appended to the fresh static list
                // with a visible flag.
                for (int i = 0; i < pages.size(); i++) {
                    PageLayout page = (PageLayout) pages.get(i);
                    String background = page.getBackground();
                    if (!new File(PathUtil.join(backgroundDir, background)).exists()) {
                        AppUtils.checkConnection(settingDialog.getContext());
                        FileDownloader.save(backgroundDir, background, "https://app100.photo-print.example/download/calendar_s9/background/" + background);
                    }
                    for (int j = 0; j < page.icons.size(); j++) {
                        String iconFile = ((DecorItem) page.icons.get(j)).fileName;
                        if (!new File(PathUtil.join(iconDir, iconFile)).exists()) {
                            AppUtils.checkConnection(settingDialog.getContext());
                            FileDownloader.save(iconDir, iconFile, "https://app100.photo-print.example/download/calendar_s9/icon/" + iconFile);
                        }
                    }
                    for (int j = 0; j < page.grids.size(); j++) {
                        String gridFile = ((DecorItem) page.grids.get(j)).fileName;
                        if (!new File(PathUtil.join(gridDir, gridFile)).exists()) {
                            AppUtils.checkConnection(settingDialog.getContext());
                            FileDownloader.save(gridDir, gridFile, "https://app100.photo-print.example/download/calendar_s9/grid/" + gridFile);
                        }
                    }
                    // detected regions in each photo are stored as crop hints
                    for (int j = 0; j < page.photos.size(); j++) {
                        PhotoItem photoItem = (PhotoItem) page.photos.get(j);
                        if (photoItem != null && photoItem.path != null && !photoItem.path.isEmpty()) {
                            String photoPath = photoItem.path;
                            // The detector works on the bitmap returned by decodeBitmap, whose
                            // width can differ from the photo's stored size. The regions it finds
                            // are therefore rescaled below.
                            Bitmap bitmap = AppUtils.decodeBitmap(512, photoItem.orientation, photoPath);
                            ImageFrame imageFrame = new ImageFrame();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            imageFrame.bitmap = bitmap;
                            FrameSize frameSize = imageFrame.size;
                            frameSize.width = width;
                            frameSize.height = height;
                            // input holds the Detector that onPreExecute built for mode 2. Its
                            // result is a SparseArray of ScanResult regions.
                            SparseArray regions = ((Detector) this.input).detect(imageFrame);
                            int targetWidth;
                            int targetHeight;
                            // For orientations that are multiples of 180, the stored width and
                            // height are used as they are; for 90 or 270 they are swapped, so the
                            // target size matches the rotated image.
                            if (photoItem.orientation % 180 == 0) {
                                targetWidth = photoItem.width;
                                targetHeight = photoItem.height;
                            } else {
                                targetWidth = photoItem.height;
                                targetHeight = photoItem.width;
                            }
                            // One factor taken from the widths scales both axes. A 4,000 px target
                            // over a 500 px bitmap gives 8, so a region at (-2, 30) sized 60 by 40
                            // becomes (0, 240) sized 480 by 320, after the negative left edge is
                            // clamped to 0.
                            float scale = (float) targetWidth / bitmap.getWidth();
                            // Only photos with at least one region get their cropState size set.
                            // The new rects are appended to whatever items the cropState already
                            // holds.
                            if (regions.size() > 0) {
                                LayoutBox layoutBox = photoItem.cropState;
                                layoutBox.width = targetWidth;
                                layoutBox.height = targetHeight;
                                for (int k = 0; k < regions.size(); k++) {
                                    ScanResult scanResult = (ScanResult) regions.valueAt(k);
                                    float left = scanResult.getPosition().x * scale;
                                    float top = scanResult.getPosition().y * scale;
                                    if (left < 0.0f) {
                                        left = 0.0f;
                                    }
                                    if (top < 0.0f) {
                                        top = 0.0f;
                                    }
                                    layoutBox.items.add(new FloatRect(left, top, scanResult.width * scale, scanResult.height * scale));
                                }
                                page.photos.set(j, photoItem);
                            }
                        }
                    }
                    // With resetCovers, each page is visible exactly when startMonth is above 0,
                    // and old flags are ignored. Otherwise the last new page takes lastPage's
                    // flag, earlier pages take the flag of the old page at the same index, and any
                    // page past the old count starts visible.
                    if (settingDialog.resetCovers) {
                        page.visible = calendarProject.startMonth > 0;
                        if (ImageUtil.orientation(calendarProject.designId).equals("landscape")) {
                            CalendarEditLandscapeActivity.pages.add(page);
                        } else {
                            CalendarEditActivity.pages.add(page);
                        }
                    } else if (ImageUtil.orientation(calendarProject.designId).equals("landscape")) {
                        if (i == pages.size() - 1) {
                            page.visible = lastPage.visible;
                            CalendarEditLandscapeActivity.pages.add(page);
                        } else if (i < previousPages.size()) {
                            page.visible = ((PageLayout) previousPages.get(i)).visible;
                            CalendarEditLandscapeActivity.pages.add(page);
                        } else {
                            page.visible = true;
                            CalendarEditLandscapeActivity.pages.add(page);
                        }
                    } else if (i == pages.size() - 1) {
                        page.visible = lastPage.visible;
                        CalendarEditActivity.pages.add(page);
                    } else if (i < previousPages.size()) {
                        page.visible = ((PageLayout) previousPages.get(i)).visible;
                        CalendarEditActivity.pages.add(page);
                    } else {
                        page.visible = true;
                        CalendarEditActivity.pages.add(page);
                    }
                }
                return null;
            }
            // Same font download as mode 0, for the newphotobook InputTextActivity1.
            case 3: {
                InputTextActivity1 inputTextActivity1 = (InputTextActivity1) targetObject;
                AppUtils.checkConnection(inputTextActivity1);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/ttf/", ((ReaderSettings) this.input).language, ".ttf"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".ttf");
                AppUtils.checkConnection(inputTextActivity1);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/image/", ((ReaderSettings) this.input).language, ".png"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".png");
                return null;
            }
            // Plain download for IxriTraSelectImageActivity; it works as in mode 1.
            case 4: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            // Downloads the ixritra background, layout, icon and cover layout files for the
            // chosen design.
            case 5: {
                // The icon and cover layout files are saved into the layout directory and fetched
                // from the same layout URL path as the layout file.
                String backgroundDir = AppConstants.ixritraBackgroundDir;
                String layoutDir = AppConstants.ixritraLayoutDir;
                ImageUtil.ensureDir(AppConstants.ixritraDir);
                DesignResult designResult = (DesignResult) this.input;
                String backgroundFile = designResult.backgroundFile;
                File backgroundPath = new File(PathUtil.join(backgroundDir, backgroundFile));
                IxriTraSettingActivity ixriTraSettingActivity = (IxriTraSettingActivity) targetObject;
                // Downloads a named file that is not there yet.
                if (!backgroundFile.isEmpty() && !backgroundPath.exists()) {
                    AppUtils.checkConnection(ixriTraSettingActivity);
                    FileDownloader.save(backgroundDir, backgroundFile, "https://app100.photo-print.example//download/ixritra_s8/background/".concat(backgroundFile));
                }
                String layoutFile = designResult.layoutFile;
                File layoutPath = new File(PathUtil.join(layoutDir, layoutFile));
                if (!layoutFile.isEmpty() && !layoutPath.exists()) {
                    AppUtils.checkConnection(ixriTraSettingActivity);
                    FileDownloader.save(layoutDir, layoutFile, "https://app100.photo-print.example//download/ixritra_s8/layout/".concat(layoutFile));
                }
                String iconFile = designResult.iconFile;
                File iconPath = new File(PathUtil.join(layoutDir, iconFile));
                if (!iconFile.isEmpty() && !iconPath.exists()) {
                    AppUtils.checkConnection(ixriTraSettingActivity);
                    FileDownloader.save(layoutDir, iconFile, "https://app100.photo-print.example//download/ixritra_s8/layout/".concat(iconFile));
                }
                String coverLayoutFile = designResult.coverLayoutFile;
                File coverLayoutPath = new File(PathUtil.join(layoutDir, coverLayoutFile));
                if (!coverLayoutFile.isEmpty() && !coverLayoutPath.exists()) {
                    AppUtils.checkConnection(ixriTraSettingActivity);
                    FileDownloader.save(layoutDir, coverLayoutFile, "https://app100.photo-print.example//download/ixritra_s8/layout/".concat(coverLayoutFile));
                }
                return null;
            }
            case 6: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            // Fetches product details for OutputDesignDetailViewActivity; the response text
            // replaces input for onPostExecute. The query carries a book size code derived from
            // the activity's bookSize and the design's code.
            case 7: {
                OutputDesignDetailViewActivity outputDesignDetailViewActivity = (OutputDesignDetailViewActivity) targetObject;
                AppUtils.checkConnection(outputDesignDetailViewActivity);
                String url = "https://app100.photo-print.example//api/preview.class.asp?mode=paper_fancy_information&book_type=NA&book_size=" + ImageUtil.bookSizeCode(outputDesignDetailViewActivity.bookSize) + "&book_content=" + outputDesignDetailViewActivity.design.designCode;
                try {
                    // keeps the IOException handler below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // If httpGet throws, input keeps its earlier value. When that value is the
                    // empty string set by the two-argument BaseActivity constructor, onPostExecute
                    // skips the UI update.
                    this.input = AppUtils.httpGet(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 8: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            case 9: {
                InputTextActivity inputTextActivity = (InputTextActivity) targetObject;
                AppUtils.checkConnection(inputTextActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/ttf/", ((ReaderSettings) this.input).language, ".ttf"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".ttf");
                AppUtils.checkConnection(inputTextActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example/download/font/image/", ((ReaderSettings) this.input).language, ".png"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".png");
                return null;
            }
            // Font download for the ixritra InputTextActivity1. Mode 11 repeats it for the ixritra
            // IxriTraSettingActivity.
            case 10: {
                fenralix.app.ixritra.InputTextActivity1 ixritraInputTextActivity = (fenralix.app.ixritra.InputTextActivity1) targetObject;
                AppUtils.checkConnection(ixritraInputTextActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example//download/font/ttf/", ((ReaderSettings) this.input).language, ".ttf"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".ttf");
                AppUtils.checkConnection(ixritraInputTextActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example//download/font/image/", ((ReaderSettings) this.input).language, ".png"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".png");
                return null;
            }
            case 11: {
                fenralix.app.ixritra.IxriTraSettingActivity ixritraSettingActivity = (fenralix.app.ixritra.IxriTraSettingActivity) targetObject;
                AppUtils.checkConnection(ixritraSettingActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example//download/font/ttf/", ((ReaderSettings) this.input).language, ".ttf"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".ttf");
                AppUtils.checkConnection(ixritraSettingActivity);
                AppUtils.download(PathUtil.join("https://app100.photo-print.example//download/font/image/", ((ReaderSettings) this.input).language, ".png"), AppConstants.fontDir + "/" + ((ReaderSettings) this.input).language + ".png");
                return null;
            }
            // The frame type picks the query: PhotoFrame uses the frame's size and inner codes,
            // OutsideFrame its size and content codes. Any other type leaves detailUrl as the
            // empty string it started with.
            case 12: {
                PhotoFrameDetailViewActivity photoFrameDetailViewActivity = (PhotoFrameDetailViewActivity) targetObject;
                if (photoFrameDetailViewActivity.frameType.equals("PhotoFrame")) {
                    AppUtils.checkConnection(photoFrameDetailViewActivity);
                    detailUrl = "https://app100.photo-print.example//api/preview.class.asp?mode=photo_frame_information&book_type=I&book_size=" + photoFrameDetailViewActivity.photoFrame.sizeCode + "&book_content=" + photoFrameDetailViewActivity.photoFrame.sizeCode + "_i" + photoFrameDetailViewActivity.photoFrame.innerCode;
                    Log.e("PhotoFrameDetailUrl:", detailUrl);
                } else if (photoFrameDetailViewActivity.frameType.equals("OutsideFrame")) {
                    AppUtils.checkConnection(photoFrameDetailViewActivity);
                    detailUrl = "https://app100.photo-print.example//api/preview.class.asp?mode=cp_frame_information&book_type=WA&book_size=" + photoFrameDetailViewActivity.outsideFrame.sizeCode + "&book_content=" + photoFrameDetailViewActivity.outsideFrame.contentCode + "&book_cover=S";
                    Log.e("DiasecPreviewUrl:", detailUrl);
                }
                try {
                    // keeps the IOException handler below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    this.input = AppUtils.httpGet(detailUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            // Asks DownloadCatalog for an image from PhotoFrameSelectActivity's static image list.
            // A null result skips the download and makes onPostExecute close the screen. Otherwise
            // the file is fetched only when FileUtil.isValid rejects the local copy.
            case 13: {
                this.input = DownloadCatalog.findImage(PhotoFrameSelectActivity.images);
                if (this.input != null) {
                    String sourceUrl = DownloadCatalog.baseUrl + ((ImageItem) this.input).fileName;
                    String targetPath = AppConstants.frameImageDir + ((ImageItem) this.input).fileName;
                    if (!util.FileUtil.isValid(new File(targetPath))) {
                        AppUtils.download(sourceUrl, targetPath);
                    }
                }
                return null;
            }
            // Fetches photo pack details for the detail screen. A packType of 1 swaps in a
            // different book_type value, and the connection check then runs a second time.
            case 14: {
                PhotoPackDetailViewActivity photoPackDetailViewActivity = (PhotoPackDetailViewActivity) targetObject;
                AppUtils.checkConnection(photoPackDetailViewActivity);
                String url = "https://app100.photo-print.example//api/preview.class.asp?mode=photopack_information&book_type=UT&book_size=" + photoPackDetailViewActivity.product.bookSize + "&book_cover=" + photoPackDetailViewActivity.product.bookCover + "&book_content=" + photoPackDetailViewActivity.product.bookContent;
                if (photoPackDetailViewActivity.product.packType == 1) {
                    AppUtils.checkConnection(photoPackDetailViewActivity);
                    url = "https://app100.photo-print.example//api/preview.class.asp?mode=photopack_information&book_type=UZ&book_size=" + photoPackDetailViewActivity.product.bookSize + "&book_cover=" + photoPackDetailViewActivity.product.bookCover + "&book_content=" + photoPackDetailViewActivity.product.bookContent;
                }
                Log.e("PhotoPackDetailUrl", url);
                try {
                    // keeps the IOException handler below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    this.input = AppUtils.httpGet(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            // Same request as mode 14, for PhotoPackPhotoSettingActivity; the response feeds
            // applyPhotoSettingDetail.
            case 15: {
                PhotoPackPhotoSettingActivity photoPackPhotoSettingActivity = (PhotoPackPhotoSettingActivity) targetObject;
                AppUtils.checkConnection(photoPackPhotoSettingActivity);
                String url = "https://app100.photo-print.example//api/preview.class.asp?mode=photopack_information&book_type=UT&book_size=" + photoPackPhotoSettingActivity.product.bookSize + "&book_cover=" + photoPackPhotoSettingActivity.product.bookCover + "&book_content=" + photoPackPhotoSettingActivity.product.bookContent;
                if (photoPackPhotoSettingActivity.product.packType == 1) {
                    AppUtils.checkConnection(photoPackPhotoSettingActivity);
                    url = "https://app100.photo-print.example//api/preview.class.asp?mode=photopack_information&book_type=UZ&book_size=" + photoPackPhotoSettingActivity.product.bookSize + "&book_cover=" + photoPackPhotoSettingActivity.product.bookCover + "&book_content=" + photoPackPhotoSettingActivity.product.bookContent;
                }
                try {
                    // keeps the IOException handler below legal for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    this.input = AppUtils.httpGet(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 16: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            // Does no network work. It records the sticker project id on the activity and puts the
            // project's items in output and the first page's name in input, replacing the empty
            // lists the constructor set. StickerEditActivity.pages must hold at least one page.
            case 17: {
                StickerProject stickerProject = StickerEditActivity.project;
                ((StickerEditActivity) targetObject).projectId = stickerProject.id;
                this.output = stickerProject.items;
                this.input = ((StickerPage) StickerEditActivity.pages.get(0)).name;
                return null;
            }
            case 18: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            case 19:
                return loadLayoutGroups(objArr);
            // Copies each URL in output to the path at the same index in input. The loop runs over
            // input's size, so output needs at least as many entries. A failure on one file is
            // printed and the loop moves on to the next.
            case 20: {
                for (int i = 0; i < ((ArrayList) this.input).size(); i++) {
                    String sourceUrl = (String) ((ArrayList) this.output).get(i);
                    String targetPath = (String) ((ArrayList) this.input).get(i);
                    try {
                        URL url = new URL(sourceUrl);
                        File file = new File(targetPath);
                        InputStream inputStream = url.openConnection().getInputStream();
                        BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
                        com.bumptech.glide.d_2.r(50, "Buffer capacity");
                        // reads the whole response into a growing buffer
                        byte[] buffer = new byte[50];
                        // The stream is read one byte at a time into an array that grows when
                        // full. The buffer starts at 50 bytes; byte 51 makes newLength 51, so the
                        // array grows to max(100, 51) = 100, and byte 101 grows it to 200. Only
                        // the first length bytes are copied out and written.
                        int length = 0;
                        while (true) {
                            int read = bufferedStream.read();
                            if (read == -1) {
                                break;
                            }
                            byte value = (byte) read;
                            int newLength = length + 1;
                            if (newLength > buffer.length) {
                                byte[] grown = new byte[Math.max(buffer.length << 1, newLength)];
                                System.arraycopy(buffer, 0, grown, 0, length);
                                buffer = grown;
                            }
                            buffer[length] = value;
                            length = newLength;
                        }
                        // The output file is opened only after the whole response has been read,
                        // so a failed read creates no file. An empty response still creates an
                        // empty file.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        byte[] bytes = new byte[length];
                        if (length > 0) {
                            System.arraycopy(buffer, 0, bytes, 0, length);
                        }
                        fileOutputStream.write(bytes);
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            case 21: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
            // Prepares a big print. It fetches the first design's background, layout and icon
            // files when missing. It then fills a new BigPrintBuilder on the activity from the
            // paper, size and material choices and builds the BigPrintItem into
            // BigPrintSelectImageActivity.item. Finally it fetches the item's background and the
            // frame image. bookInfo.designs must hold at least one design.
            case 22: {
                String backgroundDir = AppConstants.bigprintBackgroundDir;
                ImageUtil.ensureDir(backgroundDir);
                BookInfo bookInfo = (BookInfo) this.input;
                String backgroundFile = ((DesignResult) bookInfo.designs.get(0)).backgroundFile;
                boolean exists = new File(PathUtil.join(backgroundDir, backgroundFile)).exists();
                BigPrintOptionActivity bigPrintOptionActivity = (BigPrintOptionActivity) targetObject;
                if (!exists) {
                    AppUtils.checkConnection(bigPrintOptionActivity);
                    FileDownloader.save(backgroundDir, backgroundFile, "https://app100.photo-print.example//download/bigprint_s2/background/" + backgroundFile);
                }
                String layoutDir = AppConstants.bigprintLayoutDir;
                ImageUtil.ensureDir(layoutDir);
                String layoutFile = ((DesignResult) bookInfo.designs.get(0)).layoutFile;
                if (!new File(PathUtil.join(layoutDir, layoutFile)).exists()) {
                    AppUtils.checkConnection(bigPrintOptionActivity);
                    FileDownloader.save(layoutDir, layoutFile, "https://app100.photo-print.example//download/bigprint_s2/layout/" + layoutFile);
                }
                String iconDir = AppConstants.bigprintIconDir;
                ImageUtil.ensureDir(iconDir);
                String iconFile = ((DesignResult) bookInfo.designs.get(0)).iconFile;
                if (!new File(PathUtil.join(iconDir, iconFile)).exists()) {
                    AppUtils.checkConnection(bigPrintOptionActivity);
                    FileDownloader.save(iconDir, iconFile, "https://app100.photo-print.example//download/bigprint_s2/icon/" + iconFile);
                }
                (bigPrintOptionActivity.builder = new BigPrintBuilder()).id = (int) System.currentTimeMillis();
                // The builder's id, set just above, is the current time in milliseconds cast to
                // int. The cast keeps only the low 32 bits, so the id can be negative and repeats
                // about every 49.7 days.
                BigPrintBuilder builder = bigPrintOptionActivity.builder;
                builder.paperCode = bigPrintOptionActivity.paper.code;
                String sizeName = bigPrintOptionActivity.size.name;
                int sizeIndex;
                // Size names map A2 to 1 and A3 to 2; every other name gets 0.
                switch (sizeName) {
                    case "A2":
                        sizeIndex = 1;
                        break;
                    case "A3":
                        sizeIndex = 2;
                        break;
                    default:
                        sizeIndex = 0;
                        break;
                }
                builder.sizeIndex = sizeIndex;
                builder.material = bigPrintOptionActivity.material;
                builder.pageIndex = 0;
                builder.layoutFile = ((DesignResult) bookInfo.designs.get(0)).layoutFile;
                builder.backgroundFile = ((DesignResult) bookInfo.designs.get(0)).backgroundFile;
                builder.iconFile = ((DesignResult) bookInfo.designs.get(0)).iconFile;
                builder.title = bookInfo.title;
                String frameSizeName = bigPrintOptionActivity.size.name;
                int material = bigPrintOptionActivity.material;
                String materialKind;
                // Materials 10 to 18 count as canvas and all others as paper. The same mapping is
                // repeated below for the frame file name.
                switch (material) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        materialKind = "canvas";
                        break;
                    default:
                        materialKind = "paper";
                        break;
                }
                builder.frameName = FrameNames.frameName(bigPrintOptionActivity, frameSizeName, materialKind, bigPrintOptionActivity.paper.code, material);
                builder.bookInfo = bookInfo;
                BigPrintItem bigPrintItem = builder.build();
                BigPrintSelectImageActivity.item = bigPrintItem;
                String itemBackground;
                // Without a design, the background name is null and is passed on unchanged to the
                // path check and the download.
                if (bigPrintItem.design != null) {
                    itemBackground = bigPrintItem.backgroundFile;
                } else {
                    itemBackground = null;
                }
                if (!new File(PathUtil.join(backgroundDir, itemBackground)).exists()) {
                    AppUtils.checkConnection(bigPrintOptionActivity);
                    FileDownloader.save(backgroundDir, itemBackground, "https://app100.photo-print.example//download/bigprint_s2/background/" + itemBackground);
                }
                String frameDir = AppConstants.bigprintFrameDir;
                ImageUtil.ensureDir(frameDir);
                String frameSizeName2 = bigPrintOptionActivity.size.name;
                int frameMaterial = bigPrintOptionActivity.material;
                String frameKind;
                switch (frameMaterial) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        frameKind = "canvas";
                        break;
                    default:
                        frameKind = "paper";
                        break;
                }
                // The frame file name comes from FrameNames for the same size, kind, paper code
                // and material. It is fetched into bigprintFrameDir when missing.
                String frameFile = FrameNames.frameFile(bigPrintOptionActivity, frameSizeName2, frameKind, bigPrintOptionActivity.paper.code, frameMaterial);
                if (!new File(PathUtil.join(frameDir, frameFile)).exists()) {
                    AppUtils.checkConnection(bigPrintOptionActivity);
                    FileDownloader.save(frameDir, frameFile, "https://app100.photo-print.example//download/bigprint_s2/frame/" + frameFile);
                }
                return null;
            }
            // Any mode below 0 or above 22 is a plain download, as in mode 1. Its onPreExecute and
            // onPostExecute branches treat target as a BigPrintSelectImageActivity.
            default: {
                String localPath = (String) this.input;
                if (!new File(localPath).exists()) {
                    AppUtils.download((String) this.output, localPath);
                }
                return null;
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground. Each branch ends its mode's indicator, either by
     * dismissing the LoadingDialog in output or by hiding the progress view that onPreExecute
     * showed. It then applies the results to the target screen. The calls to super reach
     * AsyncTask's empty default.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            // Font branch. After the dialog is dismissed and the margin size is zeroed, the
            // setting is passed to saveFont on a fresh ProgressTask, bracketed by open and close.
            // It then replaces matching entries in fonts, is added to downloadedFonts and becomes
            // the selected font; applyFont runs only if the task was not cancelled.
            case 0: {
                ((LoadingDialog) this.output).dismiss();
                ((ReaderSettings) this.input).marginSize = 0;
                InputTextActivity2 inputTextActivity2 = (InputTextActivity2) this.target;
                ProgressTask progressTask = new ProgressTask((Object) inputTextActivity2, 2);
                progressTask.open();
                progressTask.saveFont((ReaderSettings) this.input);
                progressTask.close();
                // Entries are matched by fontSize, not by language: if fonts holds two entries
                // with fontSize 14 and the new setting has 14, both are replaced. Removing and
                // then adding at the same index keeps the list size, so the loop's indexes stay
                // valid.
                for (int i = 0; i < inputTextActivity2.fonts.size(); i++) {
                    ArrayList fonts = inputTextActivity2.fonts;
                    if (((ReaderSettings) fonts.get(i)).fontSize == ((ReaderSettings) this.input).fontSize) {
                        fonts.remove(i);
                        fonts.add(i, (ReaderSettings) this.input);
                    }
                }
                inputTextActivity2.downloadedFonts.add((ReaderSettings) this.input);
                inputTextActivity2.selectedFont = (ReaderSettings) this.input;
                if (!isCancelled()) {
                    inputTextActivity2.applyFont();
                }
                return;
            }
            // Select-image screens end loading in the same way. The branch refreshes the list,
            // hides main_progress and removes message 0, which onPreExecute sent to
            // progressHandler. It then sets loadDone and posts a UiAction. Modes 4, 8 and 18
            // follow this shape, each with its own activity and UiAction.
            case 1: {
                super.onPostExecute((Void) obj);
                Vector selectedImages = CalendarS8_SelectImageActivity.selectedImages;
                CalendarS8_SelectImageActivity calendarS8_SelectImageActivity = (CalendarS8_SelectImageActivity) this.target;
                calendarS8_SelectImageActivity.refreshList();
                if (calendarS8_SelectImageActivity.findViewById(R.id.main_progress) != null) {
                    calendarS8_SelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                calendarS8_SelectImageActivity.progressHandler.removeMessages(0);
                calendarS8_SelectImageActivity.loadDone = true;
                calendarS8_SelectImageActivity.runOnUiThread(new UiAction(26));
                return;
            }
            // The calendar rebuild leaves its results in the static page lists, so this branch
            // only closes the loading dialog and the settings dialog.
            case 2: {
                ((LoadingDialog) this.output).dismiss();
                ((CalendarSettingDialog) this.target).dismiss();
                return;
            }
            // Like mode 0, except that a setting whose language is "arial" is neither put back
            // into fonts nor added to downloadedFonts. Matching entries are removed either way,
            // and the setting still becomes the selected font.
            case 3: {
                ((LoadingDialog) this.output).dismiss();
                ((ReaderSettings) this.input).marginSize = 0;
                InputTextActivity1 inputTextActivity1 = (InputTextActivity1) this.target;
                ProgressTask progressTask = new ProgressTask((Object) inputTextActivity1, 2);
                progressTask.open();
                progressTask.saveFont((ReaderSettings) this.input);
                progressTask.close();
                for (int i = 0; i < inputTextActivity1.fonts.size(); i++) {
                    ArrayList fonts = inputTextActivity1.fonts;
                    if (((ReaderSettings) fonts.get(i)).fontSize == ((ReaderSettings) this.input).fontSize) {
                        fonts.remove(i);
                        if (!((ReaderSettings) this.input).language.equals("arial")) {
                            fonts.add(i, (ReaderSettings) this.input);
                        }
                    }
                }
                if (!((ReaderSettings) this.input).language.equals("arial")) {
                    inputTextActivity1.downloadedFonts.add((ReaderSettings) this.input);
                }
                inputTextActivity1.selectedFont = (ReaderSettings) this.input;
                if (!isCancelled()) {
                    inputTextActivity1.applyFont();
                }
                return;
            }
            case 4: {
                super.onPostExecute((Void) obj);
                EditState editState = IxriTraSelectImageActivity.editState;
                IxriTraSelectImageActivity ixriTraSelectImageActivity = (IxriTraSelectImageActivity) this.target;
                ixriTraSelectImageActivity.refreshList();
                if (ixriTraSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    ixriTraSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                ixriTraSelectImageActivity.progressHandler.removeMessages(0);
                ixriTraSelectImageActivity.loadDone = true;
                ixriTraSelectImageActivity.runOnUiThread(new UiAction(27));
                return;
            }
            // Closes the loading dialog only while it is showing, ignores an
            // IllegalArgumentException from dismiss, and clears output. Then the edit screen's
            // static setting is taken over and the design in input is returned as the activity
            // result. For binding type H, the spine text is written into the first page's spine
            // text box before the screen finishes.
            case 5: {
                super.onPostExecute((Void) obj);
                Dialog loadingDialog = (LoadingDialog) this.output;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        ((LoadingDialog) this.output).dismiss();
                        this.output = null;
                    } catch (IllegalArgumentException unused) {
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("SizeChange", true);
                IxriTraEditActivity.setting = IxriTraSettingActivity.setting;
                intent.putExtra("Item", (DesignResult) this.input);
                IxriTraSettingActivity ixriTraSettingActivity = (IxriTraSettingActivity) this.target;
                // The calling screen applies the size change.
                ixriTraSettingActivity.setResult(Activity.RESULT_OK, intent);
                // The search stops at the first item keyed "book_textbox_seneca". If none matches,
                // spineIndex keeps its previous value, and that index is used below.
                for (int i = 0; i < ((IxriTraSession) IxriTraEditActivity.pages.get(0)).items.size(); i++) {
                    if (((IxriTraTextItem) ((IxriTraSession) IxriTraEditActivity.pages.get(0)).items.get(i)).key.equals("book_textbox_seneca")) {
                        ixriTraSettingActivity.spineIndex = i;
                        break;
                    }
                }
                // Only binding type "H" gets the spine text written back; other types leave the
                // text box as it is.
                if (ImageUtil.bindingType(ixriTraSettingActivity.bookCode).equals("H")) {
                    ((IxriTraTextItem) ((IxriTraSession) IxriTraEditActivity.pages.get(0)).items.get(ixriTraSettingActivity.spineIndex)).value = ixriTraSettingActivity.spineText;
                }
                ixriTraSettingActivity.finish();
                return;
            }
            // The photo frame select screen ends loading like finishSelectImage, with refreshList
            // only when more than one image is selected.
            case 6: {
                super.onPostExecute((Void) obj);
                PhotoFrameSelectImageActivity photoFrameSelectImageActivity = (PhotoFrameSelectImageActivity) this.target;
                if (photoFrameSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    photoFrameSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                photoFrameSelectImageActivity.progressHandler.removeMessages(0);
                if (photoFrameSelectImageActivity.selectedCount > 1) {
                    photoFrameSelectImageActivity.refreshList();
                }
                photoFrameSelectImageActivity.loadDone = true;
                return;
            }
            // Output design detail. On a "success" response it fills the name, struck-through
            // price, discount price, size, count, print and make-day views, plus the delivery view
            // (price followed by method in parentheses). It then loads up to four product images.
            // product_img_0 goes to preview page 1, so the view numbers run one ahead of the keys.
            case 7: {
                if (!((String) this.input).equals("")) {
                    try {
                        JSONObject jSONObject = new JSONObject((String) this.input);
                        if (jSONObject.getString("result").equals("success")) {
                            try {
                                OutputDesignDetailViewActivity outputDesignDetailViewActivity = (OutputDesignDetailViewActivity) this.target;
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_product_name)).setText(jSONObject.getString("product_name"));
                                TextView textView = (TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_product_price);
                                textView.setText(jSONObject.getString("product_price"));
                                textView.setPaintFlags(textView.getPaintFlags() | 16);
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_product_discount_price)).setText("→" + jSONObject.getString("product_discount_price"));
                                String string = jSONObject.getString("book_size");
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_book_size)).setText(string);
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_book_count)).setText(jSONObject.getString("product_count"));
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_book_print)).setText(jSONObject.getString("product_print"));
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_make_day)).setText(jSONObject.getString("product_make_day"));
                                ((TextView) outputDesignDetailViewActivity.findViewById(R.id.detail_delivery)).setText(jSONObject.getString("delivery_price") + "(" + jSONObject.getString("delivery_method") + ")");
                                // Missing images 0 to 2 set their view to GONE; a missing image 3
                                // only sets its view to INVISIBLE, so it keeps its space.
                                if (jSONObject.has("product_img_0")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_0"));
                                    request.transform(outputDesignDetailViewActivity.transformation);
                                    request.into((ImageView) outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1), null);
                                } else {
                                    outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_1")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_1"));
                                    request.transform(outputDesignDetailViewActivity.transformation);
                                    request.into((ImageView) outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2), null);
                                } else {
                                    outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_2")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_2"));
                                    request.transform(outputDesignDetailViewActivity.transformation);
                                    request.into((ImageView) outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3), null);
                                } else {
                                    outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_3")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_3"));
                                    request.transform(outputDesignDetailViewActivity.transformation);
                                    request.into((ImageView) outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4), null);
                                } else {
                                    outputDesignDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4).setVisibility(View.INVISIBLE);
                                }
                                ((LoadingDialog) this.output).dismiss();
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((LoadingDialog) this.output).dismiss();
                                return;
                            }
                        }
                        // Reached only when the result is not "success": the branch shows a short
                        // message, dismisses the dialog and finishes the screen.
                        Toast.makeText((OutputDesignDetailViewActivity) this.target, " 상품정보가 등록되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                        ((LoadingDialog) this.output).dismiss();
                        ((OutputDesignDetailViewActivity) this.target).finish();
                        ((LoadingDialog) this.output).dismiss();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LoadingDialog) this.output).dismiss();
                        return;
                    }
                }
                return;
            }
            case 8: {
                super.onPostExecute((Void) obj);
                Vector selectedImages = OutputSelectDuplicationImageActivity.selectedImages;
                OutputSelectDuplicationImageActivity outputSelectDuplicationImageActivity = (OutputSelectDuplicationImageActivity) this.target;
                outputSelectDuplicationImageActivity.refreshList();
                if (outputSelectDuplicationImageActivity.findViewById(R.id.main_progress) != null) {
                    outputSelectDuplicationImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                outputSelectDuplicationImageActivity.progressHandler.removeMessages(0);
                outputSelectDuplicationImageActivity.loadDone = true;
                outputSelectDuplicationImageActivity.runOnUiThread(new UiAction(28));
                return;
            }
            // Unlike modes 0, 3 and 10, this keeps the font's margin size and updates no font
            // list; it only saves the font and selects it.
            case 9: {
                ((LoadingDialog) this.output).dismiss();
                InputTextActivity inputTextActivity = (InputTextActivity) this.target;
                ProgressTask progressTask = new ProgressTask((Object) inputTextActivity, 2);
                progressTask.open();
                progressTask.saveFont((ReaderSettings) this.input);
                progressTask.close();
                inputTextActivity.selectedFont = (ReaderSettings) this.input;
                if (!isCancelled()) {
                    inputTextActivity.applyFont();
                }
                return;
            }
            // Same as mode 0 for the ixritra text screen, but it works on the screen's pending and
            // items lists and applies the font through applyTypeface.
            case 10: {
                ((LoadingDialog) this.output).dismiss();
                ((ReaderSettings) this.input).marginSize = 0;
                fenralix.app.ixritra.InputTextActivity1 ixritraInputTextActivity = (fenralix.app.ixritra.InputTextActivity1) this.target;
                ProgressTask progressTask = new ProgressTask((Object) ixritraInputTextActivity, 2);
                progressTask.open();
                progressTask.saveFont((ReaderSettings) this.input);
                progressTask.close();
                for (int i = 0; i < ixritraInputTextActivity.pending.size(); i++) {
                    ArrayList pending = ixritraInputTextActivity.pending;
                    if (((ReaderSettings) pending.get(i)).fontSize == ((ReaderSettings) this.input).fontSize) {
                        pending.remove(i);
                        pending.add(i, (ReaderSettings) this.input);
                    }
                }
                ixritraInputTextActivity.items.add((ReaderSettings) this.input);
                ixritraInputTextActivity.fontInfo = (ReaderSettings) this.input;
                if (!isCancelled()) {
                    ixritraInputTextActivity.applyTypeface();
                }
                return;
            }
            // Saves the font and selects it with margin size 0. Unless the task was cancelled, it
            // shows the font's theme text in fontText.
            case 11: {
                ((LoadingDialog) this.output).dismiss();
                fenralix.app.ixritra.IxriTraSettingActivity ixritraSettingActivity = (fenralix.app.ixritra.IxriTraSettingActivity) this.target;
                ProgressTask progressTask = new ProgressTask((Object) ixritraSettingActivity, 2);
                progressTask.open();
                progressTask.saveFont((ReaderSettings) this.input);
                progressTask.close();
                (ixritraSettingActivity.selectedFont = (ReaderSettings) this.input).marginSize = 0;
                if (!isCancelled()) {
                    ixritraSettingActivity.fontText.setText(ixritraSettingActivity.selectedFont.theme);
                }
                return;
            }
            // Photo frame detail, following the same flow as mode 7 with more fields. photo_size
            // values separated by "^" are shown separated by commas: "10x15^13x18" becomes "10x15,
            // 13x18".
            case 12: {
                if (!((String) this.input).equals("")) {
                    try {
                        JSONObject jSONObject = new JSONObject((String) this.input);
                        if (jSONObject.getString("result").equals("success")) {
                            try {
                                PhotoFrameDetailViewActivity photoFrameDetailViewActivity = (PhotoFrameDetailViewActivity) this.target;
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_product_name)).setText(jSONObject.getString("product_name"));
                                TextView textView = (TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_product_price);
                                textView.setText(jSONObject.getString("product_price"));
                                textView.setPaintFlags(textView.getPaintFlags() | 16);
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_product_discount_price)).setText("→" + jSONObject.getString("product_discount_price"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_book_size)).setText(jSONObject.getString("product_size"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_photo_size)).setText(jSONObject.getString("photo_size").replace("^", ", "));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_product_color)).setText(jSONObject.getString("product_color"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_book_print)).setText(jSONObject.getString("product_quality"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_front_view)).setText(jSONObject.getString("product_front_view"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_back_view)).setText(jSONObject.getString("product_back_view"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_make_day)).setText(jSONObject.getString("product_make_day"));
                                ((TextView) photoFrameDetailViewActivity.findViewById(R.id.detail_delivery)).setText(jSONObject.getString("delivery_price"));
                                // Six images are handled. Missing images 0 to 2 set their view to
                                // GONE, and the rest use INVISIBLE so their space stays.
                                if (jSONObject.has("product_img_0")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_0"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_1).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_1")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_1"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_2).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_2")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_2"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_3).setVisibility(View.GONE);
                                }
                                if (jSONObject.has("product_img_3")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_3"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_4).setVisibility(View.INVISIBLE);
                                }
                                if (jSONObject.has("product_img_4")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_4"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_5), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_5).setVisibility(View.INVISIBLE);
                                }
                                if (jSONObject.has("product_img_5")) {
                                    ImageRequest request = ImageLoader.getInstance().load(jSONObject.getString("product_img_5"));
                                    request.transform(photoFrameDetailViewActivity.transformation);
                                    request.into((ImageView) photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_6), null);
                                } else {
                                    photoFrameDetailViewActivity.findViewById(R.id.photo_detail_preview_page_6).setVisibility(View.INVISIBLE);
                                }
                                ((LoadingDialog) this.output).dismiss();
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((LoadingDialog) this.output).dismiss();
                                return;
                            }
                        }
                        Toast.makeText((PhotoFrameDetailViewActivity) this.target, "포토액자 상품정보가 등록되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
                        ((LoadingDialog) this.output).dismiss();
                        ((PhotoFrameDetailViewActivity) this.target).finish();
                        ((LoadingDialog) this.output).dismiss();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LoadingDialog) this.output).dismiss();
                        return;
                    }
                }
                return;
            }
            // Ends the image lookup for PhotoFrameSelectActivity. If no image was found, the
            // screen shows a message and closes. Otherwise it builds an ImageFile2 from the item's
            // size and its file under frameImageDir, with type from getRotation. An initialized
            // screen resets its cached bitmaps and frame view; on a first load setupFrame runs
            // instead.
            case 13: {
                Dialog loadingDialog = (LoadingDialog) this.output;
                // The dialog is dismissed only when it exists and is showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    ((LoadingDialog) this.output).dismiss();
                }
                ImageItem imageItem = (ImageItem) this.input;
                PhotoFrameSelectActivity photoFrameSelectActivity = (PhotoFrameSelectActivity) this.target;
                if (imageItem == null) {
                    Toast.makeText(photoFrameSelectActivity, "액자에 사용할 이미지 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                    photoFrameSelectActivity.finish();
                    return;
                }
                photoFrameSelectActivity.imageFile = new ImageFile2();
                photoFrameSelectActivity.imageFile.width = imageItem.width;
                photoFrameSelectActivity.imageFile.height = imageItem.height;
                photoFrameSelectActivity.imageFile.filePath = AppConstants.frameImageDir + ((ImageItem) this.input).fileName;
                ImageFile2 imageFile2 = photoFrameSelectActivity.imageFile;
                imageFile2.type = AppUtils.getRotation(imageFile2.filePath);
                if (photoFrameSelectActivity.initialized) {
                    Vector bitmaps = photoFrameSelectActivity.bitmaps;
                    if (bitmaps.size() > 0) {
                        Iterator it = bitmaps.iterator();
                        while (it.hasNext()) {
                            Bitmap bitmap = (Bitmap) it.next();
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                        // Bitmaps are recycled before the list is cleared so their pixel memory is
                        // released at once. The null placeholders keep one slot per frame, so the
                        // list indexes still line up with PhotoFrameSelectActivity.frames.
                        bitmaps.clear();
                    }
                    for (int i = 0; i < PhotoFrameSelectActivity.frames.size(); i++) {
                        bitmaps.add(null);
                    }
                    photoFrameSelectActivity.frameView.resetImageFile(photoFrameSelectActivity.imageFile);
                    return;
                }
                photoFrameSelectActivity.setupFrame();
                return;
            }
            case 14:
                applyProductDetail(obj);
                return;
            case 15:
                applyPhotoSettingDetail(obj);
                return;
            // Photo pack select screen: refreshes the list, hides main_progress and posts a
            // PhotoPackUiRunnable built with this task. Unlike the other select screens it touches
            // neither progressHandler nor loadDone, matching its onPreExecute, which only shows
            // the progress view.
            case 16: {
                super.onPostExecute((Void) obj);
                int maxCount = PhotoPackSelectImageActivity.maxCount;
                PhotoPackSelectImageActivity photoPackSelectImageActivity = (PhotoPackSelectImageActivity) this.target;
                photoPackSelectImageActivity.refreshList();
                if (photoPackSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    photoPackSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                photoPackSelectImageActivity.runOnUiThread(new PhotoPackUiRunnable(this, 1));
                return;
            }
            // Unless the task was cancelled, opens the sticker source dialog. It first dismisses
            // the WaitDialog that onPreExecute showed, then sets the dialog to the "svr" source
            // with the project and the static sticker list. Its window is placed like the one in
            // showOptionDialog: full screen width, with y equal to the screen height minus 310 dp.
            case 17: {
                if (!isCancelled()) {
                    StickerProject stickerProject = StickerEditActivity.project;
                    StickerEditActivity stickerEditActivity = (StickerEditActivity) this.target;
                    WaitDialog waitDialog = stickerEditActivity.waitDialog;
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    StickerSourceDialog stickerSourceDialog = new StickerSourceDialog(stickerEditActivity);
                    stickerSourceDialog.editing = false;
                    stickerSourceDialog.source = "svr";
                    new ArrayList();
                    stickerSourceDialog.stickers = new ArrayList();
                    stickerSourceDialog.project = StickerEditActivity.project;
                    stickerSourceDialog.editing = false;
                    stickerSourceDialog.stickers = StickerEditActivity.stickers;
                    stickerSourceDialog.setOnDismissListener(new DismissListener(this, 14));
                    stickerSourceDialog.show();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(stickerSourceDialog.getWindow().getAttributes());
                    layoutParams.x = 0;
                    layoutParams.y = AppUtils.getScreenHeight(stickerEditActivity) - ImageUtil.dpToPx(stickerEditActivity, 310.0f);
                    layoutParams.width = AppUtils.getScreenWidth(stickerEditActivity);
                    stickerSourceDialog.getWindow().setAttributes(layoutParams);
                }
                return;
            }
            case 18: {
                super.onPostExecute((Void) obj);
                StickerProject stickerProject = StickerSelectImageActivity.project;
                StickerSelectImageActivity stickerSelectImageActivity = (StickerSelectImageActivity) this.target;
                stickerSelectImageActivity.refreshList();
                if (stickerSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    stickerSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                stickerSelectImageActivity.progressHandler.removeMessages(0);
                stickerSelectImageActivity.loadDone = true;
                stickerSelectImageActivity.runOnUiThread(new UiAction(29));
                return;
            }
            case 19:
                showOptionDialog(obj);
                return;
            case 20:
                openEditActivity(obj);
                return;
            case 21:
                finishSelectImage(obj);
                return;
            case 22:
                openBigPrintSelect(obj);
                return;
            // Default select screen, BigPrintSelectImageActivity. It takes the same steps as
            // finishSelectImage, with refreshList only when more than one image is selected.
            default: {
                super.onPostExecute((Void) obj);
                BigPrintSelectImageActivity bigPrintSelectImageActivity = (BigPrintSelectImageActivity) this.target;
                if (bigPrintSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    bigPrintSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.GONE);
                }
                bigPrintSelectImageActivity.progressHandler.removeMessages(0);
                if (bigPrintSelectImageActivity.selectedCount > 1) {
                    bigPrintSelectImageActivity.refreshList();
                }
                bigPrintSelectImageActivity.loadDone = true;
                return;
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground and starts each mode's indicator. Dialog modes
     * create a LoadingDialog and store it in output, where onPostExecute finds it; modes 0, 3, 5,
     * 9, 10, 11 and 22 also make it non-cancelable. Select-image modes show main_progress, send
     * message 0 to the screen's progressHandler and clear loadDone.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        Object obj = this.target;
        switch (this.mode) {
            case 0: {
                LoadingDialog loadingDialog = new LoadingDialog((InputTextActivity2) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 1: {
                CalendarS8_SelectImageActivity calendarS8_SelectImageActivity = (CalendarS8_SelectImageActivity) obj;
                if (calendarS8_SelectImageActivity.findViewById(R.id.main_progress) != null) {
                    calendarS8_SelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                calendarS8_SelectImageActivity.progressHandler.sendEmptyMessage(0);
                calendarS8_SelectImageActivity.loadDone = false;
                return;
            }
            // Besides showing the dialog, builds the detector that doInBackground reads from
            // input, replacing whatever the task was constructed with in input.
            case 2: {
                CalendarSettingDialog settingDialog = (CalendarSettingDialog) obj;
                LoadingDialog loadingDialog = new LoadingDialog(settingDialog.getContext());
                this.output = loadingDialog;
                loadingDialog.show();
                DetectorBuilder detectorBuilder = new DetectorBuilder(settingDialog.getContext());
                detectorBuilder.trackingEnabled = false;
                detectorBuilder.setLandmarkType(0);
                detectorBuilder.setClassificationType(1);
                this.input = detectorBuilder.build();
                return;
            }
            case 3: {
                LoadingDialog loadingDialog = new LoadingDialog((InputTextActivity1) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 4: {
                IxriTraSelectImageActivity ixriTraSelectImageActivity = (IxriTraSelectImageActivity) obj;
                if (ixriTraSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    ixriTraSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                ixriTraSelectImageActivity.progressHandler.sendEmptyMessage(0);
                ixriTraSelectImageActivity.loadDone = false;
                return;
            }
            // Any dialog already in output is dismissed before a new one takes its place. The
            // IxriTraSettingActivity constructor sets output to null, so nothing is dismissed for
            // tasks built that way.
            case 5: {
                super.onPreExecute();
                if (((LoadingDialog) this.output) != null) {
                    ((LoadingDialog) this.output).dismiss();
                }
                LoadingDialog loadingDialog = new LoadingDialog((IxriTraSettingActivity) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 6: {
                PhotoFrameSelectImageActivity photoFrameSelectImageActivity = (PhotoFrameSelectImageActivity) obj;
                if (photoFrameSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    photoFrameSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                photoFrameSelectImageActivity.progressHandler.sendEmptyMessage(0);
                photoFrameSelectImageActivity.loadDone = false;
                return;
            }
            case 7: {
                LoadingDialog loadingDialog = new LoadingDialog((OutputDesignDetailViewActivity) obj);
                this.output = loadingDialog;
                loadingDialog.show();
                return;
            }
            case 8: {
                OutputSelectDuplicationImageActivity outputSelectDuplicationImageActivity = (OutputSelectDuplicationImageActivity) obj;
                if (outputSelectDuplicationImageActivity.findViewById(R.id.main_progress) != null) {
                    outputSelectDuplicationImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                outputSelectDuplicationImageActivity.progressHandler.sendEmptyMessage(0);
                outputSelectDuplicationImageActivity.loadDone = false;
                return;
            }
            case 9: {
                LoadingDialog loadingDialog = new LoadingDialog((InputTextActivity) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 10: {
                LoadingDialog loadingDialog = new LoadingDialog((fenralix.app.ixritra.InputTextActivity1) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 11: {
                LoadingDialog loadingDialog = new LoadingDialog((fenralix.app.ixritra.IxriTraSettingActivity) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            case 12: {
                LoadingDialog loadingDialog = new LoadingDialog((PhotoFrameDetailViewActivity) obj);
                this.output = loadingDialog;
                loadingDialog.show();
                return;
            }
            case 13: {
                LoadingDialog loadingDialog = new LoadingDialog((PhotoFrameSelectActivity) obj);
                this.output = loadingDialog;
                loadingDialog.show();
                return;
            }
            case 14: {
                LoadingDialog loadingDialog = new LoadingDialog((PhotoPackDetailViewActivity) obj);
                this.output = loadingDialog;
                loadingDialog.show();
                return;
            }
            case 15: {
                LoadingDialog loadingDialog = new LoadingDialog((PhotoPackPhotoSettingActivity) obj);
                this.output = loadingDialog;
                loadingDialog.show();
                return;
            }
            // Only the progress view is shown. Mode 16 neither sends message 0 nor clears
            // loadDone, and its onPostExecute does not undo either.
            case 16: {
                PhotoPackSelectImageActivity photoPackSelectImageActivity = (PhotoPackSelectImageActivity) obj;
                if (photoPackSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    photoPackSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                return;
            }
            // Shows the activity's WaitDialog if it has one; the mode 17 branch of onPostExecute
            // dismisses it.
            case 17: {
                StickerProject stickerProject = StickerEditActivity.project;
                Dialog dialog = ((StickerEditActivity) obj).waitDialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 18: {
                StickerSelectImageActivity stickerSelectImageActivity = (StickerSelectImageActivity) obj;
                if (stickerSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    stickerSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                stickerSelectImageActivity.progressHandler.sendEmptyMessage(0);
                stickerSelectImageActivity.loadDone = false;
                return;
            }
            // Shows the AluminumEditActivity WaitDialog, which showOptionDialog dismisses once the
            // work is done.
            case 19: {
                AluminumState aluminumState = AluminumEditActivity.state;
                WaitDialog waitDialog = ((AluminumEditActivity) obj).progressDialog;
                if (waitDialog != null) {
                    waitDialog.show();
                }
                return;
            }
            // Shows aluminum_progress, which openEditActivity hides after the copy loop.
            case 20: {
                super.onPreExecute();
                AluminumSelectImageActivity aluminumSelectImageActivity = (AluminumSelectImageActivity) obj;
                if (aluminumSelectImageActivity.findViewById(R.id.aluminum_progress) != null) {
                    aluminumSelectImageActivity.findViewById(R.id.aluminum_progress).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 21: {
                AluminumSelectImageActivity aluminumSelectImageActivity = (AluminumSelectImageActivity) obj;
                if (aluminumSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    aluminumSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                aluminumSelectImageActivity.progressHandler.sendEmptyMessage(0);
                aluminumSelectImageActivity.loadDone = false;
                return;
            }
            case 22: {
                LoadingDialog loadingDialog = new LoadingDialog((BigPrintOptionActivity) obj);
                this.output = loadingDialog;
                loadingDialog.setCancelable(false);
                ((LoadingDialog) this.output).show();
                return;
            }
            // Default mode: prepares BigPrintSelectImageActivity like the other select screens,
            // showing main_progress, sending message 0 and clearing loadDone.
            default: {
                BigPrintSelectImageActivity bigPrintSelectImageActivity = (BigPrintSelectImageActivity) obj;
                if (bigPrintSelectImageActivity.findViewById(R.id.main_progress) != null) {
                    bigPrintSelectImageActivity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
                }
                bigPrintSelectImageActivity.progressHandler.sendEmptyMessage(0);
                bigPrintSelectImageActivity.loadDone = false;
                return;
            }
        }
    }

    /**
     * Progress values are ignored for the font modes 0, 3, 9, 10 and 11. Every other mode hands
     * them to AsyncTask's default, which does nothing.
     */
    @Override // android.os.AsyncTask
    public void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 0:
            case 3:
            case 9:
            case 10:
            case 11:
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }

    /**
     * Sets input to the empty string. Fetch modes whose request fails then still hold a String in
     * onPostExecute and skip the UI update, instead of calling equals on null.
     */
    public AsyncLoadTask(BaseActivity baseActivity, int i) {
        super();
        this.mode = i;
        this.target = baseActivity;
        this.input = "";
    }

    /**
     * input must be of the type the chosen mode casts it to, for example the ReaderSettings read
     * by the font modes.
     */
    public AsyncLoadTask(BaseActivity baseActivity, Serializable serializable, int i) {
        super();
        this.mode = i;
        this.target = baseActivity;
        this.input = serializable;
    }

    /**
     * Plain download set-up: output holds the source URL and input the local path. This is the
     * pair read by modes 1, 4, 6, 8, 16, 18 and 21 and by the default branch.
     */
    public AsyncLoadTask(PhotoPrintHostActivity photoPrintHostActivity, String sourceUrl, String localPath, int i) {
        super();
        this.mode = i;
        this.target = photoPrintHostActivity;
        this.output = sourceUrl;
        this.input = localPath;
    }

    /**
     * Mode 13 starts with no image and no dialog; onPreExecute adds the dialog and doInBackground
     * the image.
     */
    public AsyncLoadTask(PhotoFrameSelectActivity photoFrameSelectActivity) {
        super();
        this.mode = 13;
        this.target = photoFrameSelectActivity;
        this.output = null;
        this.input = null;
    }

    /**
     * Mode 17; doInBackground replaces the two empty lists with the first page's name and the
     * project's items.
     */
    public AsyncLoadTask(StickerEditActivity stickerEditActivity) {
        super();
        this.mode = 17;
        this.target = stickerEditActivity;
        this.input = new ArrayList();
        this.output = new ArrayList();
    }

    /**
     * Mode 5, with the chosen design in input; output stays null until onPreExecute creates the
     * dialog.
     */
    public AsyncLoadTask(IxriTraSettingActivity ixriTraSettingActivity, DesignResult designResult) {
        super();
        this.mode = 5;
        this.target = ixriTraSettingActivity;
        this.output = null;
        this.input = designResult;
    }

    /**
     * Mode 20. The loop in doInBackground pairs input's target paths with output's source URLs by
     * index, so both lists need matching entries before the task runs. If they are left empty,
     * nothing is copied.
     */
    public AsyncLoadTask(AluminumSelectImageActivity aluminumSelectImageActivity) {
        super();
        this.mode = 20;
        this.target = aluminumSelectImageActivity;
        this.input = new ArrayList();
        this.output = new ArrayList();
    }
}

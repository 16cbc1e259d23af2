/*
 * Shows the design ID photo update prompt and decides whether a newer layout or background set
 * exists. The static checkForUpdate downloads the two version files, reads each one's
 * update_version element and compares it with the version stored in preferences, so it can run
 * before any dialog is built. onCreate compares the UpdateInfo results against the same stored
 * versions, sets one needs-update flag per part and shows the combined download size of only the
 * flagged parts. The start and cancel buttons pass control to UpdateDialogClickListener, with this
 * dialog as their shared state.
 */
package fenralix.app.output.designid;

import fenralix.app.R;
import util.AppUtils;
import util.AppConstants;

import update.UpdateInfo;

import util.StringUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class DesignIdUpdateDialog
extends Dialog
{
  public UpdateInfo backgroundInfo;
  public boolean backgroundNeedsUpdate;
  /** Set by the download (ResourceDownloadTask) when every new design is here. */
  public boolean completed;
  public String backgroundVersion;
  public boolean flagB = false;
  public boolean flagF = false;
  public int progressMax;
  public final Context context;
  public int counter = 0;
  public boolean layoutNeedsUpdate;
  public UpdateInfo layoutInfo;
  public String layoutVersion;
  public ProgressBar progressBar;
  public final String updateMessage = "디자인증명사진 서비스를\n업데이트 합니다.";
  
  /**
   * Both update flags start false and both UpdateInfo objects start empty; onCreate replaces the
   * infos and sets the flags, so their values before onCreate runs carry no result.
   */
  public DesignIdUpdateDialog(Context context)
  {
    super(context);
    layoutNeedsUpdate = false;
    backgroundNeedsUpdate = false;
    new ArrayList();
    layoutInfo = new UpdateInfo();
    backgroundInfo = new UpdateInfo();
    this.context = context;
  }
  
  // Downloads the layout and background version files and reports whether either is newer than the stored version.
  public static Boolean checkForUpdate(Context context)
  {
    // An empty stored version means nothing has been saved yet and counts as version 0, so any
    // remote version above 0 is newer.
    String savedLayoutVersion = AppUtils.getPrefString(context, "DesignIdLayoutVersion");
    boolean noLayoutVersion = savedLayoutVersion.equals("");
    // Stays "0" when background.asp cannot be read or has no update_version element, so a failed
    // check reports no background update against a saved version of 0 or more.
    String remoteBackgroundVersion = "0";
    if (noLayoutVersion) {
      savedLayoutVersion = "0";
    }
    AppUtils.initPaths(context);
    String layoutPath = androidx.concurrent.futures.a_2.m(new StringBuilder(), AppConstants.downloadPath, "layout.asp");
    new ArrayList();
    int i = 0;
    InputStream backgroundStream = null;
    FileInputStream layoutStream = null;
    String remoteLayoutVersion;
    // Finding update_version breaks out of this block and skips the "0" assignment at its end; an
    // exception, or a file with no such element, reaches that assignment instead. The finally
    // clause closes the stream in both cases.
    layoutCheck:
    {
      try
      {
        new File(layoutPath);
        AppUtils.download("https://app.example//download/designid/layout.asp", layoutPath);
        layoutStream = new FileInputStream(layoutPath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        // Only direct children of the root element are scanned, and the first one named
        // update_version supplies the version; nested elements are not searched.
        Node documentElement = factory.newDocumentBuilder().parse(layoutStream).getDocumentElement();
        new ArrayList();
        NodeList childNodes = documentElement.getChildNodes();
        for (int j = 0; j < childNodes.getLength(); j++)
        {
          // Node type 1 is Node.ELEMENT_NODE, so text and comment children between elements are
          // skipped.
          if ((childNodes.item(j).getNodeType() == 1) && (childNodes.item(j).getNodeName().equals("update_version")))
          {
            remoteLayoutVersion = childNodes.item(j).getTextContent();
            break layoutCheck;
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (ParserConfigurationException e)
      {
        e.printStackTrace();
      }
      catch (SAXException e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (layoutStream != null) {
          try
          {
            layoutStream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
      remoteLayoutVersion = "0";
    }
    String savedBackgroundVersion = AppUtils.getPrefString(context, "DesignIdBackgroundVersion");
    if (savedBackgroundVersion.equals("")) {
      savedBackgroundVersion = "0";
    }
    AppUtils.initPaths(context);
    String backgroundPath = androidx.concurrent.futures.a_2.m(new StringBuilder(), AppConstants.downloadPath, "background.asp");
    new ArrayList();
    backgroundCheck:
    {
      try
      {
        new File(backgroundPath);
        AppUtils.download("https://app.example//download/designid/background.asp", backgroundPath);
        backgroundStream = new FileInputStream(backgroundPath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        Node documentElement = factory.newDocumentBuilder().parse(backgroundStream).getDocumentElement();
        new ArrayList();
        NodeList childNodes = documentElement.getChildNodes();
        // The loop reuses the method-level i, which is still 0 here, so this scan also starts at
        // the first child.
        for (; i < childNodes.getLength(); i++)
        {
          if ((childNodes.item(i).getNodeType() == 1) && (childNodes.item(i).getNodeName().equals("update_version")))
          {
            remoteBackgroundVersion = childNodes.item(i).getTextContent();
            break backgroundCheck;
          }
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (ParserConfigurationException e)
      {
        e.printStackTrace();
      }
      catch (SAXException e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (backgroundStream != null) {
          try
          {
            backgroundStream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    try
    {
      // Versions compare as integers, e.g. saved "3" against remote "5" gives 3 < 5 and TRUE. The
      // layout is checked first and returns at once; a non-numeric value throws
      // NumberFormatException, which lands in the empty catch and yields FALSE without reaching
      // the remaining comparison.
      if (Integer.parseInt(savedLayoutVersion) < Integer.parseInt(remoteLayoutVersion)) {
        return Boolean.TRUE;
      }
      if (Integer.parseInt(savedBackgroundVersion) < Integer.parseInt(remoteBackgroundVersion)) {
        return Boolean.TRUE;
      }
    }
    catch (Exception e) {}
    return Boolean.FALSE;
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.dialog_designid_update);
    Context dialogContext = context;
    layoutInfo = com.bumptech.glide.c_2.k(dialogContext);
    backgroundInfo = com.bumptech.glide.c_2.h(dialogContext);
    progressBar = ((ProgressBar)findViewById(R.id.update_progress));
    // Same empty-means-0 rule as checkForUpdate, so Integer.parseInt below gets a number when
    // nothing is stored.
    String savedVersion = AppUtils.getPrefString(dialogContext, "DesignIdLayoutVersion");
    if (savedVersion.equals("")) {
      savedVersion = "0";
    }
    layoutVersion = savedVersion;
    savedVersion = AppUtils.getPrefString(dialogContext, "DesignIdBackgroundVersion");
    if (savedVersion.equals("")) {
      savedVersion = "0";
    }
    backgroundVersion = savedVersion;
    // A part is flagged only when its remote version is strictly greater; equal versions leave the
    // flag false.
    if (layoutInfo.version > Integer.parseInt(layoutVersion)) {
      layoutNeedsUpdate = true;
    }
    if (backgroundInfo.version > Integer.parseInt(backgroundVersion)) {
      backgroundNeedsUpdate = true;
    }
    // Start and cancel use one listener class, told apart by the 0 and 1 passed along with this
    // dialog.
    findViewById(R.id.update_start).setOnClickListener(new UpdateDialogClickListener(this, 0));
    findViewById(R.id.update_cancel).setOnClickListener(new UpdateDialogClickListener(this, 1));
    DecimalFormat format = StringUtil.setTextAndFormat((TextView)findViewById(R.id.tvTitle), updateMessage, "#,###.#");
    TextView sizeView = (TextView)findViewById(R.id.update_size);
    // Only flagged parts add their size; e.g. layout 1.5 and background 2.0 with only the
    // background flagged total 2.0, and with neither flagged the total stays 0.0.
    double d = 0.0D;
    StringBuilder builder = new StringBuilder("다운로드 사이즈 - ");
    if (layoutNeedsUpdate) {
      d = 0.0D + layoutInfo.size;
    }
    if (backgroundNeedsUpdate) {
      d += backgroundInfo.size;
    }
    sizeView.setText(androidx.concurrent.futures.a_2.o(format, d, builder, "MB"));
    findViewById(R.id.img_new_mark).setVisibility(View.GONE);
  }
}

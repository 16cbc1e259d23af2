/*
 * Builds one of two kinds of object, chosen by the constructor. Built with a selection activity,
 * it forwards index changes to that activity. Built with a Context, it fetches an XML download
 * list from the server on the calling thread and fills a ListHolder with DownloadFile entries. The
 * owner field holds whichever object the constructor chose. onItemChanged casts owner back to the
 * activity, so it works only on instances made with the activity constructor.
 */
package fenralix.app.photopack;

import util.AppConstants;
import util.AppUtils;

import util.StringUtil;

import data.ListHolder;

import listener.OnIndexChangedListener;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import fenralix.app.dicabook.DownloadFile;

public final class DownloadListLoader implements OnIndexChangedListener
{
  public final Object owner;
  
  public DownloadListLoader(PhotoPackSelectImageActivity activity)
  {
    this.owner = activity;
  }
  
  public DownloadListLoader(Context context)
  {
    // The holder's list is cleared before parsing. A failed fetch or parse therefore leaves it
    // empty, or holding only the files read before the failure.
    this.owner = new ListHolder(1);
    String url = StringUtil.getServerUrl(context, "https://service.example/") + AppConstants.apiPath + "download.asp";
    InputStream inputStream = null;
    try
    {
      // A null stream skips parsing and leaves the list empty.
      inputStream = AppUtils.openUrl(url);
      ((ArrayList)((ListHolder)this.owner).items).clear();
      if (inputStream != null)
      {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // entity references are kept as nodes instead of being expanded
        factory.setExpandEntityReferences(false);
        NodeList childNodes = factory.newDocumentBuilder().parse(inputStream)
            .getDocumentElement().getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++)
        {
          // Only element nodes (type 1) named downloadfiles are read, and inside them only
          // elements named file. Each file element gives one DownloadFile, with its version
          // attribute as the version and its text content as the file name.
          if (childNodes.item(i).getNodeType() == 1
              && childNodes.item(i).getNodeName().equals("downloadfiles"))
          {
            Element element = (Element)childNodes.item(i);
            Integer.parseInt(element.getAttribute("total"));
            Float.parseFloat(element.getAttribute("size"));
            NodeList fileNodes = childNodes.item(i).getChildNodes();
            for (int j = 0; j < fileNodes.getLength(); j++)
            {
              if (fileNodes.item(j).getNodeType() == 1
                  && fileNodes.item(j).getNodeName().equals("file"))
              {
                Element fileElement = (Element)fileNodes.item(j);
                DownloadFile downloadFile = new DownloadFile();
                // An empty or non-numeric version makes parseInt throw NumberFormatException,
                // which the catch below does not cover.
                downloadFile.version = Integer.parseInt(fileElement.getAttribute("version"));
                downloadFile.fileName = fileElement.getTextContent();
                ((ArrayList)((ListHolder)this.owner).items).add(downloadFile);
              }
            }
          }
        }
      }
    }
    catch (IOException | ParserConfigurationException | SAXException e)
    {
      e.printStackTrace();
    }
    if (inputStream != null)
    {
      try
      {
        inputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onItemChanged(int index)
  {
    PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity)this.owner;
    // Index changes are ignored in selectMode 1. Otherwise indexChanged is set before selectIndex
    // runs.
    if (activity.selectMode != 1)
    {
      activity.indexChanged = true;
      PhotoPackSelectImageActivity.selectIndex(activity, index);
    }
  }
}

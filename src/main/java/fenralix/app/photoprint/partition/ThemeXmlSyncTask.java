/*
 * Syncs a local theme XML file with its remote copy on a background thread. Both documents are
 * parsed with factories from newFactory, and only direct children of the root element are read for
 * the version. Image URLs come from img elements under theme elements. Errors are printed as stack
 * traces, and the task returns null on every path.
 */
package fenralix.app.photoprint.partition;

import util.AppUtils;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import printcheck.FileUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class ThemeXmlSyncTask extends AsyncTask {
   // Downloads the theme XML when it is missing; otherwise fetches missing images
   // and downloads the XML again when the remote version is newer.
   @Override
   public final Object doInBackground(Object[] params) {
      // The task must be executed with String arguments: index 0 is the remote URL and index 1 is
      // the local file path.
      String[] args = (String[])params;
      if (!new File(args[1]).exists()) {
         AppUtils.download(args[0], args[1]);
      } else {
         try {
            FileInputStream localStream = new FileInputStream(args[1]);
            NodeList localNodes = newFactory().newDocumentBuilder().parse(localStream)
                  .getDocumentElement().getChildNodes();
            int localVersion = 0;
            // The break keeps the first version element when several are present.
            for(int i = 0; i < localNodes.getLength(); ++i) {
               if (localNodes.item(i).getNodeType() == 1 && localNodes.item(i).getNodeName().equals("version")) {
                  // A non-numeric version leaves localVersion at 0.
                  try {
                     localVersion = Integer.parseInt(localNodes.item(i).getTextContent().trim());
                  } catch (NumberFormatException e) {
                     localVersion = 0;
                  }
                  break;
               }
            }

            // When openUrl returns null, the remote version stays 0. No images are fetched, and
            // with a local version of 0 or more the XML is not downloaded again.
            InputStream remoteStream = AppUtils.openUrl(args[0]);
            int remoteVersion = 0;
            if (remoteStream != null) {
               NodeList remoteNodes = newFactory().newDocumentBuilder().parse(remoteStream)
                     .getDocumentElement().getChildNodes();
               for(int i = 0; i < remoteNodes.getLength(); ++i) {
                  if (remoteNodes.item(i).getNodeType() == 1 && remoteNodes.item(i).getNodeName().equals("version")) {
                     try {
                        remoteVersion = Integer.parseInt(remoteNodes.item(i).getTextContent().trim());
                     } catch (NumberFormatException e) {
                        remoteVersion = 0;
                     }
                     break;
                  }
               }

               // Image fetching runs before the version comparison and does not depend on it, so
               // missing images are filled in even when the XML is already current.
               for(int i = 0; i < remoteNodes.getLength(); ++i) {
                  if (remoteNodes.item(i).getNodeType() == 1 && remoteNodes.item(i).getNodeName().equals("theme")) {
                     NodeList themeNodes = remoteNodes.item(i).getChildNodes();

                     for(int j = 0; j < themeNodes.getLength(); ++j) {
                        Node node = themeNodes.item(j);
                        if (node.getNodeType() == 1 && node.getNodeName().equals("img")) {
                           String url = node.getTextContent();
                           String path = FileUtil.localPath(AppUtils.fileNameOf(url));
                           File file = new File(path);
                           // A zero-length file counts as missing, so an image that was saved
                           // empty is downloaded again on the next run.
                           if (!file.exists() || file.length() == 0L) {
                              AppUtils.download(url, path);
                           }
                        }
                     }
                  }
               }
            }

            // Example: local version 3 and remote version 5 trigger a fresh download. 5 and 5, or
            // a remote version that parsed to 0, keep the local file.
            if (localVersion < remoteVersion) {
               AppUtils.download(args[0], args[1]);
            }

            return null;
         } catch (IOException e) {
            e.printStackTrace();
         } catch (ParserConfigurationException e) {
            e.printStackTrace();
         } catch (SAXException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   // External entities are switched off where the parser supports it.
   private static DocumentBuilderFactory newFactory() {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try {
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException e) {
         // The parser does not know these features.
      }
      return factory;
   }
}

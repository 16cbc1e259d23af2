/*
 * Parses remote and bundled XML files into skin, theme, page-setting and category lists, writes
 * image and print-order nodes into XML documents, and manages a looper thread, a request queue and
 * the detaching of a view from its parent. One class serves all of these jobs: the four generic
 * fields state, holder, cache and owner mean different things depending on which constructor or
 * factory built the instance. The instance methods only work when those fields hold the types they
 * cast them to: loadThemes needs the mode-6 constructor, appendOrderNodes needs the Context-only
 * constructor, enqueue needs getInstance, and getLooper2 needs owner to be a lock object. The
 * static methods use no fields. XML is always read with a fresh DOM parser, and every method walks
 * element children by checking node type 1 (element) and node name.
 */
package app.ixritra;

import app.book.ThemeInfo;
import app.book.PrintImage;
import app.book.BookKeys;
import app.book.PageSettings;

import app.delivery.ServerUrls;

import app.log.DebugLog;

import app.util.UrlBuilder;
import util.AppUtils;
import util.AppConstants;

import util.PathUtil;
import app.error.PhotoException;
import app.concurrent.NamedThreadFactory;

import fenralix.app.photopack.SkinSet;
import fenralix.app.photopack.SkinItem;
import fenralix.app.photoprint.id.PhotoInfo;

import android.content.Context;
import android.media.ExifInterface;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzcfe;
import com.google.android.gms.internal.ads.zzfrn;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every instance field is public and untyped, so each caller must know which constructor filled it
 * before casting; a cast to the wrong type throws ClassCastException.
 */
public final class ApplyPagesDialog {
   /**
    * The singleton that getInstance creates on first call and returns on every later call.
    */
   public static ApplyPagesDialog instance;
   /**
    * Holds a different number in each role: the child index for the view constructor, a reference
    * count in getLooper2, a size code in the page-settings constructor, the last update_version in
    * loadThemes, and the last image count in appendOrderNodes.
    */
   public int state;
   /**
    * Holds the layout params, the executor, the looper-bound object, the filtered list of themes
    * or settings, or the current image element, depending on the role.
    */
   public Object holder;
   /**
    * Holds the view's own value, the application context, the HandlerThread, the full theme or
    * settings list, or the parsed print Document, depending on the role.
    */
   public Object cache;
   /**
    * Holds the former parent ViewGroup, the RequestQueue, the lock for getLooper2, the cover
    * filter string, the category list, or the print document's root element, depending on the
    * role.
    */
   public Object owner;

   /**
    * Takes the view out of its parent and records the layout params, the parent and the child
    * index before removal, which together describe where the view sat; it throws PhotoException
    * when the parent is missing or is not a ViewGroup.
    */
   public ApplyPagesDialog(zzcfe webView) throws PhotoException {
      this.holder = webView.getLayoutParams();
      ViewParent viewParent = webView.getParent();
      // This is read before the parent check, so it is set even when the constructor goes on to
      // throw.
      this.cache = webView.zzE();
      if (viewParent != null && viewParent instanceof ViewGroup) {
         ViewGroup parentGroup = (ViewGroup)viewParent;
         this.owner = parentGroup;
         // The index is read before removeView, because once the child is removed indexOfChild
         // would return -1.
         this.state = parentGroup.indexOfChild(webView.zzF());
         parentGroup.removeView(webView.zzF());
         webView.zzaq(true);
      } else {
         throw new PhotoException("Could not get the parent of the WebView for an overlay.");
      }
   }

   /**
    * Opens the skin XML chosen by configPath and, for every imageFrame under every page of every
    * book, appends an image element sized to fill the frame from the photo's crop, plus a
    * thumbnail element. It returns the last page element found, which belongs to the changed
    * in-memory document, or null when no page exists or parsing fails. Frames take successive
    * numbers starting from index; since index is a parameter, the caller never sees the
    * increments. A missing frame attribute or a non-numeric value throws an unchecked exception
    * out of the method, because only I/O and parser exceptions are caught.
    */
   public static Node applyImageFrames(int type, String basePath, String configName, PhotoInfo photo, int index) {
      FileInputStream stream = null;
      Node page = null;

      try {
         // type decides the skin directory. A missing file raises FileNotFoundException, which the
         // IOException catch below takes, so the method then returns null.
         stream = new FileInputStream(configPath(type, configName));
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
         NodeList books = document.getDocumentElement().getChildNodes();

         // Only the root's direct children named book are searched; book elements nested deeper
         // are not visited.
         for(int i = 0; i < books.getLength(); ++i) {
            if (books.item(i).getNodeType() == 1 && books.item(i).getNodeName().equals("book")) {
               NodeList pages = books.item(i).getChildNodes();

               for(int j = 0; j < pages.getLength(); ++j) {
                  if (pages.item(j).getNodeType() == 1 && pages.item(j).getNodeName().equals("page")) {
                     // page is reassigned for every page element, so the returned node is the last
                     // page of the last book, even when that page has no frames.
                     page = pages.item(j);
                     NodeList frames = pages.item(j).getChildNodes();

                     for(int k = 0; k < frames.getLength(); ++k) {
                        Node frame = frames.item(k);
                        // Text, comment and whitespace nodes between frames fail the type-1 test
                        // and are skipped.
                        if (frame.getNodeType() == 1 && frame.getNodeName().equals("imageFrame")) {
                           float frameWidth = Float.parseFloat(frame.getAttributes().getNamedItem("width").getTextContent());
                           float frameHeight = Float.parseFloat(frame.getAttributes().getNamedItem("height").getTextContent());
                           float frameX = Float.parseFloat(frame.getAttributes().getNamedItem("x").getTextContent());
                           float frameY = Float.parseFloat(frame.getAttributes().getNamedItem("y").getTextContent());
                           Element image = document.createElement("image");
                           StringBuilder builder = new StringBuilder();
                           builder.append("pp_");
                           // The name is "pp_", the index padded to four digits, then the
                           // lowercased extension: index 7 with extension "JPG" gives
                           // "pp_0007.jpg". The src attribute uses the same name with the
                           // image-root URL in front.
                           builder.append(String.format("%04d.", index));
                           builder.append(photo.getExtension().toLowerCase(Locale.ENGLISH));
                           image.setAttribute("filename", builder.toString());
                           builder = new StringBuilder();
                           builder.append(UrlBuilder.get(ServerUrls.IMAGE_ROOT));
                           builder.append("pp_");
                           builder.append(String.format("%04d.", index));
                           builder.append(photo.getExtension().toLowerCase(Locale.ENGLISH));
                           image.setAttribute("src", builder.toString());
                           image.setAttribute("src-width", Integer.toString(photo.getWidth()));
                           image.setAttribute("src-height", Integer.toString(photo.getHeight()));
                           // scale factors from the crop rectangle to the frame size
                           frameWidth /= photo.cropRight - photo.cropLeft;
                           frameHeight /= photo.cropBottom - photo.cropTop;
                           // The image is drawn at full display size times the per-unit scale, so
                           // only the cropped part covers the frame. If the crop edges are equal,
                           // the float division gives infinity instead of throwing.
                           float scaledWidth = photo.getDisplayWidth() * frameWidth;
                           float scaledHeight = photo.getDisplayHeight() * frameHeight;
                           // The image is moved left and up by the crop offset in frame units.
                           // Example: a frame at x 50 with width 300 and a crop from 0.2 to 0.8
                           // gives a scale of 500, so x = 50 - 0.2 * 500 = -50 and the cropped
                           // region starts right at the frame edge.
                           image.setAttribute("x", Float.toString(frameX - photo.cropLeft * frameWidth));
                           image.setAttribute("y", Float.toString(frameY - photo.cropTop * frameHeight));
                           image.setAttribute("width", Float.toString(scaledWidth));
                           image.setAttribute("height", Float.toString(scaledHeight));
                           image.setAttribute("angle", "0.0");
                           // Only exact right angles map to a rotate value; any other rotation,
                           // including negative ones, is written as "none".
                           int rotation = photo.rotation;
                           if (rotation == 0) {
                              image.setAttribute("rotate-flip", "none");
                           } else if (rotation == 90) {
                              image.setAttribute("rotate-flip", "rotate90");
                           } else if (rotation == 180) {
                              image.setAttribute("rotate-flip", "rotate180");
                           } else if (rotation == 270) {
                              image.setAttribute("rotate-flip", "rotate270");
                           } else {
                              image.setAttribute("rotate-flip", "none");
                           }

                           image.setAttribute("align", "stretch");
                           image.setAttribute("filter", "color:none");
                           frame.appendChild(image);
                           Element thumbnail = document.createElement("thumbnail");
                           // index is incremented before the thumbnail is named, so the thumbnail
                           // number is one higher than the pp_ file number and padded to only two
                           // digits: image pp_0007 gets thumbnail "08_preview.jpg" under basePath
                           // + "thumbnail/".
                           ++index;
                           thumbnail.appendChild(document.createCDATASection(String.format("%s%s%02d_preview.%s", basePath, "thumbnail/", index, "jpg")));
                           frame.appendChild(thumbnail);
                        }
                     }
                  }
               }
            }
         }

         TransformerFactory transformerFactory = TransformerFactory.newInstance();

         Transformer transformer;
         try {
            transformer = transformerFactory.newTransformer();
         } catch (TransformerConfigurationException e) {
            e.printStackTrace();
            transformer = null;
         }

         transformer.setOutputProperty("omit-xml-declaration", "yes");
         transformer.setOutputProperty("indent", "yes");
         StringWriter writer = new StringWriter();
         StreamResult result = new StreamResult(writer);
         DOMSource source = new DOMSource(document);

         try {
            transformer.transform(source, result);
         } catch (TransformerException e) {
            e.printStackTrace();
         }

         writer.toString();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }

      // The stream is closed after the try block, so it is also closed when an I/O or parse
      // exception was caught and logged.
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // Callers must handle null, which comes back both when the file has no page element and when
      // opening or parsing fails.
      return page;
   }

   /**
    * Builds the path of a skin's XML file from its name, which is first passed through
    * AppUtils.toFileName. Type 1 selects the skinIcDir directory and every other type selects
    * skinDir.
    */
   public static String configPath(int type, String name) {
      name = AppUtils.toFileName(name);
      String path = PathUtil.join(AppConstants.skinDir, name, ".xml");
      return type == 1 ? PathUtil.join(AppConstants.skinIcDir, name, ".xml") : path;
   }

   /**
    * The method is synchronized on the class, so concurrent first calls create exactly one
    * instance and one executor.
    */
   public static synchronized ApplyPagesDialog getInstance(Context context) {
      if (instance == null) {
         zze.zza();
         // A one-thread scheduled pool with named threads, wrapped with
         // unconfigurableScheduledExecutorService so holders of the reference cannot cast it back
         // and change its pool settings.
         ScheduledExecutorService executor = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient", 1)));
         ApplyPagesDialog client = new ApplyPagesDialog();
         // The queue gets a reference back to this client, which lets enqueue swap in a fresh
         // RequestQueue tied to the same client.
         client.owner = new RequestQueue(client);
         client.state = 1;
         client.holder = executor;
         // The application context is stored, not the caller's, so the long-lived singleton does
         // not keep an activity or other short-lived context alive.
         client.cache = context.getApplicationContext();
         instance = client;
      }

      return instance;
   }

   /**
    * Downloads the skin config (type 1 selects the alternate config URL, any other type the
    * default one) and returns the first skinset whose id equals id exactly, with its skins sorted
    * into front cover, back cover and page list. It returns null when no skinset matches, when the
    * stream could not be opened, or when reading or parsing fails.
    */
   public SkinSet loadSkinSet(Context context, String id, int type) {
      AppUtils.checkConnection(context);
      AppUtils.checkConnection(context);
      SkinSet skinSet = new SkinSet();
      InputStream stream = null;

      try {
         if (type == 1) {
            stream = AppUtils.openUrl("https://content.example//download/photopack_ic/config.xml");
         } else {
            stream = AppUtils.openUrl("https://content.example//download/photopack/config.xml");
         }

         // A null stream skips parsing entirely, so the method falls through to return null.
         if (stream != null) {
            NodeList skinSets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement().getChildNodes();

            for(int i = 0; i < skinSets.getLength(); ++i) {
               if (skinSets.item(i).getNodeType() == 1 && skinSets.item(i).getNodeName().equals("skinset")) {
                  String skinSetId = ((Element)skinSets.item(i)).getAttribute("id");
                  // The comparison is exact and case-sensitive. It is an error if the id is null,
                  // but an empty id matches a skinset whose id attribute is missing, because
                  // getAttribute returns "" for an absent attribute.
                  if (skinSetId.equals(id)) {
                     skinSet.id = skinSetId;
                     NodeList skins = skinSets.item(i).getChildNodes();

                     for(int j = 0; j < skins.getLength(); ++j) {
                        if (skins.item(j).getNodeType() == 1 && skins.item(j).getNodeName().equals("skin")) {
                           Element skinElement = (Element)skins.item(j);
                           SkinItem skin = new SkinItem();
                           skin.type = skinElement.getAttribute("type");
                           skin.sample = skinElement.getAttribute("sample");
                           skin.xml = skinElement.getAttribute("xml");
                           // hasImage is true only when img is exactly "true"; an absent
                           // attribute, "TRUE" or "1" all give false.
                           if (skinElement.hasAttribute("img")) {
                              if (skinElement.getAttribute("img").equals("true")) {
                                 skin.hasImage = true;
                              } else {
                                 skin.hasImage = false;
                              }
                           } else {
                              skin.hasImage = false;
                           }

                           String skinType = skin.type;
                           // slot stays -1 unless a hash match is confirmed by equals, so a
                           // different type that happens to share a hash is never filed. Types
                           // other than cover_front, cover_back and page are dropped.
                           byte slot = -1;
                           int hash = skinType.hashCode();
                           if (hash != 3433103) {
                              if (hash != 169914273) {
                                 if (hash == 1252271215 && skinType.equals("cover_back")) {
                                    slot = 1;
                                 }
                              } else if (skinType.equals("cover_front")) {
                                 slot = 0;
                              }
                           } else if (skinType.equals("page")) {
                              slot = 2;
                           }

                           // cover_front goes to frontCover and cover_back to backCover, and for
                           // either a later duplicate replaces the earlier one. page skins are
                           // appended in document order.
                           if (slot != 0) {
                              if (slot != 1) {
                                 if (slot == 2) {
                                    skinSet.pages.add(skin);
                                 }
                              } else {
                                 skinSet.backCover = skin;
                              }
                           } else {
                              skinSet.frontCover = skin;
                           }
                        }
                     }

                     // Returns at the first matching skinset, so later skinsets with the same id
                     // are never read.
                     return skinSet;
                  }
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }

      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   /**
    * Downloads the same skin config as loadSkinSet and returns every skinset whose id begins with
    * "3x5^" or "5x5^" followed by code, in document order. It returns an empty list, never null,
    * when nothing matches or when the download or parse fails; skinsets already added before a
    * parse error are kept.
    */
   public ArrayList loadSkinSets(Context context, String code, int type) {
      AppUtils.checkConnection(context);
      AppUtils.checkConnection(context);
      ArrayList skinSetList = new ArrayList();
      skinSetList.clear();
      InputStream stream = null;

      try {
         if (type == 1) {
            stream = AppUtils.openUrl("https://content.example//download/photopack_ic/config.xml");
         } else {
            stream = AppUtils.openUrl("https://content.example//download/photopack/config.xml");
         }

         if (stream != null) {
            NodeList skinSets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement().getChildNodes();

            for(int i = 0; i < skinSets.getLength(); ++i) {
               if (skinSets.item(i).getNodeType() == 1 && skinSets.item(i).getNodeName().equals("skinset")) {
                  String skinSetId = ((Element)skinSets.item(i)).getAttribute("id");
                  // indexOf(...) == 0 is a prefix test. With code "A1", the ids "3x5^A1" and
                  // "5x5^A1_blue" match, but "4x4^A1" does not, and "3x5^A10" also matches because
                  // only the prefix is checked.
                  if (skinSetId.indexOf("3x5^" + code) == 0 || skinSetId.indexOf("5x5^" + code) == 0) {
                     SkinSet skinSet = new SkinSet();
                     skinSet.id = skinSetId;
                     NodeList skins = skinSets.item(i).getChildNodes();

                     for(int j = 0; j < skins.getLength(); ++j) {
                        if (skins.item(j).getNodeType() == 1 && skins.item(j).getNodeName().equals("skin")) {
                           Element skinElement = (Element)skins.item(j);
                           SkinItem skin = new SkinItem();
                           skin.type = skinElement.getAttribute("type");
                           skin.sample = skinElement.getAttribute("sample");
                           skin.xml = skinElement.getAttribute("xml");
                           if (skinElement.hasAttribute("img")) {
                              if (skinElement.getAttribute("img").equals("true")) {
                                 skin.hasImage = true;
                              } else {
                                 skin.hasImage = false;
                              }
                           } else {
                              skin.hasImage = false;
                           }

                           String skinType = skin.type;
                           byte slot = -1;
                           int hash = skinType.hashCode();
                           if (hash != 3433103) {
                              if (hash != 169914273) {
                                 if (hash == 1252271215 && skinType.equals("cover_back")) {
                                    slot = 1;
                                 }
                              } else if (skinType.equals("cover_front")) {
                                 slot = 0;
                              }
                           } else if (skinType.equals("page")) {
                              slot = 2;
                           }

                           if (slot != 0) {
                              if (slot != 1) {
                                 if (slot == 2) {
                                    skinSet.pages.add(skin);
                                 }
                              } else {
                                 skinSet.backCover = skin;
                              }
                           } else {
                              skinSet.frontCover = skin;
                           }
                        }
                     }

                     // Each matching skinset is added even when it has no recognized skins, in
                     // which case its covers are null and its page list is empty.
                     skinSetList.add(skinSet);
                  }
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }

      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return skinSetList;
   }

   /**
    * Reads two theme feeds and keeps themes whose cover equals the filter in owner: themes from
    * the first feed are marked source 0 and go to cache, and those from the second are marked
    * source 1 and go to holder. It requires the mode-6 constructor, which puts a String in owner
    * and ArrayLists in cache and holder. A non-numeric id, version, hot or size throws
    * NumberFormatException, which is not caught here.
    */
   public void loadThemes(Context context) {
      // The cast fails with ClassCastException unless the instance was built in mode 6; a null
      // owner throws NullPointerException when the first theme is compared.
      String cover = (String)this.owner;
      AppUtils.checkConnection(context);
      AppUtils.checkConnection(context);
      InputStream stream = null;

      try {
         stream = AppUtils.openUrl("https://content.example//download/photopack/photopack_2016.xml");
         if (stream != null) {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement().getChildNodes();

            for(int i = 0; i < items.getLength(); ++i) {
               // update_version is read only from the first feed, and when it appears more than
               // once the last value wins.
               if (items.item(i).getNodeType() == 1 && items.item(i).getNodeName().equals("update_version")) {
                  this.state = Integer.parseInt(items.item(i).getTextContent());
               }

               if (items.item(i).getNodeType() == 1 && items.item(i).getNodeName().equals("theme")) {
                  ThemeInfo theme = new ThemeInfo();
                  theme.source = 0;
                  NodeList fields = items.item(i).getChildNodes();

                  for(int j = 0; j < fields.getLength(); ++j) {
                     Node field = fields.item(j);
                     if (field.getNodeType() == 1 && field.getNodeName().equals("id")) {
                        theme.id = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("name")) {
                        theme.name = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("path")) {
                        theme.path = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("code")) {
                        theme.code = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("type")) {
                        theme.type = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("cover")) {
                        theme.cover = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("size")) {
                        Float.parseFloat(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("version")) {
                        theme.version = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("hot")) {
                        theme.hot = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail1")) {
                        theme.thumbnails[0] = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail2")) {
                        theme.thumbnails[1] = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail3")) {
                        theme.thumbnails[2] = field.getTextContent();
                     }

                     // This runs after every field, so photoCount follows the type value in effect
                     // at the end of the theme: "3x5" gives 40 and any other or missing type gives
                     // 16.
                     if ("3x5".equals(theme.type)) {
                        theme.photoCount = 40;
                     } else {
                        theme.photoCount = 16;
                     }
                  }

                  // A theme with no cover element keeps a null cover and never passes this check.
                  if (cover.equals(theme.cover)) {
                     ((ArrayList)this.cache).add(theme);
                  }
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }

      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // The second feed is read even when the first one failed, so holder can fill while cache
      // stays empty.
      InputStream icStream = null;

      try {
         icStream = AppUtils.openUrl("https://content.example//download/photopack_ic/photopack_2016.xml");
         if (icStream != null) {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(icStream).getDocumentElement().getChildNodes();

            for(int i = 0; i < items.getLength(); ++i) {
               if (items.item(i).getNodeType() == 1 && items.item(i).getNodeName().equals("theme")) {
                  ThemeInfo theme = new ThemeInfo();
                  NodeList fields = items.item(i).getChildNodes();
                  // source tells the two feeds apart for the rest of the app, because both feeds
                  // produce the same ThemeInfo type.
                  theme.source = 1;

                  for(int j = 0; j < fields.getLength(); ++j) {
                     Node field = fields.item(j);
                     if (field.getNodeType() == 1 && field.getNodeName().equals("id")) {
                        theme.id = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("name")) {
                        theme.name = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("path")) {
                        theme.path = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("code")) {
                        theme.code = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("type")) {
                        theme.type = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("cover")) {
                        theme.cover = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("size")) {
                        Float.parseFloat(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("version")) {
                        theme.version = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("hot")) {
                        theme.hot = Integer.parseInt(field.getTextContent());
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail1")) {
                        theme.thumbnails[0] = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail2")) {
                        theme.thumbnails[1] = field.getTextContent();
                     } else if (field.getNodeType() == 1 && field.getNodeName().equals("thumbnail3")) {
                        theme.thumbnails[2] = field.getTextContent();
                     }

                     if ("3x5".equals(theme.type)) {
                        theme.photoCount = 40;
                     } else {
                        theme.photoCount = 16;
                     }
                  }

                  if (cover.equals(theme.cover)) {
                     ((ArrayList)this.holder).add(theme);
                  }
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }

      if (icStream != null) {
         try {
            icStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Adds one print order for image to the document loaded by the Context-only constructor: the
    * json and lastupdate elements go under the root element in owner, and the filename, source,
    * thumbnail and copies elements go under the image element in holder. It also records
    * image.count in state. The PrintImage itself is changed when its EXIF orientation calls for a
    * width and height swap, so a second call on the same object swaps them back.
    */
   public void appendOrderNodes(PrintImage image, String basePath, String fileName, String thumbnailName) {
      int orientation;
      try {
         // The EXIF Orientation tag is read with a default of 0 for a missing tag, and a read
         // failure is logged and also treated as 0, so no swap happens in that case.
         orientation = (new ExifInterface(image.path)).getAttributeInt("Orientation", 0);
      } catch (IOException e) {
         Log.e("PhotoPrint", "cannot read exif");
         e.printStackTrace();
         orientation = 0;
      }

      try {
         // rotated by 90 or 270 degrees: swap width and height
         if (orientation == 6 || orientation == 8) {
            int swap = image.width;
            image.width = image.height;
            image.height = swap;
         }

         Element json = ((Document)this.cache).createElement("json");
         // The JSON text is built by string concatenation: gloss 1, fitting 0 and retouch 1 give
         // {"gloss":"true","border":"false","fitting":"false","retouch":"true","coating":"false","count":"1",...}.
         // Any value other than 1 counts as false, and border is always written as false here no
         // matter what image.border holds.
         String options = (image.gloss == 1 ? "{\"gloss\":\"true\"" : "{\"gloss\":\"false\"").concat(",\"border\":\"false\"") + ",\"fitting\":";
         options = (image.fitting == 1 ? options + "\"true\"" : options + "\"false\"") + ",\"retouch\":";
         options = (image.retouch == 1 ? options + "\"true\"" : options + "\"false\"") + ",\"coating\":\"false\",\"count\":\"1\",\"glossdisable\":\"false\",\"fittingdisable\":\"false\",\"retouchdisable\":\"false\",\"borderdisable\":\"false\"";
         json.appendChild(((Document)this.cache).createCDATASection(options + "}"));
         ((Element)this.owner).appendChild(json);
         Element lastUpdate = ((Document)this.cache).createElement("lastupdate");
         Date date = new Date();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
         lastUpdate.appendChild(((Document)this.cache).createCDATASection(dateFormat.format(date)));
         ((Element)this.owner).appendChild(lastUpdate);
         // Only the count of the latest image is kept, so each call overwrites the one before.
         this.state = image.count;
         Element fileNameElement = ((Document)this.cache).createElement("filename");
         fileNameElement.appendChild(((Document)this.cache).createCDATASection(fileName));
         ((Node)this.holder).appendChild(fileNameElement);
         Element source = ((Document)this.cache).createElement("source");
         source.appendChild(((Document)this.cache).createCDATASection(UrlBuilder.get(ServerUrls.IMAGE_ROOT) + fileName));
         // The width and height are read after the orientation swap, so they describe the image as
         // it will be displayed.
         Attr sourceWidth = ((Document)this.cache).createAttribute("width");
         sourceWidth.setTextContent("" + image.width);
         source.getAttributes().setNamedItem(sourceWidth);
         Attr sourceHeight = ((Document)this.cache).createAttribute("height");
         sourceHeight.setTextContent("" + image.height);
         source.getAttributes().setNamedItem(sourceHeight);
         ((Node)this.holder).appendChild(source);
         Element thumbnail = ((Document)this.cache).createElement("thumbnail");
         thumbnail.appendChild(((Document)this.cache).createCDATASection(basePath + "thumbnail/" + thumbnailName));
         ((Node)this.holder).appendChild(thumbnail);
         // Each order holds exactly one copy element, and copycount is always "1".
         Element copies = ((Document)this.cache).createElement("copies");
         Attr copyCount = ((Document)this.cache).createAttribute("copycount");
         copyCount.setTextContent("1");
         copies.getAttributes().setNamedItem(copyCount);
         Element copy = ((Document)this.cache).createElement("copy");
         Attr copyId = ((Document)this.cache).createAttribute("id");
         Attr copyType = ((Document)this.cache).createAttribute("type");
         // The size type chooses the id and the size label. The ids do not follow the case
         // numbers: case 2 gets id3 and case 3 gets id2. A value outside 0 to 10 leaves both
         // attributes with empty text.
         switch(image.sizeType) {
         case 0:
            copyId.setTextContent("id0");
            copyType.setTextContent("3.5X4");
            break;
         case 1:
            copyId.setTextContent("id1");
            copyType.setTextContent("3.5X5");
            break;
         case 2:
            copyId.setTextContent("id3");
            copyType.setTextContent("D4");
            break;
         case 3:
            copyId.setTextContent("id2");
            copyType.setTextContent("4X6");
            break;
         case 4:
            copyId.setTextContent("id4");
            copyType.setTextContent("5X7");
            break;
         case 5:
            copyId.setTextContent("id5");
            copyType.setTextContent("6X8");
            break;
         case 6:
            copyId.setTextContent("id6");
            copyType.setTextContent("8X10");
            break;
         case 7:
            copyId.setTextContent("id7");
            copyType.setTextContent("10X14");
            break;
         case 8:
            copyId.setTextContent("id8");
            copyType.setTextContent("11X14");
            break;
         case 9:
            copyId.setTextContent("id9");
            copyType.setTextContent("12X17");
            break;
         case 10:
            copyId.setTextContent("id10");
            copyType.setTextContent("A4");
         }

         // border, gloss and retouch are true only when the field equals 1. For fitting, 1 selects
         // paperfull and anything else imagefull.
         copy.getAttributes().setNamedItem(copyId);
         copy.getAttributes().setNamedItem(copyType);
         Attr border = ((Document)this.cache).createAttribute("border");
         if (image.border == 1) {
            border.setTextContent("true");
         } else {
            border.setTextContent("false");
         }

         copy.getAttributes().setNamedItem(border);
         Attr gloss = ((Document)this.cache).createAttribute("gloss");
         if (image.gloss == 1) {
            gloss.setTextContent("true");
         } else {
            gloss.setTextContent("false");
         }

         copy.getAttributes().setNamedItem(gloss);
         Attr retouch = ((Document)this.cache).createAttribute("retouch");
         if (image.retouch == 1) {
            retouch.setTextContent("true");
         } else {
            retouch.setTextContent("false");
         }

         copy.getAttributes().setNamedItem(retouch);
         Attr fitting = ((Document)this.cache).createAttribute("fitting");
         if (image.fitting == 1) {
            fitting.setTextContent("paperfull");
         } else {
            fitting.setTextContent("imagefull");
         }

         copy.getAttributes().setNamedItem(fitting);
         Attr imagic = ((Document)this.cache).createAttribute("imagic");
         imagic.setTextContent("false");
         copy.getAttributes().setNamedItem(imagic);
         Attr coating = ((Document)this.cache).createAttribute("coating");
         coating.setTextContent("false");
         copy.getAttributes().setNamedItem(coating);
         Attr trim = ((Document)this.cache).createAttribute("trim");
         trim.setTextContent("true");
         copy.getAttributes().setNamedItem(trim);
         Attr cropXAttr = ((Document)this.cache).createAttribute("x");
         Attr cropYAttr = ((Document)this.cache).createAttribute("y");
         Attr cropWidthAttr = ((Document)this.cache).createAttribute("width");
         Attr cropHeightAttr = ((Document)this.cache).createAttribute("height");
         // The short and long sides are taken from the swapped dimensions. Crop width is measured
         // along the short side and crop height along the long side, so crop values are treated as
         // coming from a portrait layout.
         int width = image.width;
         int height = image.height;
         int shortSide;
         if (width < height) {
            shortSide = width;
         } else {
            shortSide = height;
         }

         int longSide;
         if (width > height) {
            longSide = width;
         } else {
            longSide = height;
         }

         int cropX;
         int cropY;
         int cropShort;
         int cropLong;
         // With fitting 1, a negative crop left or top is clamped to 0 and its right or bottom
         // edge is pulled in by the same amount; then each extent is capped at the side it runs
         // along. Example: a 3000x4000 image with crop -100, 50, 2900, 3950 gives x 0, y 50, width
         // 2800 and height 3900.
         if (image.fitting == 1) {
            cropX = (int)image.cropLeft;
            cropY = (int)image.cropTop;
            int cropRight = (int)image.cropRight;
            int cropBottom = (int)image.cropBottom;
            if (cropX < 0) {
               cropRight += cropX;
               cropX = 0;
            }

            if (cropY < 0) {
               cropBottom += cropY;
               cropY = 0;
            }

            cropShort = cropRight - cropX;
            cropLong = cropBottom - cropY;
            if (cropShort > shortSide) {
               cropShort = shortSide;
            }

            if (cropLong > longSide) {
               cropLong = longSide;
            }
         } else {
            cropX = 0;
            cropY = 0;
            cropShort = shortSide;
            cropLong = longSide;
         }

         // For portrait or square images the crop is written as computed. For landscape images the
         // axes are swapped and y is measured from the other edge: a 4000x3000 image with the same
         // crop gives x 50, y = 3000 - 2800 - 0 = 200, width 3900 and height 2800.
         if (height >= width) {
            cropXAttr.setTextContent("" + cropX);
            cropYAttr.setTextContent("" + cropY);
            cropWidthAttr.setTextContent("" + cropShort);
            cropHeightAttr.setTextContent("" + cropLong);
         } else {
            int offset = height - cropShort - cropX;
            int landscapeY = offset < 0 ? 0 : offset;
            cropXAttr.setTextContent("" + (cropY < 0 ? 0 : cropY));
            cropYAttr.setTextContent("" + landscapeY);
            cropWidthAttr.setTextContent("" + cropLong);
            cropHeightAttr.setTextContent("" + cropShort);
         }

         copy.getAttributes().setNamedItem(cropXAttr);
         copy.getAttributes().setNamedItem(cropYAttr);
         copy.getAttributes().setNamedItem(cropWidthAttr);
         copy.getAttributes().setNamedItem(cropHeightAttr);
         Attr price = ((Document)this.cache).createAttribute("price");
         price.setTextContent("0");
         copy.getAttributes().setNamedItem(price);
         Attr discount = ((Document)this.cache).createAttribute("discount");
         discount.setTextContent("0");
         copy.getAttributes().setNamedItem(discount);
         Attr count = ((Document)this.cache).createAttribute("count");
         count.setTextContent("" + image.count);
         copy.getAttributes().setNamedItem(count);
         Attr borderColor = ((Document)this.cache).createAttribute("bordercolor");
         borderColor.setTextContent("255,255,255");
         copy.getAttributes().setNamedItem(borderColor);
         Attr glossType = ((Document)this.cache).createAttribute("glosstype");
         glossType.setTextContent("0");
         copy.getAttributes().setNamedItem(glossType);
         Attr retouchType = ((Document)this.cache).createAttribute("retouchtype");
         retouchType.setTextContent("0");
         copy.getAttributes().setNamedItem(retouchType);
         Attr datePrint = ((Document)this.cache).createAttribute("dateprint");
         if (image.datePrint == 1) {
            datePrint.setTextContent("true");
         } else {
            datePrint.setTextContent("false");
         }

         copy.getAttributes().setNamedItem(datePrint);
         Attr centerTrim = ((Document)this.cache).createAttribute("centertrim");
         // Each margin is half the uncropped length, with integer division dropping any odd pixel.
         // For the 4000x3000 example, the short margin is (3000 - 2800) / 2 = 100 and the long
         // margin is (4000 - 3900) / 2 = 50, so the landscape branch writes "50, 100, 3900, 2800".
         int shortMargin = (shortSide - cropShort) / 2;
         int longMargin = (longSide - cropLong) / 2;
         if (image.height >= image.width) {
            centerTrim.setTextContent(shortMargin + ", " + longMargin + ", " + cropShort + ", " + cropLong);
         } else {
            centerTrim.setTextContent(longMargin + ", " + shortMargin + ", " + cropLong + ", " + cropShort);
         }

         copy.getAttributes().setNamedItem(centerTrim);
         // The raw EXIF value is passed along so the receiver knows how the file is stored, even
         // though the sizes above already follow the swapped dimensions.
         Attr exifOrientation = ((Document)this.cache).createAttribute("exif_orientation");
         exifOrientation.setTextContent("" + orientation);
         copy.getAttributes().setNamedItem(exifOrientation);
         copies.appendChild(copy);
         ((Node)this.holder).appendChild(copies);
      } catch (Exception e) {
      }
   }

   /**
    * Hands out the looper of one shared HandlerThread and counts the callers in state. The first
    * call while the count is 0 starts the thread and builds the holder object from its looper; a
    * call at 0 that finds the thread already running wakes any threads waiting on the lock
    * instead. owner must be a non-null lock object, because synchronized on null throws
    * NullPointerException.
    */
   public Looper getLooper2() {
      Object lock = this.owner;
      Looper looper;
      synchronized(lock) {
         if (this.state == 0) {
            HandlerThread handlerThread = (HandlerThread)this.cache;
            // The thread is started before getLooper is called, because HandlerThread.getLooper
            // waits until the thread has prepared its looper and would return null for a thread
            // that was never started.
            if (handlerThread == null) {
               DebugLog.log("Starting the looper thread.");
               handlerThread = new HandlerThread("LooperProvider");
               this.cache = handlerThread;
               handlerThread.start();
               this.holder = new zzfrn(((HandlerThread)this.cache).getLooper());
               DebugLog.log("Looper thread started.");
            } else {
               DebugLog.log("Resuming the looper thread");
               // The thread is already running, so instead of starting a new one this wakes every
               // thread blocked in wait on the same lock.
               lock.notifyAll();
            }
         } else {
            // Once the count is above 0 the thread must already exist; if it does not,
            // checkNotNull throws NullPointerException with this message.
            Preconditions.checkNotNull((HandlerThread)this.cache, "Invalid state: handlerThread should already been initialized.");
         }

         // Every call adds one to the count. Nothing shown here decreases it, so the count stays
         // above 0 after the first call.
         ++this.state;
         looper = ((HandlerThread)this.cache).getLooper();
      }

      return looper;
   }

   /**
    * Adds request to the current RequestQueue and returns the Task from the request's own task
    * source, which completes whenever the queue settles that source. The method is synchronized on
    * the instance, so swapping the queue and adding to it happen together; it requires the
    * instance from getInstance, where owner is a RequestQueue.
    */
   public synchronized Task enqueue(IpcRequest request) {
      // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for this tag.
      if (Log.isLoggable("MessengerIpcClient", 3)) {
         StringBuilder message = new StringBuilder();
         message.append("Queueing ");
         message.append(request.toString());
         Log.d("MessengerIpcClient", message.toString());
      }

      RequestQueue queue = (RequestQueue)this.owner;
      // When the current queue refuses the request, a fresh queue replaces it and takes the
      // request, and later calls then use the new queue. The result of the second tryAdd is not
      // checked.
      if (!queue.tryAdd(request)) {
         queue = new RequestQueue(this);
         this.owner = queue;
         queue.tryAdd(request);
      }

      return request.taskSource.getTask();
   }

   /**
    * Leaves every field null and state 0. getInstance fills the fields itself right after calling
    * this.
    */
   public ApplyPagesDialog() {
   }

   /**
    * Mode 6 fills theme lists through loadThemes, with size used as the cover filter. Any other
    * mode turns size into a numeric code, downloads page settings and categories, and stores all
    * settings in cache, the settings whose type matches the code in holder, and the categories in
    * owner. A null size throws NullPointerException in either mode.
    */
   public ApplyPagesDialog(Context context, String size, int mode) {
      switch (mode) {
         case 6:
            this.cache = new ArrayList();
            this.holder = new ArrayList();
            this.state = 0;
            // The size string becomes the cover value that loadThemes compares each theme against.
            this.owner = size;
            ((ArrayList)this.cache).clear();
            ((ArrayList)this.holder).clear();
            this.loadThemes(context);
            return;
         default:
            this.cache = new ArrayList();
            this.holder = new ArrayList();
            this.owner = new ArrayList();
            // The size is turned into a code: "6x6" and "8x8" give 88, "10x10" gives 1010, "12x12"
            // gives 1212, and "6x8" or any unknown size keeps the default 68.
            this.state = 68;
            if (!size.equals("6x6") && !size.equals("8x8")) {
               if (size.equals("10x10")) {
                  this.state = 1010;
               } else if (size.equals("12x12")) {
                  this.state = 1212;
               } else if (size.equals("6x8")) {
                  this.state = 68;
               }
            } else {
               this.state = 88;
            }

            // An empty size gives code 0, which turns off the filter below so every setting also
            // lands in holder.
            if (size.equals("")) {
               this.state = 0;
            }

            AppUtils.checkConnection(context);
            AppUtils.checkConnection(context);
            InputStream stream = null;

            try {
               // A failure here is logged and the category download still runs, so owner can hold
               // categories while cache and holder stay empty.
               stream = AppUtils.openUrl("https://content.example/download/ixritra0617/ixritra_2016_test.xml");
               if (stream != null) {
                  NodeList themes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement().getChildNodes();

                  for(int i = 0; i < themes.getLength(); ++i) {
                     if (themes.item(i).getNodeType() == 1 && themes.item(i).getNodeName().equals("theme")) {
                        PageSettings settings = new PageSettings();
                        NodeList fields = themes.item(i).getChildNodes();

                        for(int j = 0; j < fields.getLength(); ++j) {
                           Node field = fields.item(j);
                           if (field.getNodeType() == 1 && field.getNodeName().equals("category_code")) {
                              settings.categoryCode = field.getTextContent();
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("id")) {
                              // The XML element names are mapped to differently named PageSettings
                              // fields (id to layout, name to title, path to subtitle, size to
                              // ratio, type to fontSize, desc to note, img_cnt to quality). The
                              // numeric ones throw NumberFormatException, which is not caught, on
                              // text that is not a number.
                              settings.layout = Integer.parseInt(field.getTextContent());
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("name")) {
                              settings.title = field.getTextContent();
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("path")) {
                              settings.subtitle = field.getTextContent();
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("version")) {
                              settings.version = Integer.parseInt(field.getTextContent());
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("size")) {
                              settings.ratio = Float.parseFloat(field.getTextContent());
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("type")) {
                              settings.fontSize = Integer.parseInt(field.getTextContent());
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("hot")) {
                              settings.hot = Integer.parseInt(field.getTextContent());
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("desc")) {
                              settings.note = field.getTextContent();
                           } else if (field.getNodeType() == 1 && field.getNodeName().equals("img_cnt")) {
                              settings.quality = Integer.parseInt(field.getTextContent());
                           }
                        }

                        ((ArrayList)this.cache).add(settings);
                        // A setting goes into holder when its type value equals the size code; for
                        // example, a theme with type 1010 passes for "10x10".
                        if (settings.fontSize == this.state || this.state == 0) {
                           ((ArrayList)this.holder).add(settings);
                        }
                     }
                  }
               }
            } catch (IOException e) {
               e.printStackTrace();
            } catch (ParserConfigurationException e) {
               e.printStackTrace();
            } catch (SAXException e) {
               e.printStackTrace();
            }

            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            // The same stream variable is reused, and the close above already released the first
            // download.
            try {
               stream = AppUtils.openUrl("https://content.example/download/ixritra0617/category_test.xml");
               if (stream != null) {
                  NodeList lists = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement().getChildNodes();

                  for(int i = 0; i < lists.getLength(); ++i) {
                     if (lists.item(i).getNodeType() == 1 && lists.item(i).getNodeName().equals("category_list")) {
                        NodeList categories = lists.item(i).getChildNodes();

                        for(int j = 0; j < categories.getLength(); ++j) {
                           if (categories.item(j).getNodeType() == 1 && categories.item(j).getNodeName().equals("category")) {
                              // extra and value start as "" so a category without btn_on or
                              // btn_out never has nulls there.
                              BookKeys category = new BookKeys();
                              category.extra = "";
                              category.value = "";
                              NodeList fields = categories.item(j).getChildNodes();

                              for(int k = 0; k < fields.getLength(); ++k) {
                                 Node field = fields.item(k);
                                 if (field.getNodeType() == 1 && field.getNodeName().equals("code")) {
                                    category.key = field.getTextContent();
                                    Log.e("Parse ThemeCategory", "code = " + category.key);
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("name")) {
                                    field.getTextContent();
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("sort")) {
                                    // sort and version must hold integers even though only code,
                                    // btn_on and btn_out are stored; otherwise
                                    // NumberFormatException ends the constructor.
                                    Integer.parseInt(field.getTextContent());
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("url")) {
                                    field.getTextContent();
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("version")) {
                                    Integer.parseInt(field.getTextContent());
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("btn_on")) {
                                    category.extra = field.getTextContent();
                                 } else if (field.getNodeType() == 1 && field.getNodeName().equals("btn_out")) {
                                    category.value = field.getTextContent();
                                 }
                              }

                              ((ArrayList)this.owner).add(category);
                           }
                        }
                     }
                  }
               }
            } catch (IOException e) {
               e.printStackTrace();
            } catch (ParserConfigurationException e) {
               e.printStackTrace();
            } catch (SAXException e) {
               e.printStackTrace();
            }

            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            return;
      }
   }

   /**
    * Loads the bundled print.xml asset as a template for appendOrderNodes. cache holds the
    * Document, owner holds its root element, and holder holds the root's first image child
    * element.
    */
   public ApplyPagesDialog(Context context) {
      this.state = 0;

      try {
         // holder stays null when the root has no image child or when loading fails, and
         // appendOrderNodes then fails silently inside its catch-all.
         this.holder = null;
         InputStream stream = context.getAssets().open("print.xml");
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
         this.cache = document;
         Node root = document.getDocumentElement();
         this.owner = root;
         NodeList children = root.getChildNodes();

         for(int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            if (child.getNodeType() == 1 && child.getNodeName().equals("image")) {
               // Only the first image element is used; returning here skips any later image
               // elements.
               this.holder = child;
               return;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (ParserConfigurationException e) {
         e.printStackTrace();
      } catch (SAXException e) {
         e.printStackTrace();
      }
   }
}

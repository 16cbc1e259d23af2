/*
 * Parses a book layout XML file into a page size, background and icon images, and image frames,
 * then fetches any background or icon file that is missing locally. The file-taking constructor
 * does all the work in a fixed order: parse, close the stream, set pageCount, title, subtitle and
 * path, run the two download loops, and finally attach a new BookInfo as cache. Checked parse
 * errors are printed and leave the lists empty, so the download loops then do nothing. The
 * no-argument constructor skips all of this.
 */
package app.book;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import util.AppUtils;
import fenralix.app.dicabook.BookInfo;
import util.StringUtil;

// xml 레이아웃파일 읽기
public final class BookLayoutLoader implements Serializable
{
    private static final long serialVersionUID = 1L;

    public float width;
    public float height;
    /**
     * Untyped lists: backgrounds holds BackgroundImage, icons holds IconImage and frames holds
     * FrameRect, so readers must cast each item.
     */
    public ArrayList backgrounds;
    public ArrayList frames;
    public ArrayList icons;
    public ArrayList removed;
    public int pageCount;
    public String title;
    public String subtitle;
    public String path;

    // 배경파일과 아이콘파일이 없으면 다운로드 설정
    public BookLayoutLoader(Context context, String filename) {
        // Fields start at zero and with empty lists, so a failed parse still leaves zero sizes and
        // empty, non-null lists.
        this.width = 0;
        this.height = 0;
        this.backgrounds = new ArrayList();
        this.frames = new ArrayList();
        this.icons = new ArrayList();
        this.removed = new ArrayList();
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(filename);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
            // Only direct children of the root named book are visited, then only their page
            // children; whitespace and other non-element nodes are skipped by the node-type
            // checks.
            NodeList nodelist = doc.getDocumentElement().getChildNodes();

            for (int i = 0; i < nodelist.getLength(); i++) {
                if (nodelist.item(i).getNodeType() != Node.ELEMENT_NODE || !nodelist.item(i).getNodeName().equals("book"))
                    continue;

                NodeList books = nodelist.item(i).getChildNodes();
                for (int j = 0; j < books.getLength(); j++) {
                    if (books.item(j).getNodeType() != Node.ELEMENT_NODE || !books.item(j).getNodeName().equals("page"))
                        continue;

                    // Every page overwrites width and height, so after the loop they hold the last
                    // page's size; for example, pages 100 and then 200 wide leave width at 200. A
                    // missing attribute or a non-numeric value throws an unchecked exception that
                    // none of the catches below handle.
                    this.width = Float.parseFloat(books.item(j).getAttributes().getNamedItem("width").getTextContent());
                    this.height = Float.parseFloat(books.item(j).getAttributes().getNamedItem("height").getTextContent());

                    NodeList elements = books.item(j).getChildNodes();
                    for (int k = 0; k < elements.getLength(); k++) {
                        final Node node = elements.item(k);

                        if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("image"))
                        {
                            // The src attribute picks the list, res:background or res:icon, and
                            // images with any other src are skipped. Items from all pages go into
                            // the same lists.
                            if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:background"))
                            {
                                final BackgroundImage img = new BackgroundImage();
                                img.fileName = node.getAttributes().getNamedItem("filename").getTextContent();
                                img.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                                img.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                                img.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                                img.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());

                                this.backgrounds.add(img);
                            }
                            else if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:icon"))
                            {
                                final IconImage img = new IconImage();
                                img.fileName = node.getAttributes().getNamedItem("filename").getTextContent();
                                img.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                                img.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                                img.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                                img.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());

                                this.icons.add(img);
                            }
                        }
                        else if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("imageFrame"))
                        {
                            final FrameRect img = new FrameRect();
                            img.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                            img.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                            img.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                            img.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
                            this.frames.add(img);
                        }
                    }
                }

            }
        }
        catch (IOException e) {
            // Checked I/O and parser failures are printed and swallowed, and construction goes on
            // with whatever was collected before the failure.
            e.printStackTrace();
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        catch (SAXException e) {
            e.printStackTrace();
        }

        try {
            if (inputStream != null)
                inputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        System.currentTimeMillis();

        // 페이지 설정
        this.pageCount = this.frames.size();
        this.removed.clear();
        this.title = "";
        this.subtitle = "";
        // path keeps the given filename even when parsing failed.
        this.path = filename;

        // 배경소지가 다운로드 되었는지 검사
        for (int i = 0; i < this.backgrounds.size(); i++) {
            final BackgroundImage img = (BackgroundImage)this.backgrounds.get(i);
            if (!new File(img.copy()).exists()) {
                AppUtils.download(StringUtil.urlBuilder(context, "https://cdn.example//download/mugcup/background/").append(img.fileName).toString(), img.copy());
            }
        }

        // 아이콘이 다운로드 되었는지 검사
        for (int i = 0; i < this.icons.size(); i++) {
            final IconImage img = (IconImage)this.icons.get(i);
            if (!new File(img.copy()).exists()) {
                AppUtils.download(StringUtil.urlBuilder(context, "https://cdn.example//download/mugcup/icon/").append(img.fileName).toString(), img.copy());
            }
        }

        // Assigned last, so cache is set only when the constructor reaches its end without an
        // unchecked exception.
        this.cache = new BookInfo();
    }

    /**
     * Leaves every field at its Java default: the lists, strings and cache are null and the
     * numbers are zero.
     */
    public BookLayoutLoader(){
    }

    /*
            pageCount     페이지의 개수
            removed       ArrayList[Object]
            title         책 제목
            subtitle      책 부제목
            path          xml일반파일에 대한 경로
        */

    public BookInfo cache;
}

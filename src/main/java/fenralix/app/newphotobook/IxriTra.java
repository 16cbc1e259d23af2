/*
 * Plain serializable holder of a paper code and three page numbers kept as strings, each number
 * defaulting to "0".
 */
package fenralix.app.newphotobook;

import java.io.Serializable;

/**
 * A photobook product as the paper and page-limit dialogs show it: its paper code (GP, MP, PP,
 * LF) and its page range and limit, numbers written as text the way the product list gives them.
 */
public final class IxriTra implements Serializable {
    public String paperCode = "";
    public String minPage = "0";
    public String maxPage = "0";
    public String pageLimit = "0";
}

package app.model2;

import java.io.Serializable;

/**
 * A row of the local files list: a group title, a folder (fileType 0) or a book file (1 EPUB,
 * 2 TXT, or another type that typeName names), which can be checked for import unless it is
 * imported already.
 */
public class CatalogItem implements Serializable {
    public String id;
    public String name;
    public String path;
    /** 0 a folder, 1 an archive, 2 a text book. */
    public int type;
    /**
     * This field, not type, decides whether the item can be selected and what its label is.
     */
    public int fileType;
    public long size;
    public String folderInfo;
    public boolean checked;
    public boolean imported;
    public boolean isGroupTitle;
    public String groupName;
    public String groupLabel;
    public int groupMode;

    /** A book file, which can be checked; group titles and folders can't. */
    public boolean isSelectable() {
        // imported is not checked here.
        return !isGroupTitle && fileType != 0;
    }

    public boolean isChecked() {
        return checked;
    }

    /** The label of a file type. */
    public static String typeName(int fileType) {
        switch (fileType) {
            case 1:
                return "EPUB";
            case 2:
                return "TXT";
            case 3:
                return "PDF";
            // Any other value, 0 included, is labelled FILE.
            default:
                return "FILE";
        }
    }
}

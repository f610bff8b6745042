package app.model3;

import java.util.ArrayList;

// 文本块
public class TextBlock {
    /**
     * A block of text with its key and the elements it lays out into.
     */
    public String text;
    public String blockKey;
    public ArrayList<CachedFile> elements;
}

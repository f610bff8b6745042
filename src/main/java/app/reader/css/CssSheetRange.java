/*
 * Records the path and inclusive global rule-index span one stylesheet produced.
 */
package app.reader.css;

public class CssSheetRange {
    public String path;
    public int startIndex;
    public int endIndex;

    public CssSheetRange(String str, int i, int i2) {

        path = str;
        startIndex = i;
        endIndex = i2;
    }
}

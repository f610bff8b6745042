/*
 * Holds a time span with its source and label; getDuration is end minus start, which is negative
 * if the two are reversed.
 */
package app.model3;

//时间段
public class BookTimeRange {
    //时间段的起始时间
    public long startTime;
    //时间段的结束时间
    public long endTime;
    public String sourcePath;
    public String displayName;

    public long getDuration() {
        return endTime - startTime;
    }
}

package app.util3;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.epub.ChannelUtils;
import app.model3.BookTimeRange;

/**
 * Splits a local text file into chapters at its heading lines, and classifies characters for the
 * simple page view.
 */
public class CatalogLoader {
    /**
     * A heading is the whole trimmed line: a numbered chapter marker (Chinese numerals, ASCII or
     * full-width digits, or "chapter N" in any case) and at most 30 more characters. Longer lines
     * count as body text.
     */
    private static final Pattern HEADING = Pattern.compile(
            "^\\s*(第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]|chapter\\s*\\d+).{0,30}$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || c == '\u3000';
    }

    public static boolean isFullWidth(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5') || (c >= '\u3000' && c <= '\u303f') || (c >= '\uff00' && c <= '\uffef');
    }

    /**
     * Each chapter runs from the byte offset of its heading line to the next heading; text before
     * the first heading becomes a chapter of its own. A file with no heading is one chapter named
     * after the file. Null when the file can't be read or is empty.
     */
    public static ArrayList<BookTimeRange> loadTimeRanges(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        String detected = ChannelUtils.detectCharset(file);
        // The detector's "UTF8-NO-BOM" is not a Java charset name, so such a file is read as plain
        // UTF-8.
        String charset = "UTF8-NO-BOM".equals(detected) ? "UTF-8" : detected;
        // The whole file is held in memory, and the int cast limits it to sizes that fit an array.
        byte[] content = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < content.length) {
                int n = in.read(content, read, content.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (Exception e) {
            return null;
        } finally {
            IoUtil.closeQuietly(in);
        }
        ArrayList<BookTimeRange> ranges = new ArrayList<>();
        int lineStart = 0;
        // i runs one past the end so that a last line with no trailing newline is still checked.
        for (int i = 0; i <= content.length; i++) {
            if (i < content.length && content[i] != '\n') {
                continue;
            }
            // Offsets stay in bytes, so a range's startTime and endTime are byte offsets into the
            // file.
            String line = new String(content, lineStart, i - lineStart, java.nio.charset.Charset.forName(charset)).trim();
            if (HEADING.matcher(line).matches()) {
                // Text before the first heading becomes its own chapter, named after the file and
                // starting at 0.
                if (ranges.isEmpty() && lineStart > 0) {
                    ranges.add(newRange(path, file.getName(), 0));
                }
                ranges.add(newRange(path, line, lineStart));
            }
            lineStart = i + 1;
        }
        if (ranges.isEmpty()) {
            ranges.add(newRange(path, file.getName(), 0));
        }
        for (int i = 0; i < ranges.size(); i++) {
            // Each chapter ends where the next begins, and the last ends at the file's length.
            // With headings at bytes 0 and 500 in a 1200-byte file, the ranges are 0–500 and
            // 500–1200.
            ranges.get(i).endTime = i + 1 < ranges.size() ? ranges.get(i + 1).startTime : content.length;
        }
        return ranges;
    }

    private static BookTimeRange newRange(String path, String name, long start) {
        BookTimeRange range = new BookTimeRange();
        range.sourcePath = path;
        range.displayName = name;
        range.startTime = start;
        return range;
    }
}

package app.epub;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import app.util3.IoUtil;

/**
 * Tells a text file's encoding from its byte order mark, or from whether its head reads as UTF-8.
 */
public class ChannelUtils {

    public static String detectCharset(File file) {
        // Only the first 8192 bytes are read and judged.
        byte[] head = new byte[8192];
        int length = 0;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read;
            // read may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends.
            while (length < head.length && (read = in.read(head, length, head.length - length)) > 0) {
                length += read;
            }
        } catch (Exception e) {
            // A file that can't be read counts as GBK.
            return "GBK";
        } finally {
            IoUtil.closeQuietly(in);
        }
        if (length >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        // A multi-byte character cut off at the end of the head is not held against UTF-8.
        int end = length;
        // The last lead byte (11xxxxxx) within the final three bytes sets the cut. For example,
        // 8192 bytes ending E4 B8 are checked only up to 8190.
        for (int i = Math.max(0, length - 3); i < length; i++) {
            if ((head[i] & 0xC0) == 0xC0) {
                end = i;
            }
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, end));
            // Pure ASCII text lands here too. This value is distinct from "UTF-8", which is
            // returned only when there is a BOM.
            return "UTF8-NO-BOM";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }
}

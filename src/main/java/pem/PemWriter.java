/*
 * Writes PEM text blocks: a BEGIN line with the type, the content Base64-encoded in lines of at
 * most 64 characters, and an END line. Output goes through BufferedWriter, so nothing reaches the
 * wrapped writer until flush or close.
 */
package pem;

import common.Preconditions;
import encoders.Base64Encoder;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.spongycastle.util.Strings;

public class PemWriter extends BufferedWriter
{

    /**
     * Reused for every body line; its length of 64 sets the maximum line width.
     */
    public char[] buf  = new char[64];

    public final int    nlLength;

    public PemWriter(Writer out)
    {
        super(out);

        String nl = Strings.lineSeparator();
        if (nl != null) {
            nlLength = nl.length();
        } else {
            nlLength = 2;
        }
    }

    public final void writeBegin(String type)
            throws IOException
    {
        write("-----BEGIN " + type + "-----");
        newLine();
    }

    public final void writeEnd(String type)
            throws IOException
    {
        write("-----END " + type + "-----");
        newLine();
    }

    public final void writeEncoded(byte[] bytes)
            throws IOException
    {
        bytes = Base64Encoder.encode(bytes);
        // Each encoded byte is widened to a char. For example, 136 encoded bytes give lines of 64,
        // 64 and 8 characters, each followed by newLine.
        for (int i = 0; i < bytes.length; i += buf.length) {
            int index = 0;

            while (index != buf.length) {
                if ((i + index) >= bytes.length) {
                    break;
                }
                buf[index] = (char) bytes[i + index];
                index++;
            }

            this.write(buf, 0, index);
            newLine();
        }
    }

    /**
     * Calls generate once, then writes the BEGIN line, the body and the END line in that order.
     * Any Throwable, including an IOException from the underlying writer, is rethrown unchanged
     * through sneakyThrow.
     */
    public void writeObject(PemObjectGenerator objGen) {
        try {
            PemObject obj = objGen.generate();

            writeBegin(obj.getType());

            if (!obj.getHeaders().isEmpty()) {
                Iterator it = obj.getHeaders().iterator();
                // header entries cannot be written; the first one fails here
                if (it.hasNext()) {
                    Preconditions.checkNotNull(it.next());
                    throw null;
                }
                newLine();
            }

            writeEncoded(obj.getContent());
            writeEnd(obj.getType());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

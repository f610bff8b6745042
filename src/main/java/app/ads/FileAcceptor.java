/*
 * Single-method callback that decides, for each File, whether it is accepted.
 */
package app.ads;

import java.io.File;

public interface FileAcceptor {

    boolean accept(File file);
}

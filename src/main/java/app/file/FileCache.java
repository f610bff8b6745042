/*
 * Wraps a File as a FileResource through the superclass constructor.
 */
package app.file;

import filestore.FileResource;

import java.io.File;

public class FileCache extends FileResource {
    public FileCache(File file) {
        super(file);
    }
}

/*
 * Turns an EPUB archive into a TextBlock holding the book title, a cover image path and one
 * CachedFile per spine chapter. parseBook extracts the archive into a per-book cache folder, then
 * feeds one shared XmlPullParser through container.xml, the OPF package file, the optional NCX
 * table of contents and finally chapter pages when a cover image must be found. Each reader fills
 * an OpfData in turn. Manifest, spine and guide entries are stored as absolute paths, and those
 * that resolve outside the extracted folder are dropped. Failures are logged and turn into null or
 * partial data rather than exceptions.
 */
package app.epub;

import android.text.TextUtils;

import app.model3.CachedFile;
import app.model3.TextBlock;
import app.util3.ThrowableUtil;
import app.util3.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class EpubParser {
    /**
     * Checked in this order by trimToHtml, so a path is cut at ".html" before ".xhtml" is tried.
     */
    public static final String[] HTML_EXTENSIONS = new String[] { ".html", ".xhtml" };

    /**
     * Caches under cacheRoot by the hash of bookPath, so the same path always reuses and
     * overwrites one folder. The steps must run in order: container.xml names the OPF, the OPF
     * fills the manifest that the TOC and toBook look paths up in. Any exception, including from
     * unzipping, yields null.
     */
    public static TextBlock parseBook(String bookPath, String cacheRoot) {
        File bookFile = new File(bookPath);
        File unzipDir = new File(cacheRoot + "epub/cache/" + bookPath.hashCode() + ".dzepub/unzip/");
        File tempDir = new File(cacheRoot + "epub/cache/" + bookPath.hashCode() + ".dzepub/temp/");
        try {
            if (unzipDir.exists()) {
                // A previous extraction is wiped so files from an older copy of the book cannot
                // mix with the new one.
                deleteRecursively(unzipDir);
            }

            // Extracting into a temp folder and renaming it means the unzip folder only appears
            // once extraction has finished. A failed rename aborts with null.
            ZipUtil.unzip(bookFile, tempDir);
            if (!tempDir.renameTo(unzipDir)) {
                return null;
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setValidating(false);
            // With namespaces off, prefixed names such as "dc:title" and "xlink:href" are matched
            // as literal strings elsewhere in this class.
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();

            String rootFile = findRootFilePath(unzipDir, parser);
            if (TextUtils.isEmpty(rootFile)) {
                return null;
            }

            OpfData opf = readOpf(unzipDir, rootFile, parser);
            if (opf == null) {
                return null;
            }

            String tocPath = opf.getTocHref();
            if (!TextUtils.isEmpty(tocPath)) {
                readToc(parser, opf, tocPath);
            }

            return opf.toBook(parser);
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
            return null;
        }
    }

    /**
     * Reads the OPF at rootFilePath, relative to unzipDir, in one pass and routes each start tag
     * to the reader for the section it sits in. Returns null if the file lies outside unzipDir or
     * cannot be opened. A parse error part-way returns the OpfData gathered so far.
     */
    public static OpfData readOpf(File unzipDir, String rootFilePath, XmlPullParser parser) {
        String manifestTag = "manifest";
        String metadataTag = "metadata";
        String spineTag = "spine";
        String guideTag = "guide";

        FileInputStream input = null;
        OpfData opf = null;
        try {
            File rootFile = new File(unzipDir + "/" + rootFilePath);
            if (!isInside(unzipDir.getPath(), rootFile.getPath())) {
                return null;
            }
            input = new FileInputStream(rootFile);
            parser.setInput(input, "utf-8");

            // basePath is the OPF's own folder, because manifest and guide hrefs are relative to
            // it. rootDir must be set before any reader runs so that contains() checks paths
            // against the extraction root.
            opf = new OpfData(rootFile.getParent());
            opf.rootDir = unzipDir.getPath();
            int eventType = parser.getEventType();
            // Section of the OPF document currently being read, null outside any known section
            String currentTag = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = parser.getName();
                        if (currentTag == null) {
                            if (metadataTag.equals(tagName)) {
                                currentTag = metadataTag;
                            } else if (manifestTag.equals(tagName)) {
                                currentTag = manifestTag;
                            } else if (spineTag.equals(tagName)) {
                                currentTag = spineTag;
                            } else if (guideTag.equals(tagName)) {
                                currentTag = guideTag;
                            }
                        }

                        // Reference comparison works because currentTag only ever holds one of the
                        // four local strings. The section's own opening tag is also passed on,
                        // which is how readSpineItem sees the spine's toc attribute.
                        if (currentTag == metadataTag) {
                            readMetadata(parser, opf);
                        } else if (currentTag == manifestTag) {
                            readManifestItem(parser, opf);
                        } else if (currentTag == spineTag) {
                            readSpineItem(parser, opf);
                        } else if (currentTag == guideTag) {
                            readGuideReference(parser, opf);
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String tagName = parser.getName();
                        // Only the closing tag of the section that is open resets it, so a nested
                        // element that happens to share a section name does not end the section
                        // early.
                        if ((currentTag == metadataTag && metadataTag.equals(tagName))
                                || (currentTag == manifestTag && manifestTag.equals(tagName))
                                || (currentTag == spineTag && spineTag.equals(tagName))
                                || (currentTag == guideTag && guideTag.equals(tagName))) {
                            currentTag = null;
                        }
                    }
                    // A failing next() is logged and reading stops at that point.
                    try {
                        eventType = parser.next();
                    } catch (Exception e) {
                        ThrowableUtil.printThrowable(e);
                        break;
                    }
                } catch (Exception e) {
                    ThrowableUtil.printThrowable(e);
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ThrowableUtil.printThrowable(e);
                }
            }
        }

        return opf;
    }

    /**
     * Called for every start tag inside metadata. Only dc:title and a meta named "cover" are used.
     * A nextText failure leaves the title unchanged. The cover value is a manifest id, resolved
     * later in toBook.
     */
    public static void readMetadata(XmlPullParser parser, OpfData opf) {
        String tag = parser.getName();
        if ("dc:title".equals(tag)) {
            try {
                opf.title = parser.nextText();
            } catch (Exception ignored) {
            }
            return;
        }
        if ("meta".equals(tag) && "cover".equals(parser.getAttributeValue(null, "name"))) {
            opf.coverId = parser.getAttributeValue(null, "content");
        }
    }

    /**
     * Records each manifest item as id to absolute path and path to media type. The path is cut
     * after its HTML extension so a fragment does not break lookups, and an item resolving outside
     * the extraction root is skipped entirely. An item without an id still gets its media type
     * stored.
     */
    public static void readManifestItem(XmlPullParser parser, OpfData opf) {
        String tag = parser.getName();
        if (!"item".equals(tag)) {
            return;
        }

        String href = parser.getAttributeValue(null, "href");
        if (TextUtils.isEmpty(href)) {
            return;
        }

        String path = trimToHtml(opf.basePath + "/" + href);
        if (!opf.contains(path)) {
            return;
        }
        String id = parser.getAttributeValue(null, "id");
        if (!TextUtils.isEmpty(id)) {
            opf.manifest.put(id, path);
        }

        String mediaType = parser.getAttributeValue(null, "media-type");
        if (!TextUtils.isEmpty(mediaType)) {
            opf.mediaTypes.put(path, mediaType);
        }
    }

    /**
     * The spine element's toc attribute is the manifest id of the NCX file. Itemref ids are
     * appended in reading order, and duplicates are kept.
     */
    public static void readSpineItem(XmlPullParser parser, OpfData opf) {
        String tag = parser.getName();
        if ("spine".equals(tag)) {
            opf.tocId = parser.getAttributeValue(null, "toc");
            return;
        }
        if ("itemref".equals(tag)) {
            String idref = parser.getAttributeValue(null, "idref");
            if (!TextUtils.isEmpty(idref)) {
                opf.spineIds.add(idref);
            }
        }
    }

    /**
     * Accepts only a guide reference of type "cover" inside the extraction root. Unlike manifest
     * paths, the href is not trimmed, so any fragment stays.
     */
    public static void readGuideReference(XmlPullParser parser, OpfData opf) {
        String tag = parser.getName();
        if (!"reference".equals(tag)) {
            return;
        }
        if (!"cover".equals(parser.getAttributeValue(null, "type"))) {
            return;
        }

        String href = parser.getAttributeValue(null, "href");
        if (TextUtils.isEmpty(href)) {
            return;
        }

        String coverPage = opf.basePath + "/" + href;
        if (!opf.contains(coverPage)) {
            return;
        }
        opf.coverPage = coverPage;
    }

    public static String findFirstImage(XmlPullParser parser, String chapterPath) {
        return readFirstImage(parser, chapterPath);
    }

    /**
     * Scans a chapter page for the first img element and takes its src, then href, then
     * xlink:href. The value is joined to the chapter's folder without normalising, so
     * "../img/c.jpg" stays relative inside the result. Returns null when no img is found, when the
     * file cannot be read, or when parsing fails.
     */
    public static String readFirstImage(XmlPullParser parser, String chapterPath) {
        FileInputStream input = null;
        try {
            File chapterFile = new File(chapterPath);
            input = new FileInputStream(chapterFile);
            parser.setInput(input, "utf-8");

            int eventType = parser.getEventType();
            String parentPath = chapterFile.getParent();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String imageHref = null;
                    if ("img".equals(parser.getName())) {
                        imageHref = parser.getAttributeValue(null, "src");
                        if (imageHref == null) {
                            imageHref = parser.getAttributeValue(null, "href");
                        }
                        if (imageHref == null) {
                            imageHref = parser.getAttributeValue(null, "xlink:href");
                        }
                    }
                    if (imageHref != null) {
                        return parentPath + File.separator + imageHref;
                    }
                }
                try {
                    eventType = parser.next();
                } catch (Exception e) {
                    ThrowableUtil.printThrowable(e);
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ThrowableUtil.printThrowable(e);
                }
            }
        }
        return null;
    }

    /**
     * Walks NCX navPoints, taking the label from a text element and the target from a content src
     * resolved against the TOC's folder. After any end tag, a navPoint with both values is stored
     * in titles by chapter path. Because fragments are trimmed, a later navPoint pointing into the
     * same file, such as a nested section, overwrites the earlier label.
     */
    public static void readToc(XmlPullParser parser, OpfData opf, String tocPath) {
        NavPoint current = null;
        String baseDir = null;
        InputStream input = null;
        try {
            File tocFile = new File(tocPath);
            input = new FileInputStream(tocFile);
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();
            baseDir = tocFile.getParent();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tag = parser.getName();
                        if ("navPoint".equals(tag)) {
                            // A new navPoint replaces the current one outright, so nesting is
                            // flattened and a parent's values are not restored after its children.
                            current = new NavPoint();
                        } else if ("text".equals(tag)) {
                            if (current != null) {
                                current.label = parser.nextText().trim();
                            }
                        } else if ("content".equals(tag)) {
                            String content = parser.getAttributeValue(null, "src");
                            if (current != null && content != null) {
                                // Targets outside the extraction root are ignored, leaving href
                                // unset so the navPoint never becomes complete.
                                String href = trimToHtml(baseDir + "/" + content);
                                if (!TextUtils.isEmpty(href) && opf.contains(href)) {
                                    current.href = href;
                                }
                            }
                        }
                    } else if (eventType == XmlPullParser.END_TAG && current != null && current.isComplete()) {
                        opf.titles.put(current.href, current.label);
                    }
                } catch (Exception e) {
                    ThrowableUtil.printThrowable(e);
                    break;
                }
                try {
                    eventType = parser.next();
                } catch (Exception e) {
                    ThrowableUtil.printThrowable(e);
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ThrowableUtil.printThrowable(e);
                }
            }
        }
    }

    // Cuts the path right after the first .html/.xhtml extension, dropping anything that follows it
    public static String trimToHtml(String path) {
        for (String extension : HTML_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return path;
            }
            if (path.contains(extension)) {
                return path.substring(0, path.indexOf(extension)) + extension;
            }
        }
        return path;
    }

    /**
     * Returns the full-path of the first rootfile element in META-INF/container.xml, relative to
     * the archive root. Returns null when the file, the element or the attribute is absent, or
     * when parsing fails.
     */
    public static String findRootFilePath(File unzipDir, XmlPullParser parser) {
        String rootFilePath = null;
        InputStream input = null;
        try {
            File containerFile = new File(unzipDir + "/META-INF/container.xml");
            input = new FileInputStream(containerFile);
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && TextUtils.equals(parser.getName(), "rootfile")) {
                    rootFilePath = parser.getAttributeValue(null, "full-path");
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            ThrowableUtil.printThrowable(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ThrowableUtil.printThrowable(e);
                }
            }
        }
        return rootFilePath;
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator suffix stops "/a/bc"
     * from counting as inside "/a/b". If either path cannot be resolved, the result is false.
     */
    private static boolean isInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true for a missing path. A plain file returns false without being deleted. The
     * method stops at the first child that fails to delete, leaving the rest of the tree in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length != 0) {
            for (File f : listFiles) {
                if (f.isFile()) {
                    if (!f.delete() ) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!deleteRecursively(f)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Collected OPF state: manifest maps id to path, mediaTypes maps path to type, titles maps
     * path to TOC label, and spineIds lists ids in reading order.
     */
    public static class OpfData {
        public String coverPage;
        public String coverId;
        public String tocId;
        public String title;
        public HashMap mediaTypes = new HashMap();
        public HashMap manifest = new HashMap();
        public HashMap titles = new HashMap();
        public ArrayList spineIds = new ArrayList();
        public String basePath;
        private String rootDir;

        public OpfData(String basePath) {
            this.basePath = basePath;
        }

        /**
         * Without rootDir every path is accepted, so an OpfData built outside readOpf does no
         * containment check.
         */
        private boolean contains(String path) {
            return rootDir == null || isInside(rootDir, path);
        }

        private String imageIn(XmlPullParser parser, String page) {
            String image = findFirstImage(parser, page);
            return image != null && contains(image) ? image : null;
        }

        /**
         * The cover is chosen by the first rule that gives a non-empty path. The rules are tried
         * in this order: the manifest entry named by the cover meta, a manifest item with id
         * "cover" that is image/jpeg, the first image in the guide cover page, and the first image
         * in the first spine chapter. The two image lookups reuse the parser, so nothing else may
         * be using it meanwhile.
         */
        public TextBlock toBook(XmlPullParser parser) {
            TextBlock book = new TextBlock();
            book.blockKey = title;

            if (coverId != null) {
                book.text = (String) manifest.get(coverId);
            }
            if (TextUtils.isEmpty(book.text)) {
                String coverPath = (String) manifest.get("cover");
                if (coverPath != null) {
                    String mediaType = (String) mediaTypes.get(coverPath);
                    if ("image/jpeg".equals(mediaType)) {
                        book.text = coverPath;
                    }
                }
            }
            if (TextUtils.isEmpty(book.text) && !TextUtils.isEmpty(coverPage)) {
                book.text = imageIn(parser, coverPage);
            }
            if (TextUtils.isEmpty(book.text) && spineIds.size() > 0) {
                String path = (String) manifest.get(spineIds.get(0));
                if (!TextUtils.isEmpty(path)) {
                    book.text = imageIn(parser, path);
                }
            }

            // Each spine id becomes a CachedFile named by the id, with its manifest path and TOC
            // title, or "" when it has none. The file is kept only when isAvailable() accepts it.
            book.elements = new ArrayList();
            Iterator iterator = spineIds.iterator();
            while (iterator.hasNext()) {
                CachedFile file = new CachedFile();
                file.name = (String) iterator.next();
                file.filePath = (String) manifest.get(file.name);
                if (file.filePath != null) {
                    file.key = (String) titles.get(file.filePath);
                }
                if (file.key == null) {
                    file.key = "";
                }
                if (file.isAvailable()) {
                    book.elements.add(file);
                }
            }
            return book;
        }

        /**
         * The returned path is already absolute, trimmed and inside the root, since it comes from
         * the manifest.
         */
        public String getTocHref() {
            if (tocId != null) {
                return (String) manifest.get(tocId);
            }
            return null;
        }

    }

    public static class NavPoint {
        public String href;
        public String label;

        /**
         * A navPoint counts only once both label and target are non-empty. This is why an
         * out-of-root target never gets a title entry.
         */
        public boolean isComplete() {
            if (TextUtils.isEmpty(label)) {
                return false;
            }
            return !TextUtils.isEmpty(href);
        }

    }
}

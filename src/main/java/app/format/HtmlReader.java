/*
 * Walks an HTML or XHTML file with a pull parser and turns body text and images into chapter
 * segments. Start tags set the current block tag and look up its CSS rule among stylesheets
 * collected from earlier link tags. The matching end tag clears both. Each text node inside the
 * body goes to addText, flagged with its heading level and rule index. Image tags go to addImage
 * with a running image counter.
 */
package app.format;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import reader.popup.ReaderContext;
import app.reader.css.CssParser;
import app.reader.css.CssRule;
import app.reader.css.CssSheetRange;
import app.reader.css.PageRenderer;
import app.epub.BookFile;
import app.epub.ChapterLayout;
import app.util3.IoUtil;
import app.util3.ThrowableUtil;

public class HtmlReader extends BaseReader {

    public CssRule currentStyle;
    public ArrayList<CssSheetRange> stylesheets=new ArrayList<>();
    public String currentTag=null;
    public boolean inBody=false;
    public int imageCount=0;
    public String baseDir=null;

    public HtmlReader(BookFile file,ReaderContext settings){
        super(file,settings);
    }

    @Override
    public boolean parse(ChapterLayout chapterLayout) {
        FileInputStream fis=null;
        try {

            // baseDir must be set before parsing, because image and stylesheet paths are resolved
            // against it.
            baseDir=book.getParentPath();
            XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
            factory.setValidating(false);
            // Without namespace awareness, "xlink:href" is read as a plain attribute name in
            // onImageTag.
            factory.setNamespaceAware(false);
            XmlPullParser parser=factory.newPullParser();
            fis=new FileInputStream(book.getFile());
            // Any exception is logged and parse returns false; segments already added to
            // chapterLayout stay there.
            parser.setInput(fis,chapterLayout.book.charset);
            int type=parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT){
                if(type==XmlPullParser.START_TAG){
                    onStartTag(parser,chapterLayout);
                }else if(type==XmlPullParser.END_TAG){
                    onEndTag(parser,chapterLayout);
                }else if(type==XmlPullParser.TEXT){
                    onText(parser,chapterLayout);
                }
                type=parser.next();
            }
            return true;
        }catch (Exception e){
            ThrowableUtil.printThrowable(e);
            return false;
        }finally {
            IoUtil.closeQuietly(fis);
        }
    }

    public final void onStartTag(XmlPullParser parser, ChapterLayout chapterLayout){
        String tag=parser.getName();
        if(TextUtils.isEmpty(tag)){
            return;
        }
        tag=tag.toLowerCase();
        // Only p and h1 to h6 set currentTag; other tags such as div or span leave the previous
        // value in place.
        if("p".equals(tag)){
            currentTag="p";
        }else if("h1".equals(tag)){
            currentTag="h1";
        }else if("h2".equals(tag)){
            currentTag="h2";
        }else if("h3".equals(tag)){
            currentTag="h3";
        }else if("h4".equals(tag)){
            currentTag="h4";
        }else if("h5".equals(tag)){
            currentTag="h5";
        }else if("h6".equals(tag)){
            currentTag="h6";
        }else if("body".equals(tag)){
            inBody=true;
        }else if("img".equals(tag) || "image".equals(tag)){
            onImageTag(parser,chapterLayout);
        }else if("link".equals(tag)){
            readStylesheetLink(parser);
        }
        // Runs for every start tag inside the body, including body itself, because inBody is set
        // just above.
        if(inBody){
            applyStyle(parser,tag);
        }
    }

    public final void applyStyle(XmlPullParser parser, String tag){
        String name1;
        name1=parser.getAttributeValue(null,"class");
        String name2;
        name2=parser.getAttributeValue(null,"id");
        // class wins over id, and id wins over the bare tag. Every lookup is keyed on currentTag,
        // not on the tag just opened.
        if(name1 != null){
            currentStyle= PageRenderer.getInstance().findRuleByClass(name1, currentTag, stylesheets);
        }else if(name2 != null){
            currentStyle=PageRenderer.getInstance().findRuleById(name2,currentTag,stylesheets);
        }else {
           currentStyle= PageRenderer.getInstance().findRuleByTag(currentTag,stylesheets);
        }
    }

    public final void readStylesheetLink(XmlPullParser parser){
        // Both rel and type must match exactly and case-sensitively. Sheets are appended in
        // document order, and a sheet that fails to load is skipped.
        if(!"stylesheet".equals(parser.getAttributeValue(null, "rel"))){
            return;
        }
        if(!"text/css".equals(parser.getAttributeValue(null, "type"))){
            return;
        }
        String href= parser.getAttributeValue(null,"href");
        if(href==null){
            return;
        }
        String url=baseDir+File.separator+href;
        CssParser cssParser=new CssParser();
        CssSheetRange sheetRange=cssParser.loadSheet(url);
        if(sheetRange != null){
            stylesheets.add(sheetRange);
        }
    }

    public final void onEndTag(XmlPullParser parser, ChapterLayout chapterLayout){
        String tag=parser.getName();
        if(TextUtils.isEmpty(tag)){
            return;
        }

        if("body".equals(tag)){
            inBody=false;
        }
        // Only the end tag matching currentTag clears the style, so closing an inner span keeps
        // the enclosing paragraph's rule.
        if(tag.toLowerCase().equals(currentTag)){
            currentTag=null;
            currentStyle=null;
        }
    }

    public final void onText(XmlPullParser parser, ChapterLayout chapterLayout){
        if(inBody){
            String text=parser.getText();
            if(text != null) {
                // Example: " Hello\r\n world " becomes "Hello world", and whitespace-only nodes
                // are dropped.
                text=text.replaceAll("(\r|\n)","").trim();
            }
            if(!TextUtils.isEmpty(text)) {
                // The appended '\n' ends every text node on its own line.
                addText(chapterLayout, text + '\n', headingLevel(), this.currentStyle == null?-1:this.currentStyle.index);
            }
        }
    }

    public final void onImageTag(XmlPullParser parser,ChapterLayout chapterLayout){
        String src= parser.getAttributeValue(null,"src");
        // src is tried first, then href, then xlink:href; imageCount grows only when a path is
        // found.
        if(src==null){
            src=parser.getAttributeValue(null,"href");
        }
        if(src==null){
            src=parser.getAttributeValue(null,"xlink:href");
        }
        if(src != null){
            String fullpath=baseDir+ File.separator+src;
            addImage(chapterLayout,imageCount,fullpath);
            imageCount++;
        }
    }

    /**
     * h1 to h6 map to 2 through 7; p or no tag gives 0.
     */
    public final byte headingLevel(){
        if("h1".equals(currentTag)){
            return 2;
        }
        if("h2".equals(currentTag)){
            return 3;
        }
        if("h3".equals(currentTag)){
            return 4;
        }
        if("h4".equals(currentTag)){
            return 5;
        }
        if("h5".equals(currentTag)){
            return 6;
        }
        if("h6".equals(currentTag)){
            return 7;
        }
        return 0;
    }

}

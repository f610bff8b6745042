/*
 * Turns book text into LayoutChar lists and hands them to a ChapterLayout as segments, each tagged
 * with a ContentTag. Subclasses implement parse and feed text through addText and pictures through
 * addImage. Each text call classifies every character into a kind and stamps it with the running
 * byte offset. onePageFinished then closes the list and registers it. segmentIndex and offset are
 * shared state that only grow, so calls must come in reading order.
 */
package app.format;

import java.util.ArrayList;

import reader.popup.ReaderContext;
import app.epub.BookFile;
import app.epub.ChapterLayout;
import app.epub.ContentTag;
import app.model3.LayoutChar;

public abstract class BaseReader {

    public BaseReader(BookFile book,ReaderContext settings){
        this.book=book;
        this.segmentIndex=0;
        // offset starts at book.endOffset, the same byte position TextReader skips to before
        // reading.
        this.offset=this.book.endOffset;
        this.settings=settings;
    }

    public BookFile book;
    public int segmentIndex;
    public long offset;
    public ReaderContext settings;

    public abstract boolean parse(ChapterLayout chapterLayout);

    /**
     * Null or empty lists return true. A single item becomes kind 7 unless it is kind 11, which
     * returns false. For longer lists the last item is left alone and the walk goes backward from
     * the one before it, setting breakable items to kind 7. The first non-breakable item stops the
     * walk and makes the result false.
     */
    public final boolean finishList(ArrayList<LayoutChar> list){
        if(list != null && list.size() !=0){
            boolean isBreakable=true;
            if(list.size()==1){
                LayoutChar item=list.get(0);
                if(item.kind!=(byte)11) {
                    item.kind = (byte)7;
                    return true;
                }
                return false;
            }else {
                for (int i = list.size() - 2; i >= 0; i--) {
                    LayoutChar item = list.get(i);
                    if (item.isBreakable()) {
                        item.kind = (byte)7;
                    } else {
                        isBreakable = false;
                        break;
                    }
                }
            }
            return isBreakable;
        }
        return true;
    }

    public void addText(ChapterLayout chapterLayout, String content, byte startFlag, int formulaIndex){

        try {
            if(settings.isTraditionalChinese()){
                content=settings.getReaderListener().convert(content,0);
            }
        }catch (Exception e){
            // a failed conversion keeps the original text
        }

        int size=content.length();
        ArrayList<LayoutChar> layoutCharList=new ArrayList<>();

        // A one-character string, such as a lone newline from a blank text line, is always kind 8
        // whatever startFlag is.
        if(size==1){
            LayoutChar layoutChar=new LayoutChar(content.charAt(0));
            layoutChar.kind=(byte)8;
            offset+=encodedLength(layoutChar);
            layoutChar.timestamp=offset;
            layoutCharList.add(layoutChar);
            onePageFinished(chapterLayout,layoutCharList,startFlag,formulaIndex);
        }else {
            LayoutChar prev=null;
            LayoutChar layoutChar;
            int i=0;
            while (i < size) {
                layoutChar = new LayoutChar(content.charAt(i));
                if (layoutChar.codeUnit == '\n') {
                    // Every branch except cased letters passes prev to normalizeKind before
                    // classifying the current character.
                    LayoutChar.normalizeKind(prev);
                    // Heading levels from HtmlReader are never 1, so its newlines always get kind
                    // 8.
                    layoutChar.kind = (byte) (startFlag == 1 ? 9 : 8);
                } else if (i + 1 < size &&
                        LayoutChar.isSurrogatePair(layoutChar.codeUnit, content.charAt(i + 1))) {
                    LayoutChar.normalizeKind(prev);
                    layoutChar.lowSurrogate = content.charAt(i + 1);
                    layoutChar.kind = (byte) 5;
                    // The extra increment consumes the low surrogate, so both halves form one
                    // LayoutChar.
                    i++;
                } else if (LayoutChar.isCasedLetter(layoutChar.codeUnit)) {
                    layoutChar.kind = (byte) (prev != null && prev.isTextKind() ? 2 : 0);
                } else if (LayoutChar.isWhitespace(layoutChar.codeUnit)) {
                    LayoutChar.normalizeKind(prev);
                    // prev is non-null here because the i == 0 test runs first.
                    layoutChar.kind = (byte) (i == 0 || prev.isSeparatorKind() ? 7 : 6);
                } else {
                    LayoutChar.normalizeKind(prev);
                    layoutChar.kind = (byte) 10;
                }
                // The timestamp holds the offset after this character, so in UTF-8 an 'é' read at
                // offset 100 leaves both at 102.
                offset += encodedLength(layoutChar);
                layoutChar.timestamp = offset;
                layoutCharList.add(layoutChar);
                i++;
                prev = layoutChar;
            }
            onePageFinished(chapterLayout, layoutCharList, startFlag, formulaIndex);
        }


    }

    /**
     * When finishList returns true the tag's flag becomes 10 instead of the caller's flag.
     * segmentIndex then advances by the list size, so the next tag starts right after this one.
     */
    public final void onePageFinished(ChapterLayout chapterLayout,ArrayList<LayoutChar> content, byte flag, int ruleIndex){

        boolean b1=finishList(content);
        chapterLayout.addChapterWithElements(new ContentTag(segmentIndex,
                content.size(),
                b1?(byte)10:flag,
                ruleIndex), content);
        segmentIndex+=content.size();
    }

    /**
     * An image takes one segment slot with flag 8 and rule -1; offset does not move.
     */
    public void addImage(ChapterLayout chapterLayout,int index,String imgPath){
        chapterLayout.addTitle(imgPath);
        chapterLayout.addChapter(new ContentTag(segmentIndex,1,
                (byte)8,-1), LayoutChar.createLineBreak(index));
        segmentIndex++;
    }

    // Number of bytes the character takes in the book's charset; '\f' and '\uf000' take none.
    public final int encodedLength(LayoutChar c){
        int codePoint=c.getCodePoint();
        if (codePoint != (int)'\f' && codePoint != (int)'\uf000') {
            if ("UTF-8".equals(book.charset)) {
                if (codePoint >= 128 && codePoint <= 2047) {
                    return 2;
                } else {
                    // Example: 'A' (65) gives 1, 'é' (233) gives 2, U+4E2D gives 3 and a code
                    // point above U+FFFF gives 4.
                    return codePoint >= 2048 && codePoint <= '\uffff' ? 3 : (codePoint > '\uffff' ? 4 : 1);
                }
            } else {
                // UTF-16LE and UTF-16BE always give 2; any other charset gives 1 up to code point
                // 127 and 2 above.
                return !"UTF-16LE".equals(book.charset) && !"UTF-16BE".equals(book.charset) && codePoint <= 127 ? 1 : 2;
            }
        } else {
            return 0;
        }
    }
}

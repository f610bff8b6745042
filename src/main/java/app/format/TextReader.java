/*
 * Reads a plain text file from the book's endOffset to its end and splits the bytes at each '\n'.
 * Each line is decoded with the book's charset and passed to addText, with flag 1 only for the
 * first line when doc info is enabled.
 */
package app.format;

import java.io.FileInputStream;
import java.nio.charset.Charset;

import reader.popup.ReaderContext;
import app.epub.BookFile;
import app.epub.ChapterLayout;
import app.util3.IoUtil;

public class TextReader extends BaseReader {


    public TextReader(BookFile book,ReaderContext settings){
        super(book,settings);
    }

    @Override
    public boolean parse(ChapterLayout chapterLayout) {
        FileInputStream fis=null;
        try {
            fis = new FileInputStream(book.getFile());
            // This is the count of remaining bytes: fileLength 1000 with endOffset 200 gives an
            // 800-byte buffer.
            long start=chapterLayout.book.fileLength-chapterLayout.book.endOffset;
            byte[] content=new byte[(int)start];
            fis.skip(chapterLayout.book.endOffset);
            int readSize=fis.read(content);
            if(readSize > 0){
                int nowIndex=0;
                for(int i=0; i < content.length; i++){
                    if(content[i] == '\n'){
                        // Each line keeps its trailing '\n', so addText classifies it as a
                        // newline.
                        addText(chapterLayout,new String(content, nowIndex, i - nowIndex + 1,
                                Charset.forName(chapterLayout.book.charset)),startFlag(chapterLayout,nowIndex),-1);
                        nowIndex=i+1;
                    }
                }
                // Trailing text without a final newline is still added.
                if(nowIndex < content.length){
                    addText(chapterLayout,new String(content,nowIndex,content.length -nowIndex,
                            Charset.forName(chapterLayout.book.charset)),startFlag(chapterLayout,nowIndex),-1);
                }

            }
            return true;
        }catch (Exception exc){
            return false;
        }finally {
            IoUtil.closeQuietly(fis);
        }
    }


    // Flag 1 marks the line that starts at the beginning of the read range.
    public final byte startFlag(ChapterLayout chapterLayout,int nowIndex){
        return chapterLayout.getDocInfo().enabled && nowIndex==0 ?(byte)1:(byte)0;
    }

}

/*
 * Picks a reader from the lower-cased file extension, so "Book.TXT" gets a TextReader, and returns
 * null for any other extension.
 */
package app.format;

import app.epub.BookFile;
import reader.popup.ReaderContext;

public abstract class ReaderFactory {

    public static BaseReader createReader(BookFile book, ReaderContext settings){
        String fileName=book.getAbsolutePath().toLowerCase();
        BaseReader resultReader;

        if(fileName.endsWith(".txt") ||fileName.endsWith(".kf")){
            resultReader=new TextReader(book,settings);
        }else if(fileName.endsWith(".html") || fileName.endsWith(".xhtml")){
            resultReader=new HtmlReader(book,settings);
        }else {
            resultReader=null;
        }

        return resultReader;

    }

}

/*
 * A checked exception that carries a numeric code; the constructor sets msg from it: 1 becomes a
 * parse-error text, 2 becomes a no-chapter-data text, and any other code gets an empty string.
 */
package com.tormedex.reader.exception;

public class DocException  extends Exception{
    public int code;
    public String msg;
    public DocException(int code){
        this.code=code;
        if(code==1){
            msg="解析错误";
        }else if(code==2){
            msg="无章节数据";
        }else{
            msg="";
        }
    }

    @Override
    public String toString() {
        return "DocException{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

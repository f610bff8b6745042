/*
 * Carries a public int code and a message string, both set by the constructor.
 */
package com.tormedex.event;

public class BindPhoneMessage {
    public int code;
    public String message;

    public BindPhoneMessage(int code,String message){
        this.code = code;
        this.message = message;
    }
}

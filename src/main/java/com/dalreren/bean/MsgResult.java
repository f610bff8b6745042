package com.dalreren.bean;

import java.util.Map;

/**
 * A result message of the pay library, handed to an observer's update method.
 */
public class MsgResult {
    public boolean relult;
    public int what;
    public Exception exception;
    /**
     * errType is never null on a new result, so its getters can be called without a check.
     */
    public ErrType errType = new ErrType();
    public Map map;

    public static class ErrType {
        public String errCode;
        public String errDes;

        public String getErrCode() {
            return errCode;
        }

        public String getErrDes() {
            return errDes;
        }
    }
}

package com.iss.httpclient.core;

/**
 * A request to the server that failed: no connection, a failed read, or an HTTP status other than
 * 200. code is that status, or 0 when no status came back.
 */
public class HttpRequestException extends Exception {

    public int code;

    /**
     * The failure is kept as the cause, so its message and trace stay reachable.
     */
    public HttpRequestException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}

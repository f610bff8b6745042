// Stand-in for the LINE SDK (not served by the registries): how a login ended.
package com.linecorp.linesdk;

/**
 * Only three codes are here; the LINE SDK also has server, network and internal errors.
 */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR
}

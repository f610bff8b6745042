package com.tormedex.view.PageView;

/**
 * Scroll state handed to a page scroll listener.
 */
public enum ScrollState {
}

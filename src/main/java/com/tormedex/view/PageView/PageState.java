package com.tormedex.view.PageView;

/**
 * Where a paged list stands: loading a page, able to load the next one, failed, or at its end.
 */
public enum PageState {
    /**
     * Loadable means the next page may be asked for; End, none remain.
     */
    Loading,
    Loadable,
    Failed,
    End
}

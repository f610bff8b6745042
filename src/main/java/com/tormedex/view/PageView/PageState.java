package com.tormedex.view.PageView;

/**
 * Where a paged list stands: loading the next page, able to load more, failed, or at its end.
 */
public enum PageState {
    Loading, Loadable, Failed, End
}

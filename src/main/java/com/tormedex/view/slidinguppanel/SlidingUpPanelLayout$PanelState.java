/*
 * Lists the five states a sliding-up panel can be in.
 */
package com.tormedex.view.slidinguppanel;

public enum SlidingUpPanelLayout$PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

/*
 * show and hide ignore their placement.
 */
package com.talreto.jacob;

/**
 * Stand-in for the ad service's swipe-ad control, which is not rebuilt here (see README): it has
 * no ad to show or hide.
 */
public class AdSwipeController {
    public void show(AdPlacement placement) {
    }

    public void hide(AdPlacement placement) {
    }
}

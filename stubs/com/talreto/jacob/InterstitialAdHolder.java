/*
 * show returns at once without displaying anything.
 */
package com.talreto.jacob;

/**
 * Stand-in for a loaded full-screen ad of the ad service, which is not rebuilt here (see README);
 * the stand-in AdManager never gives one.
 */
public class InterstitialAdHolder {
    public void show() {
    }
}

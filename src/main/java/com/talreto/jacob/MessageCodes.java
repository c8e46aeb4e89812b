/*
 * Integer message codes kept in nested classes per module, so the codes of different modules stay
 * apart.
 */
package com.talreto.jacob;

/**
 * Message codes of the app's modules.
 */
public class MessageCodes {
    /**
     * Codes of the messages sent to the ad module.
     */
    public static class Ad {
        public static final int msg_ad_engine_outer_ad = 1001;
        public static final int msg_low_version_create_shortcut = 1002;
    }
}

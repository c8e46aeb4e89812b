/*
 * One accessor per shared piece, so a holder can fetch each independently.
 */
package com.talreto.jacob;

/**
 * Gives the router, cache, helper and config that a {@link ComponentHolder} keeps.
 */
public interface ComponentRepository {

    Router getRouter();

    Cache getCache();

    ComponentHelper getHelper();

    Config getConfig();
}

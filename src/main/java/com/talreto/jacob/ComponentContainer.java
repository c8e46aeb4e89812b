package com.talreto.jacob;

/**
 * Holds components by type.
 */
public interface ComponentContainer {

    /** The component of the given type. */
    <T> T get(Class<T> type);
}

package com.talreto.jacob;

/**
 * Gets the data T for a model A. Declares no members.
 */
public interface ModelLoader<A, T> {
}

/*
 * Builds one component, pulling whatever it depends on from the given container.
 */
package com.talreto.jacob;

/**
 * Makes a component from what a {@link ComponentContainer} holds.
 */
public interface ComponentFactory {

    Object create(ComponentContainer container);
}

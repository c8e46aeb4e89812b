/*
 * One-method callback whose onResult may throw; EventBus subscriptions deliver events through it.
 */
package com.talreto.jacob;

/**
 * Receives one result or event.
 */
public interface ResultCallback<T> {
    void onResult(T result) throws Exception;
}

package com.talreto.jacob;

/**
 * Turns a resource Z into an R. Declares no members.
 */
public interface ResourceTranscoder<Z, R> {
}

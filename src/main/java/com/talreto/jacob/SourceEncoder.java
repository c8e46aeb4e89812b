package com.talreto.jacob;

/**
 * Writes the source data T. Declares no members.
 */
public interface SourceEncoder<T> {
}

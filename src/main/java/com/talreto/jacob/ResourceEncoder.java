package com.talreto.jacob;

/**
 * Writes a resource Z. Declares no members.
 */
public interface ResourceEncoder<Z> {
}

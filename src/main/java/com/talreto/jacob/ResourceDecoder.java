package com.talreto.jacob;

/**
 * Decodes data T into a resource Z. Declares no members.
 */
public interface ResourceDecoder<T, Z> {
}

package com.talreto.jacob;

/**
 * The cache a {@link ComponentRepository} gives. Declares no members.
 */
public interface Cache {
}

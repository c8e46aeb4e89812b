package com.talreto.jacob;

/**
 * The router a {@link ComponentRepository} gives. Declares no members.
 */
public interface Router {
}

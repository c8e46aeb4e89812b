package com.talreto.jacob;

/**
 * The config a {@link ComponentRepository} gives. Declares no members.
 */
public interface Config {
}

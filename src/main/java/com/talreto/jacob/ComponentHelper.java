package com.talreto.jacob;

/**
 * The helper a {@link ComponentRepository} gives. Declares no members.
 */
public interface ComponentHelper {
}

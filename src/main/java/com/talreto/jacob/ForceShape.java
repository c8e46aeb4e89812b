/*
 * Three shape options: no forced shape, square, or rectangle.
 */
package com.talreto.jacob;

public enum ForceShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}

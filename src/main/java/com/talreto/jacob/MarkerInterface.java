/*
 * Declares no members, so implementing it only adds this type.
 */
package com.talreto.jacob;

public interface MarkerInterface {
}

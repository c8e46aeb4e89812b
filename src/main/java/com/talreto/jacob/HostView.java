package com.talreto.jacob;

/**
 * The view a {@link ComponentHolder} serves. Declares no members.
 */
public interface HostView {
}

package com.talreto.jacob;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the *_ViewBinding classes: doClick runs once per tap.
 */
public abstract class ClickListenerAction extends DebouncingOnClickListener {
}

/*
 * Holder with a public, mutable format field that stays null until something assigns it.
 */
package com.talreto.jacob;

import com.google.android.exoplayer2.Format;

/**
 * What a stream's header packets set up: the format of its samples.
 */
final class SetupData {

  public Format format;

}

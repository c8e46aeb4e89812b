/*
 * Lifecycle callback typed by its source: told once on open with the spec, after each transfer
 * with the byte count, and once on close.
 */
package com.talreto.jacob;

/**
 * Told when a source opens, each time it hands out bytes, and when it closes.
 */
public interface StreamListener<S> {

  void onOpened(S source, StreamSpec dataSpec);

  void onBytesTransferred(S source, int bytesTransferred);

  void onClosed(S source);

}

/*
 * Contract for pulling bytes. A caller opens a source with a StreamSpec, reads until -1, then
 * closes it. open returns the readable length, or -1 when that is unknown.
 */
package com.talreto.jacob;

import android.net.Uri;

import java.io.IOException;

/**
 * A source of bytes: opened for a {@link StreamSpec}, read, then closed.
 */
public interface StreamSource {

  /**
   * Opens the source for the spec and returns the number of bytes that can be read, or -1 when
   * that is not known.
   */
  long open(StreamSpec dataSpec) throws IOException;

  /**
   * Reads up to readLength bytes into buffer at offset. Returns the count read, or -1 at the end.
   */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  /** The uri of the open source, or null when it is not open. */
  Uri getUri();

  /**
   * Releases what open acquired; once closed, getUri returns null under the contract above.
   */
  void close() throws IOException;

}

/*
 * Immutable request for a byte range of a uri. For example, position 100 with length -1 asks for
 * everything from byte 100 to the end.
 */
package com.talreto.jacob;

import android.net.Uri;

/**
 * What a {@link StreamSource} opens: the uri, the position to start at and how many bytes to read.
 */
public final class StreamSpec {

  public final Uri uri;

  /** Offset from the start of the data. */
  public final long position;

  /** Number of bytes to read from position, or -1 to read to the end. */
  public final long length;

  public StreamSpec(Uri uri, long position, long length) {
    this.uri = uri;
    this.position = position;
    this.length = length;
  }

}

/*
 * Streams bytes from an app asset named by a URI, skipping to a start position and limiting reads
 * to a requested or detected length. open must run before read, and close releases the stream;
 * close can also be called after a failed open. Each IOException is rethrown wrapped in
 * AssetDataSourceException, and the optional listener hears the open, each read that returns
 * bytes, and the close.
 */
package com.talreto.jacob;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link StreamSource} for reading data from a resource in the local assets.
 */
public final class AssetDataSource implements StreamSource {

  /**
   * Thrown when IOException is encountered when reading from a local asset.
   */
  public static final class AssetDataSourceException extends IOException {

    public AssetDataSourceException(IOException cause) {
      super(cause);
    }

  }

  private final AssetManager assets;
  private final StreamListener<? super AssetDataSource> listener;

  private Uri uri;
  private InputStream inputStream;
  /**
   * Bytes left to deliver, or -1 when the length is unknown; read counts it down and returns -1
   * once it reaches 0.
   */
  private long bytesRemaining;
  /**
   * Set only after open succeeds, so onClosed fires once, and only for a source whose onOpened was
   * sent.
   */
  private boolean opened;

  /**
   * @param context A context.
   * @param listener An optional listener.
   */
  public AssetDataSource(Context context, StreamListener<? super AssetDataSource> listener) {
    assets = context.getAssets();
    this.listener = listener;
  }

  @Override
  public long open(StreamSpec dataSpec) throws AssetDataSourceException {
    try {
      uri = dataSpec.uri;
      String path = uri.getPath();
      // Both asset URI forms map to a path relative to the assets root: "/android_asset/a/b.mp3"
      // and "/a/b.mp3" both become "a/b.mp3".
      if (path.startsWith("/android_asset/")) {
        path = path.substring(15); // "/android_asset/".length() == 15
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
      long skipped = inputStream.skip(dataSpec.position);
      if (skipped < dataSpec.position) {
        // Skipping stopped before the requested position: the asset is shorter.
        throw new EOFException();
      }
      if (dataSpec.length != -1L) {
        bytesRemaining = dataSpec.length;
      } else {
        bytesRemaining = inputStream.available();
        if (bytesRemaining == Integer.MAX_VALUE) {
          // The length of the data is not known.
          bytesRemaining = -1L;
        }
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(e);
    }

    opened = true;
    if (listener != null) {
      listener.onOpened(this, dataSpec);
    }

    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
    // A zero-length request returns 0 even at the end of data, because it is checked before the
    // end-of-data check.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // Don't read past the remaining length when it is known.
      if (bytesRemaining != -1L) {
        // The min never exceeds readLength, so the cast to int fits: with 100 bytes left, a
        // 4096-byte request reads at most 100.
        readLength = (int) Math.min(bytesRemaining, readLength);
      }
      bytesRead = inputStream.read(buffer, offset, readLength);
    } catch (IOException e) {
      throw new AssetDataSourceException(e);
    }

    if (bytesRead == -1) {
      if (bytesRemaining != -1L) {
        // Asset ended prematurely.
        throw new AssetDataSourceException(new EOFException());
      }
      return -1;
    }

    if (bytesRemaining != -1L) {
      bytesRemaining -= bytesRead;
    }
    if (listener != null) {
      listener.onBytesTransferred(this, bytesRead);
    }
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws AssetDataSourceException {
    uri = null;
    // The finally block clears the stream and sends onClosed even when closing the stream throws.
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(e);
    } finally {
      inputStream = null;
      if (opened) {
        opened = false;
        if (listener != null) {
          listener.onClosed(this);
        }
      }
    }
  }

}

/*
 * A cursor over a byte array. Every read advances position, and no bounds are checked beyond what
 * array access itself throws.
 */
package com.talreto.jacob;

/**
 * A packet's bytes with a read position.
 */
final class StreamInput {

  public byte[] data;

  private int position;

  public StreamInput(byte[] data) {
    this.data = data;
  }

  /** The number of bytes held. */
  public int limit() {
    return data.length;
  }

  public int bytesLeft() {
    // Negative if setPosition moved past the end.
    return limit() - position;
  }

  /** Copies length bytes to buffer at offset and moves past them. */
  public void readBytes(byte[] buffer, int offset, int length) {
    // Copies before advancing, so a copy that goes out of range throws and leaves position
    // unchanged.
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }

  /** Reads four bytes, high byte first, and moves past them. */
  public int readInt() {
    // Example: bytes 00 00 01 02 give 258. Masking each byte with 0xFF stops negative bytes from
    // sign-extending into the higher bits.
    return (data[position++] & 0xFF) << 24
        | (data[position++] & 0xFF) << 16
        | (data[position++] & 0xFF) << 8
        | (data[position++] & 0xFF);
  }

  public void setPosition(int position) {
    this.position = position;
  }

}

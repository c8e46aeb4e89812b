/*
 * Base for audio stream readers. consume routes every packet: while setupData is non-null, packets
 * go to readHeaders. The first packet that readHeaders rejects must leave a format in setupData;
 * that format is kept and setupData is dropped, and from then on every packet goes to
 * preparePayload. reset(true) returns the reader to the header phase. convertTimeToGranule reads
 * the format, so it works only once the headers are done.
 */
package com.talreto.jacob;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Reads the packets of one audio stream: first its header packets, which set up the format, then
 * its audio packets, each of which gives its duration in granules (samples at the format's rate).
 */
abstract class AudioStreamReader {

  /** Non-null while header packets are being read. */
  private SetupData setupData = new SetupData();

  /** The format the headers set up; null until they are read. */
  private Format format;

  /**
   * With resetPosition the stream starts again from its headers; without it nothing changes here.
   */
  protected void reset(boolean resetPosition) {
    if (resetPosition) {
      setupData = new SetupData();
      format = null;
    }
  }

  /** Returns the duration of the audio packet in granules. */
  protected abstract long preparePayload(StreamInput packet);

  /**
   * Reads a packet while headers are expected. Returns true when it was a header packet, false
   * when it is the first audio packet. The format must be set in setup by then.
   */
  protected abstract boolean readHeaders(StreamInput packet, long position, SetupData setup)
      throws IOException, InterruptedException;

  /** Microseconds to granules at the format's sample rate. */
  protected long convertTimeToGranule(long timeUs) {
    // Multiplies before dividing to keep precision: 500000 µs at 48000 Hz gives 500000 × 48000 /
    // 1000000 = 24000 granules.
    return timeUs * format.sampleRate / 1000000L;
  }

  /**
   * Runs the next packet of the stream, found at position, through the reader. Returns 0 for a
   * header packet and the packet's duration in granules for an audio packet; the packet that ends
   * the headers is the first audio packet. Throws IOException when the headers end without a
   * format.
   */
  public long consume(StreamInput packet, long position)
      throws IOException, InterruptedException {
    if (setupData != null) {
      if (readHeaders(packet, position, setupData)) {
        return 0;
      }
      // The header phase cannot end without a format, because every later duration depends on it.
      if (setupData.format == null) {
        throw new IOException("Headers ended without a format");
      }
      format = setupData.format;
      // A null setupData ends the header phase until reset(true) is called.
      setupData = null;
    }
    // The packet that ended the headers also falls through to here, so it is counted as audio.
    return preparePayload(packet);
  }

}

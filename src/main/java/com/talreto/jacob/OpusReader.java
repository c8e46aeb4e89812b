/*
 * Reads an Opus audio stream for the AudioStreamReader base class. The first readHeaders call
 * turns the header packet into an ExoPlayer audio Format and sets headerParsed; later calls only
 * check a four-byte tag. preparePayload takes each audio packet's duration from its first bytes
 * and converts it to granules. reset with resetPosition true clears headerParsed, so the next
 * readHeaders call builds the format again.
 */
package com.talreto.jacob;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OpusReader extends AudioStreamReader {
  private static final int opusTag = WavUtil.toIntegerCode("Opus");
  /**
   * The eight ASCII bytes a header packet must start with for isOpusHeader to accept it.
   */
  private static final byte opusHead[] = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};

  /**
   * Set once the header packet has become a Format; while set, readHeaders only checks the tag.
   */
  private boolean headerParsed;

  public static boolean isOpusHeader(StreamInput scratchBuffer) {
    // With fewer than 8 bytes left it returns false without reading; otherwise the next 8 bytes
    // are compared with opusHead.
    if (scratchBuffer.bytesLeft() < opusHead.length) {
      return false;
    }
    byte[] theHead = new byte[opusHead.length];
    scratchBuffer.readBytes(theHead, 0, opusHead.length);
    return Arrays.equals(theHead, opusHead);
  }
  @Override
  protected void reset(boolean resetPosition) {
    super.reset(resetPosition);
    // A reset without resetPosition keeps headerParsed, so the format is not built again.
    if (resetPosition) {
      headerParsed = false;
    }
  }

  @Override
  protected long preparePayload(StreamInput scratchBuffer) {
    // The duration is in microseconds, e.g. 20000 for one 20 ms frame, and convertTimeToGranule
    // turns it into the granule value returned.
    long packetDuration = parsePacketDuration(scratchBuffer.data);
    return convertTimeToGranule(packetDuration);
  }

  @Override
  protected boolean readHeaders(StreamInput scratchBuffer, long position,
                       SetupData setup) throws IOException, InterruptedException {
    if (!headerParsed) {

      // Copies only the valid bytes, up to limit, so the array kept as the first initialization
      // entry has no stale tail; the reads below need at least 12 bytes.
      byte[] header = Arrays.copyOf(scratchBuffer.data, scratchBuffer.limit());
      int channelCount = header[9] & 0xFF;
      // Pre-skip is a little-endian 16-bit value in bytes 10 and 11: bytes 0x38 and 0x01 give
      // 0x0138, which is 312.
      int preskip = ((header[11] & 0xFF) << 8)  | (header[10] & 0xFF);


      // Initialization data is the whole header, then the pre-skip and the fixed 3840, each as an
      // 8-byte native-order nanosecond count.
      List<byte[]> codecInitializationBytes = new ArrayList<>(3);
      codecInitializationBytes.add(header);
      appendCodecDelay(codecInitializationBytes, preskip);
      appendCodecDelay(codecInitializationBytes, 3840);
      // The channel count comes from the header, the sample rate is fixed at 48000, and bitrate
      // and max input size are -1.
      setup.format = Format.createAudioSampleFormat(null,
              "audio/opus", null, -1, -1, channelCount,
              48000, codecInitializationBytes, null, 0, null);

      headerParsed = true;
      return true;
    }
    // Later packets: report whether the packet starts with the Opus tag.
    boolean isSyncWord = scratchBuffer.readInt() == opusTag;
    // Rewinds to 0 so the tag check does not consume the packet's first four bytes.
    scratchBuffer.setPosition(0);
    return isSyncWord;
  }

  private void appendCodecDelay(List<byte[]> codecInitializationBytes, int preskip) {
      // Converts a sample count at 48000 per second to nanoseconds: 312 gives 6,500,000 and 3840
      // gives 80,000,000; the long literal keeps the product in 64 bits so it cannot overflow int.
      long nanoSeconds = preskip * 1000000000L / 48000;
      codecInitializationBytes.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(nanoSeconds).array());
  }

  private long parsePacketDuration(byte[] packetBuffer) {
    // The low two bits of the first byte give the frame count: 0 is one frame, 1 or 2 two frames,
    // and 3 means the count is in the low six bits of the second byte.
    int toc = packetBuffer[0] & 0xFF;
    int frames;
    switch (toc & 0x3) {
      case 0:
        frames = 1;
        break;
      case 1:
      case 2:
        frames = 2;
        break;
      default:
        frames = packetBuffer[1] & 0x3F;
        break;
    }

    // The top five bits pick the frame length in microseconds: 16 and up give 2500, 5000, 10000 or
    // 20000; 12 to 15 give 10000 or 20000 from the lowest bit; below 12 gives 10000, 20000, 40000,
    // or 60000 when the low bits are 3.
    int config = toc >> 3;
    int length = config & 0x3;
    int frameDurationUs;
    if (config >= 16) {
      frameDurationUs = 2500 << length;
    } else if (config >= 12) {
      frameDurationUs = 10000 << (length & 0x1);
    } else if (length == 3) {
      frameDurationUs = 60000;
    } else {
      frameDurationUs = 10000 << length;
    }
    // First byte 0xFC gives config 31 and count code 0, so one 20000 us frame; first byte 0x03
    // with second byte 0x05 gives five 10000 us frames, 50000 in all.
    return frames * frameDurationUs;
  }

}

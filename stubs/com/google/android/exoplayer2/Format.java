// Stand-in for ExoPlayer's com.google.android.exoplayer2.Format (exoplayer-core), which is not
// served here. It keeps only the audio fields that OpusReader sets up.
package com.google.android.exoplayer2;

import java.util.List;

/**
 * The format of an audio stream's samples.
 */
public final class Format {

  public final String sampleMimeType;
  public final int channelCount;
  public final int sampleRate;
  /**
   * ExoPlayer's Format also keeps id, codecs, bitrate, language and more; this stub has only these
   * four fields.
   */
  public final List<byte[]> initializationData;

  private Format(String sampleMimeType, int channelCount, int sampleRate,
      List<byte[]> initializationData) {
    this.sampleMimeType = sampleMimeType;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.initializationData = initializationData;
  }

  /**
   * Keeps the mime type, channel count, sample rate and initialization data; the other arguments
   * are taken as the real method takes them and dropped.
   */
  public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
      int bitrate, int maxInputSize, int channelCount, int sampleRate,
      List<byte[]> initializationData, Object drmInitData, int selectionFlags, String language) {
    return new Format(sampleMimeType, channelCount, sampleRate, initializationData);
  }

}

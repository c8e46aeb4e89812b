/*
 * Checks OpusReader's Opus header detection, the Format it builds from an OpusHead packet, and the
 * per-packet granule counts that consume returns. The reader is reset after readHeaders, so
 * consume sees the stream from its start again.
 */
package com.talreto.jacob;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

/**
 * OpusReader's headers, and its packets run through AudioStreamReader.consume.
 */
public class OpusReaderTest {

    // OpusHead, version 1, 2 channels, pre-skip 312, 48000 Hz, gain 0, mapping family 0.
    private static final byte[] HEAD = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, 2, 0x38, 0x01,
            (byte) 0x80, (byte) 0xBB, 0, 0, 0, 0, 0};
    /**
     * An OpusTags packet: the 8-byte magic followed by four zero bytes.
     */
    private static final byte[] TAGS = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's', 0, 0, 0, 0};

    @Test
    public void headerGivesOpusFormatAndAudioPacketsGiveGranulesFromToc() throws Exception {
        // Only a packet with the 8-byte "OpusHead" magic qualifies. The tags packet and a 7-byte
        // cut of the head, which is shorter than the magic, are both rejected.
        assertTrue(OpusReader.isOpusHeader(new StreamInput(HEAD)));
        assertFalse(OpusReader.isOpusHeader(new StreamInput(TAGS)));
        assertFalse(OpusReader.isOpusHeader(new StreamInput(Arrays.copyOf(HEAD, 7))));

        OpusReader reader = new OpusReader();
        SetupData setup = new SetupData();
        assertTrue(reader.readHeaders(new StreamInput(HEAD), 0, setup));
        Format format = setup.format;
        assertEquals("audio/opus", format.sampleMimeType);
        assertEquals(48000, format.sampleRate);
        assertEquals(2, format.channelCount);
        // Three initialization entries: the raw head packet, then two 8-byte values that are read
        // back in native byte order.
        assertEquals(3, format.initializationData.size());
        assertArrayEquals(HEAD, format.initializationData.get(0));
        assertEquals(6500000L, nativeLong(format.initializationData.get(1)));
        assertEquals(80000000L, nativeLong(format.initializationData.get(2)));

        // From the stream's start again, through AudioStreamReader: headers give 0, audio packets
        // (the first packet without the Opus tag onwards) their duration in granules.
        reader.reset(true);
        // The second argument grows by each earlier packet's length: 0, then 19 (the head), 31
        // (adding the 12-byte tags), 35 and 39 (adding each 4-byte audio packet).
        assertEquals(0, reader.consume(new StreamInput(HEAD), 0));
        assertEquals(0, reader.consume(new StreamInput(TAGS), 19));
        assertEquals(960, reader.consume(new StreamInput(new byte[] {0x78, 0, 0, 0}), 31));
        assertEquals(2880, reader.consume(new StreamInput(new byte[] {0x7B, 3, 0, 0}), 35));
        assertEquals(120, reader.consume(new StreamInput(new byte[] {(byte) 0x80, 0, 0, 0}), 39));
    }

    private static long nativeLong(byte[] bytes) {
        // The byte order must match how the reader stored these values, or the expected longs
        // would not match.
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).getLong();
    }
}

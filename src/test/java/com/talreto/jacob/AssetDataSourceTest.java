/*
 * Checks that AssetDataSource reads the shipped asset bt/data.json through each accepted URI form,
 * honours a start position and a length, and reports open, transferred bytes and close to its
 * listener. The expected bytes are read directly from the AssetManager before each test, and every
 * read result is compared with a slice of them. Asking for bytes past the asset's end must surface
 * as an AssetDataSourceException whose cause is an EOFException.
 */
package com.talreto.jacob;

import static org.junit.Assert.*;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AssetDataSource reading an asset the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDataSourceTest {

    private byte[] expected;

    @Before
    public void setUp() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bt/data.json");
        // The buffer is sized from available(), so the comparison relies on that call reporting
        // the whole asset; readFully then fails with EOFException if fewer bytes arrive.
        expected = new byte[in.available()];
        new DataInputStream(in).readFully(expected);
        in.close();
    }

    private static StreamSpec spec(String uri, long position, long length) {
        return new StreamSpec(Uri.parse(uri), position, length);
    }

    @Test
    public void readsEachPathFormFromPositionForLengthOrToEndAndTellsListener() throws Exception {
        final List<String> events = new ArrayList<>();
        AssetDataSource source = new AssetDataSource(RuntimeEnvironment.getApplication(), new StreamListener<AssetDataSource>() {
            // Running total of transferred bytes. onClosed records it and resets it, so each
            // open-close pair is counted on its own.
            int bytes;
            @Override public void onOpened(AssetDataSource s, StreamSpec spec) { events.add("opened"); }
            @Override public void onBytesTransferred(AssetDataSource s, int n) { bytes += n; }
            @Override public void onClosed(AssetDataSource s) { events.add("closed " + bytes); bytes = 0; }
        });
        int n = expected.length;
        // A length of -1 means read to the end, so open reports the whole asset size n.
        assertEquals(n, source.open(spec("asset:///bt/data.json", 0, -1)));
        assertArrayEquals(expected, readAll(source));
        source.close();
        // Position 5 and length 10 select bytes 5 through 14, which is the range copyOfRange(…, 5,
        // 15) returns.
        assertEquals(10, source.open(spec("/android_asset/bt/data.json", 5, 10)));
        assertArrayEquals(Arrays.copyOfRange(expected, 5, 15), readAll(source));
        source.close();
        // The bare path form is accepted too; reading from position 5 to the end leaves n - 5
        // bytes.
        assertEquals(n - 5, source.open(spec("/bt/data.json", 5, -1)));
        assertArrayEquals(Arrays.copyOfRange(expected, 5, n), readAll(source));
        source.close();
        // Each open gave exactly one "opened" event and each close one "closed" event carrying
        // that stream's byte count.
        assertEquals(Arrays.asList("opened", "closed " + n, "opened", "closed 10", "opened", "closed " + (n - 5)), events);
    }

    @Test
    public void assetShorterThanPositionOrLengthThrows() throws Exception {
        // A null listener is accepted, so no events are delivered in this test.
        AssetDataSource source = new AssetDataSource(RuntimeEnvironment.getApplication(), null);
        // The first case starts one byte past the end; the second asks for 5 bytes more than the
        // asset holds.
        for (long[] positionAndLength : new long[][] {{expected.length + 1, -1}, {0, expected.length + 5}}) {
            try {
                // The failure may come either from open or from reading, so both calls sit inside
                // the try.
                source.open(spec("asset:///bt/data.json", positionAndLength[0], positionAndLength[1]));
                readAll(source);
                fail();
            } catch (AssetDataSource.AssetDataSourceException e) {
                assertTrue(e.getCause() instanceof EOFException);
            }
            // Closing after each case lets the same source be opened again for the next one.
            source.close();
        }
    }

    private static byte[] readAll(StreamSource source) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int n;
        // Reads in chunks of up to 100 bytes until read returns -1 at the end of the requested
        // range.
        while ((n = source.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

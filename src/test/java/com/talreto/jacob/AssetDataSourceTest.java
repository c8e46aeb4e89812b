package com.talreto.jacob;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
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

    private static final Uri ASSET = Uri.parse("asset:///bt/data.json");

    private Context context;
    private byte[] expected;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        try (InputStream in = context.getAssets().open("bt/data.json")) {
            expected = readAll(in, null);
        }
    }

    @Test
    public void opensEachPathFormAndReadsThrough() throws Exception {
        for (String uri : new String[] {"asset:///bt/data.json", "/android_asset/bt/data.json", "/bt/data.json"}) {
            AssetDataSource source = new AssetDataSource(context, null);
            assertEquals(expected.length, source.open(new StreamSpec(Uri.parse(uri), 0, -1)));
            assertArrayEquals(expected, readAll(null, source));
            source.close();
        }
    }

    @Test
    public void readsFromPositionForLengthOrToEnd() throws Exception {
        AssetDataSource source = new AssetDataSource(context, null);
        assertEquals(10, source.open(new StreamSpec(ASSET, 5, 10)));
        assertArrayEquals(Arrays.copyOfRange(expected, 5, 15), readAll(null, source));
        source.close();
        assertEquals(expected.length - 5, source.open(new StreamSpec(ASSET, 5, -1)));
        assertArrayEquals(Arrays.copyOfRange(expected, 5, expected.length), readAll(null, source));
        source.close();
    }

    @Test
    public void listenerHearsOpenBytesAndClose() throws Exception {
        AssetDataSource source = new AssetDataSource(context, new StreamListener<AssetDataSource>() {
            int bytes;
            @Override public void onOpened(AssetDataSource s, StreamSpec spec) { events.add("opened"); }
            @Override public void onBytesTransferred(AssetDataSource s, int n) { bytes += n; }
            @Override public void onClosed(AssetDataSource s) { events.add("closed " + bytes); }
        });
        source.open(new StreamSpec(ASSET, 0, -1));
        readAll(null, source);
        source.close();
        assertEquals(Arrays.asList("opened", "closed " + expected.length), events);
    }

    @Test
    public void positionPastEndFailsToOpen() throws Exception {
        AssetDataSource source = new AssetDataSource(context, null);
        try {
            source.open(new StreamSpec(ASSET, expected.length + 1, -1));
            fail();
        } catch (AssetDataSource.AssetDataSourceException e) {
            assertTrue(e.getCause() instanceof EOFException);
        }
    }

    @Test
    public void lengthPastEndFailsOnRead() throws Exception {
        AssetDataSource source = new AssetDataSource(context, null);
        source.open(new StreamSpec(ASSET, 0, expected.length + 5));
        try {
            readAll(null, source);
            fail();
        } catch (AssetDataSource.AssetDataSourceException e) {
            assertTrue(e.getCause() instanceof EOFException);
        }
    }

    private static byte[] readAll(InputStream in, StreamSource source) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int n;
        while ((n = in != null ? in.read(buffer) : source.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

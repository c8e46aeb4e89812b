/*
 * Checks that DelegatingLoadProvider returns its own parts when set and otherwise falls back to a
 * parent's, and that its copies keep their own settings apart from it. Also checks that the
 * instance id factory wraps whatever the container returns, and that AppInfo sorts user apps
 * before system ones, each group by name. Each part is a distinct anonymous instance, so
 * assertSame can tell whose part came back.
 */
package com.talreto.jacob;

import static org.junit.Assert.*;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

import java.io.File;
import java.util.*;

import org.junit.Test;

/**
 * DelegatingLoadProvider, the instance id factory and AppInfo's order. (ComponentHolder only keeps
 * what its constructor is given: nothing of its own to test.)
 */
public class OtherClassesTest {

    private final ModelLoader<String, String> loader = new ModelLoader<String, String>() {};
    private final ResourceDecoder<File, String> cacheDecoder = new ResourceDecoder<File, String>() {};
    private final ResourceDecoder<String, String> decoder = new ResourceDecoder<String, String>() {};
    private final SourceEncoder<String> sourceEncoder = new SourceEncoder<String>() {};
    private final ResourceEncoder<String> encoder = new ResourceEncoder<String>() {};
    private final ResourceTranscoder<String, String> transcoder = new ResourceTranscoder<String, String>() {};

    /**
     * A parent that always returns the fixed parts above, so a fallback shows up as one of these
     * exact objects.
     */
    private final LoadProvider<String, String, String, String> parent = new LoadProvider<String, String, String, String>() {
        @Override public ModelLoader<String, String> getModelLoader() { return loader; }
        @Override public ResourceDecoder<File, String> getCacheDecoder() { return cacheDecoder; }
        @Override public ResourceDecoder<String, String> getDecoder() { return decoder; }
        @Override public SourceEncoder<String> getSourceEncoder() { return sourceEncoder; }
        @Override public ResourceEncoder<String> getEncoder() { return encoder; }
        @Override public ResourceTranscoder<String, String> getTranscoder() { return transcoder; }
    };

    @Test
    public void loadProviderUsesOwnPartsElseParents() throws Exception {
        DelegatingLoadProvider<String, String, String, String> provider = new DelegatingLoadProvider<>(parent);
        ResourceDecoder<String, String> ownDecoder = new ResourceDecoder<String, String>() {};
        SourceEncoder<String> ownSourceEncoder = new SourceEncoder<String>() {};
        provider.setDecoder(ownDecoder);
        provider.setSourceEncoder(ownSourceEncoder);
        // Only the decoder and source encoder were set. The other four getters return the parent's
        // parts.
        assertSame(ownDecoder, provider.getDecoder());
        assertSame(ownSourceEncoder, provider.getSourceEncoder());
        assertSame(loader, provider.getModelLoader());
        assertSame(cacheDecoder, provider.getCacheDecoder());
        assertSame(encoder, provider.getEncoder());
        assertSame(transcoder, provider.getTranscoder());

        // copy and clone both start with the provider's own decoder and source encoder.
        DelegatingLoadProvider<String, String, String, String> copy = provider.copy();
        DelegatingLoadProvider<?, ?, ?, ?> clone = (DelegatingLoadProvider<?, ?, ?, ?>) provider.clone();
        assertSame(ownDecoder, copy.getDecoder());
        copy.setDecoder(null);
        clone.setSourceEncoder(null);
        // Clearing a part on a copy makes the copy fall back to the parent's part. The original
        // keeps its own parts, so the copies do not share the settings they were changed on.
        assertSame(decoder, copy.getDecoder());
        assertSame(sourceEncoder, clone.getSourceEncoder());
        assertSame(ownDecoder, provider.getDecoder());
        assertSame(ownSourceEncoder, provider.getSourceEncoder());
    }

    @Test
    public void factoryWrapsContainersInstanceId() {
        FirebaseInstanceId instanceId = new FirebaseInstanceId();
        Object made = InstanceIdComponentFactory.INSTANCE.create(new ComponentContainer() {
            @Override public <T> T get(Class<T> type) {
                // The factory must ask the container for FirebaseInstanceId itself. Any other
                // requested type fails the test inside the call.
                assertSame(FirebaseInstanceId.class, type);
                return type.cast(instanceId);
            }
        });
        // The created object must be a Registrar.IhGdF whose instanceId field is the exact
        // instance the container gave.
        assertSame(instanceId, ((Registrar.IhGdF) made).instanceId);
    }

    @Test
    public void appsSortUserFirstThenByName() {
        List<AppInfo> apps = Arrays.asList(app("Beta", true), app("Zed", false), app("Alpha", true),
                app("Bob", false));
        Collections.sort(apps);
        StringBuilder names = new StringBuilder();
        for (AppInfo app : apps) {
            names.append(app.getName()).append(' ');
        }
        // Non-system apps come first, Bob then Zed, and system apps follow, Alpha then Beta, each
        // group sorted by name.
        assertEquals("Bob Zed Alpha Beta ", names.toString());
    }

    private static AppInfo app(String name, boolean system) {
        // Both setters return the AppInfo, which lets the calls chain.
        return new AppInfo().setName(name).setSystem(system);
    }
}

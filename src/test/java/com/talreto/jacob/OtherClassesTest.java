package com.talreto.jacob;

import static org.junit.Assert.*;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * DelegatingLoadProvider, the component classes and AppInfo's order.
 */
public class OtherClassesTest {

    private final ModelLoader<String, String> loader = new ModelLoader<String, String>() {};
    private final ResourceDecoder<File, String> cacheDecoder = new ResourceDecoder<File, String>() {};
    private final ResourceDecoder<String, String> decoder = new ResourceDecoder<String, String>() {};
    private final SourceEncoder<String> sourceEncoder = new SourceEncoder<String>() {};
    private final ResourceEncoder<String> encoder = new ResourceEncoder<String>() {};
    private final ResourceTranscoder<String, String> transcoder = new ResourceTranscoder<String, String>() {};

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
        assertSame(decoder, provider.getDecoder());
        assertSame(sourceEncoder, provider.getSourceEncoder());

        ResourceDecoder<String, String> ownDecoder = new ResourceDecoder<String, String>() {};
        SourceEncoder<String> ownSourceEncoder = new SourceEncoder<String>() {};
        provider.setDecoder(ownDecoder);
        provider.setSourceEncoder(ownSourceEncoder);
        assertSame(ownDecoder, provider.getDecoder());
        assertSame(ownSourceEncoder, provider.getSourceEncoder());
        assertSame(loader, provider.getModelLoader());
        assertSame(cacheDecoder, provider.getCacheDecoder());
        assertSame(encoder, provider.getEncoder());
        assertSame(transcoder, provider.getTranscoder());

        DelegatingLoadProvider<String, String, String, String> copy = provider.copy();
        DelegatingLoadProvider<?, ?, ?, ?> clone = (DelegatingLoadProvider<?, ?, ?, ?>) provider.clone();
        assertSame(ownDecoder, copy.getDecoder());
        copy.setDecoder(null);
        clone.setSourceEncoder(null);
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
                assertSame(FirebaseInstanceId.class, type);
                return type.cast(instanceId);
            }
        });
        assertSame(instanceId, ((Registrar.IhGdF) made).instanceId);
    }

    @Test
    public void holderReadsRepositoryOnce() {
        List<String> calls = new ArrayList<>();
        Router router = new Router() {};
        Cache cache = new Cache() {};
        ComponentHelper helper = new ComponentHelper() {};
        Config config = new Config() {};
        ComponentRepository repository = new ComponentRepository() {
            @Override public Router getRouter() { calls.add("router"); return router; }
            @Override public Cache getCache() { calls.add("cache"); return cache; }
            @Override public ComponentHelper getHelper() { calls.add("helper"); return helper; }
            @Override public Config getConfig() { calls.add("config"); return config; }
        };
        ComponentHolder holder = new ComponentHolder(new HostView() {}, repository);
        assertEquals(Arrays.asList("router", "cache", "helper", "config"), calls);
        assertSame(router, holder.router);
        assertSame(cache, holder.cache);
        assertSame(helper, holder.helper);
        assertSame(config, holder.config);
    }

    @Test
    public void appsSortUserFirstThenByName() {
        List<AppInfo> apps = Arrays.asList(app("Beta", true), app("Zed", false), app("Alpha", true),
                app("Bob", false));
        Collections.sort(apps);
        List<String> names = new ArrayList<>();
        for (AppInfo app : apps) {
            names.add(app.getName());
        }
        assertEquals(Arrays.asList("Bob", "Zed", "Alpha", "Beta"), names);
    }

    private static AppInfo app(String name, boolean system) {
        return new AppInfo().setName(name).setSystem(system);
    }
}

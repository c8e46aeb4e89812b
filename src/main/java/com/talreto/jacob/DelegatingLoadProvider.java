/*
 * Wraps a parent LoadProvider and answers each getter with a locally held part when one is
 * non-null, otherwise with the parent's. The model loader always comes from the parent. Only the
 * decoder and source encoder have setters here.
 */
package com.talreto.jacob;

import java.io.File;

/**
 * Uses the parts set here and falls back to the parent provider for the rest.
 */
public class DelegatingLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    private final LoadProvider<A, T, Z, R> parent;
    private ResourceDecoder<T, Z> decoder;
    private ResourceEncoder<Z> encoder;
    private ResourceTranscoder<Z, R> transcoder;
    private ResourceDecoder<File, Z> cacheDecoder;
    private SourceEncoder<T> sourceEncoder;

    public DelegatingLoadProvider(LoadProvider<A, T, Z, R> loadProvider) {
        this.parent = loadProvider;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return this.parent.getModelLoader();
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return this.cacheDecoder != null ? this.cacheDecoder : this.parent.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getDecoder() {
        return this.decoder != null ? this.decoder : this.parent.getDecoder();
    }

    @Override
    public SourceEncoder<T> getSourceEncoder() {
        return this.sourceEncoder != null ? this.sourceEncoder : this.parent.getSourceEncoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return this.encoder != null ? this.encoder : this.parent.getEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return this.transcoder != null ? this.transcoder : this.parent.getTranscoder();
    }

    /**
     * Passing null restores fallback to the parent's decoder.
     */
    public void setDecoder(ResourceDecoder<T, Z> decoder) {
        this.decoder = decoder;
    }

    public void setSourceEncoder(SourceEncoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the parent and any parts set so
     * far, but later setter calls on one do not affect the other.
     */
    public DelegatingLoadProvider<A, T, Z, R> copy() {
        try {
            return (DelegatingLoadProvider)super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen since the class implements Cloneable; wrapped so copy needs no throws
            // clause.
            throw new RuntimeException(e);
        }
    }
}

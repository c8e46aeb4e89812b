/*
 * Bundles the six pieces that one model type's pipeline needs, typed so each stage's output is the
 * next one's input: T decodes to Z, then Z transcodes to R.
 */
package com.talreto.jacob;

import java.io.File;

/**
 * The parts that load a model of type A: the loader that gives its data T, the decoders and
 * encoders of the resource Z, and the transcoder from Z to R.
 */
public interface LoadProvider<A, T, Z, R> {

    ModelLoader<A, T> getModelLoader();

    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceDecoder<T, Z> getDecoder();

    SourceEncoder<T> getSourceEncoder();

    ResourceEncoder<Z> getEncoder();

    ResourceTranscoder<Z, R> getTranscoder();
}

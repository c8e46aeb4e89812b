package com.talreto.jacob;

/**
 * Where an extractor puts what it reads. Declares no members.
 */
public interface ExtractorOutput {
}

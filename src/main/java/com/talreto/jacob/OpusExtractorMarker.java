/*
 * Marker type that extends ExtractorOutput without adding any members.
 */
package com.talreto.jacob;

public interface OpusExtractorMarker extends ExtractorOutput {}

package com.callario.videocache.file;

/**
 * Generates the file name for a cached source.
 */
public interface FileNameGenerator {
    /**
     * Returns the cache file name to use for the given url.
     */
    String generate(String url);
}

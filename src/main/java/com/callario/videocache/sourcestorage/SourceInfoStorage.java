package com.callario.videocache.sourcestorage;

import com.callario.videocache.SourceInfo;

/**
 * Storage for information about remote sources.
 *
 */
public interface SourceInfoStorage {

    /**
     * Saves sourceInfo under url for later lookup by get(url).
     */
    void put(String url, SourceInfo sourceInfo);

    /**
     * Returns {@link SourceInfo} for url or {@code null} if no info exists for passed url.
     */
    SourceInfo get(String url);

    void release();
}

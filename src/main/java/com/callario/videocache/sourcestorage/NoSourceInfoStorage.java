package com.callario.videocache.sourcestorage;

import com.callario.videocache.SourceInfo;

/**
 * A {@link SourceInfoStorage} that doesn't actually store any info.
 *
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // do nothing
    }

    @Override
    public SourceInfo get(String url) {
        // Always null, so every url reads as having no stored info.
        return null;
    }

    @Override
    public void release() {
        // do nothing
    }
}

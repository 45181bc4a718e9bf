package com.callario.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * Touches cached files, e.g. to mark them as recently used.
 */
public interface DiskUsage {
    /**
     * Called with a cached file; any failure surfaces as an IOException.
     */
    void touch(File file) throws IOException;
}

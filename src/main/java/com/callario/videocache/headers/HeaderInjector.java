package com.callario.videocache.headers;

import java.util.Map;

/**
 * {@link HeaderInjector} allows to inject custom header while caching.
 *
 */
public interface HeaderInjector {

    /**
     * Returns extra headers to send for requests to the given url.
     */
    Map<String, String> addHeaders(String url);
}

/*
 * Injects no headers: each addHeaders call returns a new, empty, mutable HashMap whatever the url.
 */
package com.callario.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }

}

/*
 * Stand-in for OkGo's CacheMode (com.lzy.net:okgo, not served): how a request may use a cached
 * reply. NO_CACHE always asks the network; REQUEST_FAILED_READ_CACHE asks the network first and
 * falls back to the last good reply when the request fails.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}

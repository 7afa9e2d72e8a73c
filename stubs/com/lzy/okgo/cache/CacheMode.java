/*
 * Stand-in for OkGo's CacheMode (com.lzy.net:okgo, not served): how a request may use a cached
 * reply. NO_CACHE always asks the network.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

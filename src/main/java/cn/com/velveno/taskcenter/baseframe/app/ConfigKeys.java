package cn.com.velveno.taskcenter.baseframe.app;

/**
 * Keys of the values AppConfig holds.
 */
public enum ConfigKeys {
    /**
     * The OkHttp interceptors, in the order they were added.
     */
    INTERCEPTOR
}

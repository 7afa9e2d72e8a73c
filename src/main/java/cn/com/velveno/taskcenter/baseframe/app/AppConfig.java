package cn.com.velveno.taskcenter.baseframe.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Holds the application context and the values a Configurator stores when configure() runs.
 */
public final class AppConfig {

    private static final HashMap<Object, Object> CONFIGS = new HashMap<>();
    private static Context sContext;

    private AppConfig() {
    }

    /**
     * Keeps the application context and returns a fresh configurator, so a second init replaces
     * the interceptor list instead of adding to it.
     */
    public static Configurator init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new Configurator();
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(Object key) {
        return (T) CONFIGS.get(key);
    }

    public static final class Configurator {
        private final ArrayList<Interceptor> mInterceptors = new ArrayList<>();

        public Configurator withInterceptor(Interceptor interceptor) {
            mInterceptors.add(interceptor);
            return this;
        }

        public void configure() {
            CONFIGS.put(ConfigKeys.INTERCEPTOR, mInterceptors);
        }
    }
}

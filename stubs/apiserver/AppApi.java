package apiserver;

/** The app's paths of the API server stand-in, with the state they keep. */
public final class AppApi {
    private AppApi() {
    }

    static void register(ApiServer server) {
    }
}

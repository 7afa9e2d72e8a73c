package apiserver;

/** The task centre's paths of the API server stand-in, with the state they keep. */
public final class TaskApi {
    private TaskApi() {
    }

    static void register(ApiServer server) {
    }
}

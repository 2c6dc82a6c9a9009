package server;

/** The stand-in server's calls for the main screen and its tabs (issue 6). */
final class MainRoutes {
    static void install(ApiServer server) {
    }
}

package server;

/** The stand-in server's calls for profiles, follows, fans and visitors, album, message centre (issue 9). */
final class ProfileRoutes {
    static void install(ApiServer server) {
    }
}

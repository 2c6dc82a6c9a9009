package server;

/** The stand-in server's calls for profiles, follows, visitors, album, profile editing, professions, services (issues 9, 10). */
final class ProfileRoutes {
    static void install(ApiServer server) {
    }
}

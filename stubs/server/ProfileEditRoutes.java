package server;

/** The stand-in server's calls for editing one's profile, video verification, professions and services (issue 10). */
final class ProfileEditRoutes {
    static void install(ApiServer server) {
    }
}

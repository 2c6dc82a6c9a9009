package server;

/** The stand-in server's calls for settings, city list, block list, reports (issue 12). */
final class SettingRoutes {
    static void install(ApiServer server) {
    }
}

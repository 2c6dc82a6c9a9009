package server;

/** The stand-in server's calls for chat groups, red packets, messages (issue 13). */
final class ChatRoutes {
    static void install(ApiServer server) {
    }
}

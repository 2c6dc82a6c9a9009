package server;

/** The stand-in server's calls for orders: publish, sign-ups, one-to-one, pay, my orders, grab, reviews (issues 7, 8). */
final class OrderRoutes {
    static void install(ApiServer server) {
    }
}

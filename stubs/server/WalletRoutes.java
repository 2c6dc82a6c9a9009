package server;

/** The stand-in server's calls for wallet, bills, recharge, Alipay binding, withdrawal, VIP (issue 11). */
final class WalletRoutes {
    static void install(ApiServer server) {
    }
}

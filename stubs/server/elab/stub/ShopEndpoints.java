// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class ShopEndpoints {
    private ShopEndpoints() {}

    public static void register(StubServer s) {
        // Area: products, companies, cart, invoices, QR (to be filled in).
    }
}

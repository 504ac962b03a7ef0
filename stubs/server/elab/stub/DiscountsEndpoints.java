// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class DiscountsEndpoints {
    private DiscountsEndpoints() {}

    public static void register(StubServer s) {
        // Area: campaigns, discount products, discount cart and invoices (to be filled in).
    }
}

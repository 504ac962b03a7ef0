// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class ExpositionsEndpoints {
    private ExpositionsEndpoints() {}

    public static void register(StubServer s) {
        // Area: exposition, pivots, workshops, speeches, booths, presence (to be filled in).
    }
}

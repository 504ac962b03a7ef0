// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class HireSecondhandEndpoints {
    private HireSecondhandEndpoints() {}

    public static void register(StubServer s) {
        // Area: jobs, advertisements, needs (to be filled in).
    }
}

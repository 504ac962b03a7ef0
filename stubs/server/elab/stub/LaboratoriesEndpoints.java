// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class LaboratoriesEndpoints {
    private LaboratoriesEndpoints() {}

    public static void register(StubServer s) {
        // Area: lab finder, sampling, turnaround, online answers (to be filled in).
    }
}

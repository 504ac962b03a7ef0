// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

public final class ContentEndpoints {
    private ContentEndpoints() {}

    public static void register(StubServer s) {
        // Area: news, articles, videos, votes, polls, comments (to be filled in).
    }
}

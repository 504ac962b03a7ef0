// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SMS stand-in: messages are printed to stdout; the last one-time code per recipient is kept for tests. */
public class Sms {
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String> sent = new ArrayList<>();

    /** "Sends" text to the recipient; code (may be null) is remembered as its last code. */
    public synchronized void send(String mobileOrUsername, String text, String code) {
        System.out.println("[stub sms] to " + mobileOrUsername + ": " + text);
        sent.add(mobileOrUsername + ": " + text);
        if (code != null) lastCodes.put(mobileOrUsername, code);
    }

    /** The last code sent to that recipient, or null. */
    public synchronized String lastCode(String recipient) { return lastCodes.get(recipient); }

    /** Every message sent so far, as "recipient: text". */
    public synchronized List<String> sent() { return new ArrayList<>(sent); }
}

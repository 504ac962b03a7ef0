// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing stand-in. open() hands out a token whose page (GET bank/<token>) says the payment is
 * waiting; nothing pays by itself: only markPaid (called by tests) runs the payment's onPaid, once.
 */
public class Bank {
    private static final class Payment {
        final String kind; final int id; final int amount; final Runnable onPaid; boolean paid;
        Payment(String kind, int id, int amount, Runnable onPaid) { this.kind = kind; this.id = id; this.amount = amount; this.onPaid = onPaid; }
    }

    private final StubServer server;
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Bank(StubServer server) { this.server = server; }

    /** Opens a payment of amount (rials) for the thing kind/id; returns its token. */
    public synchronized String open(String kind, int id, int amount, Runnable onPaid) {
        String token;
        do { token = Long.toHexString(random.nextLong() & Long.MAX_VALUE); } while (payments.containsKey(token));
        payments.put(token, new Payment(kind, id, amount, onPaid));
        return token;
    }

    public String url(String token) { return server.baseUrl() + "bank/" + token; }

    /** Tokens in the order they were opened. */
    public synchronized List<String> tokens() { return new ArrayList<>(payments.keySet()); }

    public synchronized boolean isPaid(String token) { Payment p = payments.get(token); return p != null && p.paid; }

    /** Marks the payment paid and runs its onPaid the first time; unknown tokens throw. */
    public void markPaid(String token) {
        Payment p;
        synchronized (this) {
            p = payments.get(token);
            if (p == null) throw new IllegalArgumentException("unknown payment token " + token);
            if (p.paid) return;
            p.paid = true;
        }
        if (p.onPaid != null) p.onPaid.run();
    }

    /** GET bank/<token>: a plain Persian page with the payment's state. */
    StubServer.Page page(String token, Map<String, String> query) {
        Payment p;
        synchronized (this) { p = payments.get(token); }
        if (p == null) return StubServer.Page.html(404, StubServer.htmlPage("درگاه پرداخت", "پرداختی با این شناسه یافت نشد."));
        String state = p.paid ? "پرداخت شده" : "در انتظار پرداخت (پرداخت نشده)";
        return StubServer.Page.html(StubServer.htmlPage("درگاه پرداخت (نمونهٔ آزمایشی)",
                "بابت: " + p.kind + " شمارهٔ " + p.id + "<br>مبلغ: " + p.amount + " ریال<br>وضعیت: " + state));
    }
}

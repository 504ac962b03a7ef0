// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonObject;

/** Users: login (later: register, OTP, profile, messages, wallet). */
public final class UserEndpoints {
    private UserEndpoints() {}

    public static void register(StubServer s) {
        // ApiRequestUserLogin is flat: {username, password, token}
        s.on("user/login", req -> {
            JsonObject u = s.store().user(req.str("username"), req.str("password"));
            return u == null ? Json.fail(Json.MSG_BAD_LOGIN) : loginAnswer(u, "");
        });
    }

    /** The login-shaped answer (ApiResponseUserLogin): status, message, data{id, username, name, type, user, qrLink}. */
    public static JsonObject loginAnswer(JsonObject u, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("id", Json.num(u, "id"));
        data.addProperty("username", Json.str(u, "username"));
        data.addProperty("name", fullName(u));
        data.addProperty("type", Json.str(u, "type"));
        data.add("user", publicUser(u));
        data.addProperty("qrLink", Json.str(u, "qrLink"));
        JsonObject out = Json.ok(message);
        out.add("data", data);
        return out;
    }

    /** A copy of the stored user without its password (UserModel fields and the rest). */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject c = Json.copy(u);
        c.remove("password");
        return c;
    }

    /** "name family", trimmed; the username when both are empty. */
    public static String fullName(JsonObject u) {
        String n = (nz(Json.str(u, "name")) + " " + nz(Json.str(u, "family"))).trim();
        return n.isEmpty() ? nz(Json.str(u, "username")) : n;
    }

    private static String nz(String s) { return s == null ? "" : s; }
}

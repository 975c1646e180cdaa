package ehbserver;

import com.google.gson.JsonObject;

/** The reply shapes the app reads. */
public final class Replies {
    private Replies() {
    }

    /** CommonResponse: {"ErrorCode": false, "ErrorMessage": "", "Data": data}. */
    public static JsonObject common(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", false);
        o.addProperty("ErrorMessage", "");
        o.add("Data", StubServer.GSON.toJsonTree(data));
        return o;
    }

    /** CommonResponse carrying an error the app shows. */
    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", true);
        o.addProperty("ErrorMessage", message);
        o.add("Data", null);
        return o;
    }
}

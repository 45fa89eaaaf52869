// Part of the backend stand-in: the brand-EMI (TTMS) API, one plain-JSON POST at the ttms_PRO
// address of stubs/resources/firebase-settings.json, dispatched on the request's "action".
package standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TtmsEndpoints {
    static final String PATH = "/ttms/api";
    private static final Map<String, BackendServer.Handler> ACTIONS = new HashMap<>();

    private TtmsEndpoints() {
    }

    /** Adds the handler of one TTMS action. */
    static void action(String name, BackendServer.Handler h) {
        ACTIONS.put(name, h);
    }

    public static void register(BackendServer s) {
        s.json(PATH, req -> {
            BackendServer.Handler h = ACTIONS.get(req.optString("action"));
            return h != null ? h.handle(req)
                    : new JSONObject().put("status", "FAIL").put("message", "unknown action " + req.optString("action"));
        });
    }
}

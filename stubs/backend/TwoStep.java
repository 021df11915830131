package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Backend.id;
import static backend.Backend.mine;
import static backend.Backend.str;

/**
 * Stands in for the two-step verification calls of the app's HTTP backend ({@code IServerAPI}: user/extend,
 * user-device/verify-user-code, user-device/login-verify, user-device/verify-code, user-device/change-email,
 * user-device, user-device/trust/{id}), for the pages of {@code setting/share}. Each login keeps the phone it
 * came from (device_uuid, or the {@code device-uuid} header); with the switch on, a login from a phone that is
 * not trusted is answered {@link #VERIFY_LOGIN} with the address that the code goes to, until it comes again
 * with the code that send-code (type 2) mailed; that phone is trusted then. Records keep the names of
 * {@code TwoStepVerifyInfoBean} and {@code TrustDeviceBeanData}; no place is looked up for an address here.
 */
final class TwoStep {
    /** What LoginActivity's observers read as "enter the code" (com.dravafen.net.exception.ERROR.PARAM_ERROR). */
    static final int VERIFY_LOGIN = com.dravafen.net.exception.ERROR.PARAM_ERROR;

    private final Backend backend;
    private final Map<Integer, JsonObject> extend = new HashMap<>();
    private final Map<Integer, JsonObject> phones = new LinkedHashMap<>();

    TwoStep(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.on("GET", "user/extend", c -> settings(c.user));
        backend.on("POST", "user-device/verify-user-code", c -> {
            backend.accounts.checkPassword(c.user, c.p.get("user_code"));
            return null;
        });
        backend.on("POST", "user-device/login-verify", c -> {
            backend.accounts.takeCode(c, "2", str(c.user, "email"));
            JsonObject s = settings(c.user);
            boolean on = s.get("login_verify").getAsInt() != 1;
            s.addProperty("login_verify", on ? 1 : 0);
            JsonObject phone = phone(c.user, c.header("device-uuid"));
            if (on && phone != null) phone.addProperty("trust", 1); // the phone that turned it on
            return null;
        });
        backend.on("POST", "user-device/verify-code", c -> {
            backend.accounts.takeCode(c, "2", str(c.user, "email"));
            return null;
        });
        backend.on("POST", "user-device/change-email", c -> {
            String email = c.need("email").trim().toLowerCase();
            backend.accounts.takeCode(c, "3", email);
            settings(c.user).addProperty("code_email", email);
            return null;
        });
        backend.on("POST", "user-device", c -> phones(c, c.p.get("trust")));
        backend.on("POST", "user-device/trust/{id}", c -> {
            JsonObject phone = Family.owned(phones, c, c.seg(2), "device");
            phone.addProperty("trust", Integer.parseInt(c.p.getOrDefault("trust", "0")));
            return phones(c, "1");
        });
    }

    /** The address that codes go to (the account's, until changed) and the switch. */
    JsonObject settings(JsonObject user) {
        return extend.computeIfAbsent(id(user), k -> {
            JsonObject s = new JsonObject();
            s.addProperty("code_email", str(user, "email"));
            s.addProperty("login_verify", 0);
            return s;
        });
    }

    /**
     * A login of this account from the call's phone (AccountModel.login's device_* fields): refused with
     * {@link #VERIFY_LOGIN} while the switch is on and the phone is not trusted, unless the call brings the
     * mailed code. The phone is kept with this login's time.
     */
    void admit(Backend.Call c, JsonObject user) throws Backend.Failure {
        String uuid = c.p.getOrDefault("device_uuid", c.header("device-uuid"));
        JsonObject phone = phone(user, uuid);
        if (phone == null) {
            phone = new JsonObject();
            phone.addProperty("id", backend.nextId());
            phone.addProperty("user_id", id(user));
            phone.addProperty("uuid", uuid);
            phone.addProperty("trust", 0);
            for (String key : new String[] {"city", "country", "region"}) phone.addProperty(key, "");
        }
        if (settings(user).get("login_verify").getAsInt() == 1 && phone.get("trust").getAsInt() != 1) {
            if (c.p.get("code") == null || c.p.get("code").isEmpty()) {
                JsonObject data = new JsonObject();
                data.add("code_email", settings(user).get("code_email"));
                throw new Backend.Failure(VERIFY_LOGIN, "Please enter the verification code", data);
            }
            backend.accounts.takeCode(c, "2", str(user, "email"));
            phone.addProperty("trust", 1);
        }
        phone.addProperty("name", c.p.getOrDefault("device_name", ""));
        phone.addProperty("os", String.valueOf(c.header("os")));
        phone.addProperty("version", String.valueOf(c.header("version")));
        phone.addProperty("ip", c.exchange.getRemoteAddress().getAddress().getHostAddress());
        phone.addProperty("last_at", System.currentTimeMillis() / 1000);
        phones.put(id(phone), phone);
    }

    void forget(int userId) {
        extend.remove(userId);
        phones.values().removeIf(p -> p.get("user_id").getAsInt() == userId);
    }

    private JsonObject phone(JsonObject user, String uuid) {
        for (JsonObject p : mine(phones, user)) {
            if (uuid != null && uuid.equals(str(p, "uuid"))) return p;
        }
        return null;
    }

    /** The account's phones (only those with this trust value when one is given); is_current marks the caller's. */
    private JsonArray phones(Backend.Call c, String trust) {
        JsonArray out = new JsonArray();
        for (JsonObject p : mine(phones, c.user)) {
            if (trust != null && !trust.equals(str(p, "trust"))) continue;
            JsonObject row = p.deepCopy();
            row.addProperty("is_current", str(p, "uuid") != null && str(p, "uuid").equals(c.header("device-uuid")));
            out.add(row);
        }
        return out;
    }
}

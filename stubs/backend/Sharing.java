package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.BAD_FORMAT;
import static backend.Backend.id;
import static backend.Backend.mine;
import static backend.Backend.str;

/**
 * Stands in for the sharing calls of the app's HTTP backend ({@code IServerAPI}: group/share,
 * group/share-user-list, group/share-user-cancel, group/share-cancel/{child_id}) that
 * {@code activity/ShareDeviceActivity} makes. Each share is one address that the account invited, with the
 * account's groups and their devices that it holds ({@code group[childId][deviceId]}) and the camera cloud's
 * member id; listed as {@code SharedUser.Data}. Sharing the same address again adds to its share. The account
 * of that address gets the groups shared with it in its group-device ({@link Family}), and leaves one with
 * group/share-cancel or group/delete; the address stays listed while a group stays shared with it.
 */
final class Sharing {
    private static final Pattern GROUP_DEVICE = Pattern.compile("group\\[([^]]+)]\\[([^]]+)]");

    private final Backend backend;
    private final Map<Integer, JsonObject> shares = new LinkedHashMap<>();

    Sharing(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.on("POST", "group/share", this::share);
        backend.on("GET", "group/share-user-list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : mine(shares, c.user)) {
                JsonObject row = s.deepCopy();
                row.remove("group");
                out.add(row);
            }
            return out;
        });
        backend.on("POST", "group/share-user-cancel", c -> {
            shares.remove(id(Family.owned(shares, c, c.need("id"), "share")));
            return null;
        });
        backend.on("POST", "group/share-cancel/{childId}", this::leave);
    }

    /** The invited account leaves one group that was shared with it (group/share-cancel, or its group/delete). */
    Object leave(Backend.Call c) {
        for (JsonObject s : shares.values()) {
            if (str(c.user, "email").equals(str(s, "email"))) s.getAsJsonObject("group").remove(c.seg(2));
        }
        shares.values().removeIf(s -> s.getAsJsonObject("group").size() == 0);
        return null;
    }

    /** The groups shared with this account's address, each with the ids of its devices shared. */
    Map<String, JsonArray> with(JsonObject user) {
        Map<String, JsonArray> out = new LinkedHashMap<>();
        for (JsonObject s : shares.values()) {
            if (!str(user, "email").equals(str(s, "email"))) continue;
            for (Map.Entry<String, JsonElement> g : s.getAsJsonObject("group").entrySet()) {
                out.put(g.getKey(), g.getValue().getAsJsonArray());
            }
        }
        return out;
    }

    void forget(int userId) {
        shares.values().removeIf(s -> s.get("user_id").getAsInt() == userId);
    }

    /** email, member_id, and group[childId][deviceId] = deviceId for each device (ShareDeviceActivity.shareToDravaFen). */
    private Object share(Backend.Call c) throws Backend.Failure {
        String email = c.need("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Failure(BAD_FORMAT, "Please enter a valid email");
        JsonObject share = null;
        for (JsonObject s : mine(shares, c.user)) {
            if (email.equals(str(s, "email"))) share = s;
        }
        if (share == null) {
            share = new JsonObject();
            share.addProperty("id", backend.nextId());
            share.addProperty("user_id", id(c.user));
            share.addProperty("email", email);
            JsonObject invited = backend.accounts.byEmail(email);
            share.addProperty("nickname", invited == null || str(invited, "nickname") == null ? "" : str(invited, "nickname"));
            share.add("group", new JsonObject());
        }
        share.addProperty("member_id", c.p.getOrDefault("member_id", "0"));
        JsonObject groups = share.getAsJsonObject("group");
        for (String key : c.p.keySet()) {
            Matcher m = GROUP_DEVICE.matcher(key);
            if (!m.matches()) continue;
            String group = str(backend.family.group(c, m.group(1)), "id");
            String device = str(backend.family.device(c, m.group(2)), "id");
            if (!groups.has(group)) groups.add(group, new JsonArray());
            if (!groups.getAsJsonArray(group).contains(new com.google.gson.JsonPrimitive(device))) {
                groups.getAsJsonArray(group).add(device);
            }
        }
        shares.put(id(share), share);
        System.out.println("[backend] mail to " + email + ": " + str(c.user, "email") + " shares " + groups + " with you");
        return null;
    }
}

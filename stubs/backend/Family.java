package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.NO_DATA;
import static backend.Backend.id;
import static backend.Backend.mine;
import static backend.Backend.str;

/**
 * Stands in for the family calls of the app's HTTP backend ({@code IServerAPI}): the account's groups
 * (children and rooms: group-device, group, group/{id}, group/delete, group/sort), its devices (device/lists,
 * device/info, the three bind calls, group/device to put one in a group, device/unbind), their settings
 * (baby/profile and baby/set, sock/profile and sock/set of {@code ISockAPI}, camera and camera/set),
 * schedules (device/schedule*) and base stations (base-station/lists, info, set, unbind, bind/device,
 * stop-bind/device; {@code IBusiServerAPI}'s base-station/info with a JSON body). A device exists once the
 * app binds it, a station never here (a station registers itself with the real server over its own link),
 * so the station calls answer for none. Each record keeps the fields under the names that
 * {@code bean/ChildBean}, {@code DeviceBean}, {@code BabyDeviceSettingResponse}, {@code BaseStationBean}
 * and {@code BabyScheduleListBean2} read. A group shared with the account's address ({@link Sharing}) comes
 * after its own in group-device and device/lists, and the calls that read it or its devices shared (device/info,
 * the profiles, camera, device/schedule, the scale's records) answer as for its owner; the calls that change them
 * stay the owner's, but its group/delete ends the account's share of that group.
 */
final class Family {
    private final Backend backend;
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> stations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> schedules = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();

    Family(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.on("GET", "group-device", c -> groupsWithDevices(c.user));
        backend.on("POST", "group", this::createGroup);
        backend.on("POST", "group/sort", this::sortGroups);
        backend.on("POST", "group/{id}", c -> writeGroup(c, group(c, c.seg(1))));
        backend.on("POST", "group/delete/{id}", this::deleteGroup);
        backend.on("POST", "group/device/{childId}/{deviceId}", c -> {
            device(c, c.seg(3)).addProperty("child_id", str(group(c, c.seg(2)), "id"));
            return null;
        });
        backend.on("GET", "device/lists", this::deviceLists);
        backend.on("GET", "device/info/{id}", c -> seen(c, c.seg(2)));
        backend.on("POST", "device/info/{id}", c -> {
            Backend.copyAllBut(c.p, device(c, c.seg(2)), "id", "user_id", "user_code", "old");
            return null;
        });
        backend.on("POST", "device/unbind/{id}", c -> {
            forgetDevice(id(device(c, c.seg(2))));
            return null;
        });
        backend.on("POST", "device/bind-tuya", c -> bind(c, "0"));
        backend.on("POST", "device/blue-bind", c -> bind(c, "1"));
        backend.on("POST", "device/bind", c -> bind(c, c.p.getOrDefault("is_blue", "1")));
        backend.on("GET", "device/exclude", c -> new JsonArray()); // no device type is barred from binding here
        backend.on("POST", "device/alarm-delay/{deviceId}/{alarmType}", c -> null); // the alarms come from devices
        for (String kind : new String[] {"baby", "sock"}) {
            backend.on("GET", kind + "/profile/{id}", c -> settingsOut(kind, seen(c, c.seg(2))));
            backend.on("POST", kind + "/set/{id}", c -> writeSettings(c, kind, device(c, c.seg(2))));
        }
        backend.on("GET", "camera/{id}", c -> settingsOut("camera", seen(c, c.seg(1))));
        backend.on("POST", "camera/set/{id}", c -> writeSettings(c, "camera", device(c, c.seg(2))));
        backend.on("GET", "device/schedule/{deviceId}", this::scheduleList);
        backend.on("POST", "device/schedule-add/{deviceId}", this::addSchedule);
        backend.on("POST", "device/schedule-change/{scheduleId}", c -> {
            Backend.copyAllBut(c.p, owned(schedules, c, c.seg(2), "schedule"), "id", "user_id", "device_id", "mqtt");
            return null;
        });
        backend.on("POST", "device/schedule-del/{scheduleId}", c -> {
            schedules.remove(id(owned(schedules, c, c.seg(2), "schedule")));
            return null;
        });
        backend.on("GET", "base-station/lists", c -> Backend.array(mine(stations, c.user)));
        backend.on("GET", "base-station/info/{id}", c -> {
            JsonObject station = station(c, c.seg(2)).deepCopy();
            station.addProperty("online", false); // no station keeps a link to this server
            return station;
        });
        backend.on("POST", "base-station/info/{id}", c -> writeStation(c, c.seg(2)));
        backend.on("POST", "base-station/set/{id}", c -> writeStation(c, c.seg(2)));
        backend.on("POST", "base-station/unbind/{id}", c -> {
            stations.remove(id(station(c, c.seg(2))));
            return null;
        });
        for (String pattern : new String[] {"bind/device/{stationId}", "stop-bind/device/{stationId}"}) {
            backend.on("POST", pattern, c -> {
                station(c, c.seg(2)); // the station itself would pair the device
                return null;
            });
        }
    }

    /**
     * The user's groups in their sort order, each with its devices under "device" (ChildBean), then each group
     * shared with the user's address: is_share "1", with just the devices shared in it.
     */
    JsonArray groupsWithDevices(JsonObject user) {
        List<JsonObject> mine = mine(groups, user);
        mine.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject group : mine) {
            JsonObject g = group.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject d : mine(devices, user)) {
                if (str(group, "id").equals(str(d, "child_id"))) list.add(d);
            }
            g.add("device", list);
            out.add(g);
        }
        for (Map.Entry<String, JsonArray> share : backend.sharing.with(user).entrySet()) {
            JsonObject group = groups.get(Integer.parseInt(share.getKey()));
            if (group == null) continue; // its owner deleted it
            JsonObject g = group.deepCopy();
            g.addProperty("is_share", "1");
            JsonArray list = new JsonArray();
            for (JsonElement d : share.getValue()) {
                if (devices.containsKey(d.getAsInt())) list.add(devices.get(d.getAsInt()));
            }
            g.add("device", list);
            out.add(g);
        }
        return out;
    }

    JsonObject group(Backend.Call c, String id) throws Backend.Failure {
        return owned(groups, c, id, "child");
    }

    /** A device by its id or by its client id (the calls pass either). */
    JsonObject device(Backend.Call c, String key) throws Backend.Failure {
        for (JsonObject d : mine(devices, c.user)) {
            if (key.equals(str(d, "id")) || key.equals(str(d, "client_id"))) return d;
        }
        throw new Backend.Failure(NO_DATA, "No such device");
    }

    /** For a call that only reads: a device shared with the user answers as the owner's, else {@link #device}. */
    JsonObject seen(Backend.Call c, String key) throws Backend.Failure {
        for (JsonArray shared : backend.sharing.with(c.user).values()) {
            for (JsonElement id : shared) {
                JsonObject d = devices.get(id.getAsInt());
                if (d != null && (key.equals(str(d, "id")) || key.equals(str(d, "client_id")))) return d;
            }
        }
        return device(c, key);
    }

    /** For a call that only reads: a group shared with the user answers as the owner's, else {@link #group}. */
    JsonObject seenGroup(Backend.Call c, String id) throws Backend.Failure {
        JsonObject shared = backend.sharing.with(c.user).containsKey(id) ? groups.get(Integer.parseInt(id)) : null;
        return shared != null ? shared : group(c, id);
    }

    /** Drops what an account that is deleted kept here. */
    void forget(int userId) {
        for (JsonObject d : new ArrayList<>(devices.values())) {
            if (d.get("user_id").getAsInt() == userId) forgetDevice(id(d));
        }
        groups.values().removeIf(g -> g.get("user_id").getAsInt() == userId);
        stations.values().removeIf(s -> s.get("user_id").getAsInt() == userId);
    }

    private void forgetDevice(int id) {
        devices.remove(id);
        schedules.values().removeIf(s -> s.get("device_id").getAsInt() == id);
        for (String kind : new String[] {"baby", "sock", "camera"}) settings.remove(kind + ":" + id);
    }

    /** AddChildActivity/AddCustomRoomActivity post type 1 for a child, 2 for a room; GroupType names them. */
    private Object createGroup(Backend.Call c) throws Backend.Failure {
        c.need("nickname");
        JsonObject g = new JsonObject();
        g.addProperty("id", backend.nextId());
        g.addProperty("user_id", id(c.user));
        g.addProperty("created_at", Backend.now());
        g.addProperty("is_share", "0");
        g.addProperty("avatar", ""); // no photo yet: ChildBean's avatar is read as a string
        g.addProperty("sort", mine(groups, c.user).size());
        g.add("profile", new JsonObject());
        writeGroup(c, g);
        groups.put(id(g), g);
        JsonObject data = new JsonObject();
        data.addProperty("id", id(g));
        return data;
    }

    private Object writeGroup(Backend.Call c, JsonObject g) {
        Backend.copy(c.p, g, "nickname");
        String type = c.p.get("type");
        if (type != null) g.addProperty("type", type.equals("1") ? "child" : type.equals("2") ? "room" : type);
        Backend.copy(c.p, g.getAsJsonObject("profile"),
                "gender", "birthday", "birthday_int", "weight", "weight_unit", "height", "height_unit");
        if (c.files.containsKey("avatar")) g.addProperty("avatar", backend.keepUpload(c.files.get("avatar")));
        return null;
    }

    /** The invited account's group/delete of a group shared with it ends its share of that group alone. */
    private Object deleteGroup(Backend.Call c) throws Backend.Failure {
        if (backend.sharing.with(c.user).containsKey(c.seg(2))) return backend.sharing.leave(c);
        String id = str(group(c, c.seg(2)), "id");
        groups.remove(Integer.parseInt(id));
        for (JsonObject d : devices.values()) {
            if (id.equals(str(d, "child_id"))) d.remove("child_id");
        }
        return null;
    }

    /** sort[0], sort[1], ... name the group ids in their new order. */
    private Object sortGroups(Backend.Call c) throws Backend.Failure {
        for (int i = 0; c.p.containsKey("sort[" + i + "]"); i++) {
            group(c, c.p.get("sort[" + i + "]")).addProperty("sort", i);
        }
        return null;
    }

    /** {child: groups with their devices, no_child: devices in no group}; bind_child=0 asks for the latter. */
    private Object deviceLists(Backend.Call c) {
        JsonObject data = new JsonObject();
        data.add("child", "0".equals(c.p.get("bind_child")) ? new JsonArray() : groupsWithDevices(c.user));
        JsonArray free = new JsonArray();
        for (JsonObject d : mine(devices, c.user)) {
            if (str(d, "child_id") == null || str(d, "child_id").isEmpty()) free.add(d);
        }
        data.add("no_child", free);
        return data;
    }

    /**
     * device/blue-bind (DeviceModel.postBindBabyInfo), device/bind-tuya (DeviceModel.bindTuyaDevice; its
     * email and user_code are the camera cloud's account and stay out), device/bind (the scale). A client id
     * bound before is bound anew to this account.
     */
    private Object bind(Backend.Call c, String blue) throws Backend.Failure {
        String clientId = c.need("client_id");
        for (JsonObject d : new ArrayList<>(devices.values())) {
            if (clientId.equals(str(d, "client_id"))) forgetDevice(id(d));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", backend.nextId());
        d.addProperty("user_id", id(c.user));
        d.addProperty("created_at", Backend.now());
        d.addProperty("is_blue", blue);
        Backend.copyAllBut(c.p, d, "id", "user_id", "email", "user_code", "is_blue");
        devices.put(id(d), d);
        JsonObject data = new JsonObject();
        data.addProperty("id", id(d));
        return data;
    }

    private JsonObject settings(String kind, JsonObject device) {
        return settings.computeIfAbsent(kind + ":" + str(device, "id"), k -> new JsonObject());
    }

    private Object writeSettings(Backend.Call c, String kind, JsonObject device) {
        Backend.copyAllBut(c.p, settings(kind, device), "id", "user_id", "device_id", "client_id", "mqtt");
        return null;
    }

    /** What the app set, with the device it belongs to (device_id, client_id, device_info {id, status}). */
    private JsonObject settingsOut(String kind, JsonObject device) {
        JsonObject out = settings(kind, device).deepCopy();
        out.add("device_id", device.get("id"));
        out.add("user_id", device.get("user_id"));
        for (String key : new String[] {"client_id", "type", "name"}) {
            if (device.has(key)) out.add(key, device.get(key));
        }
        JsonObject info = new JsonObject();
        info.add("id", device.get("id"));
        // no link reports a device here, so it is offline (0), as DeviceBean reads a missing status
        info.addProperty("status", device.has("status") ? device.get("status").getAsInt() : 0);
        out.add("device_info", info);
        return out;
    }

    private Object scheduleList(Backend.Call c) throws Backend.Failure {
        String deviceId = str(seen(c, c.seg(2)), "id");
        JsonArray out = new JsonArray();
        for (JsonObject s : schedules.values()) {
            if (deviceId.equals(str(s, "device_id"))) out.add(s);
        }
        return out;
    }

    /** title, status, start_at, end_at, week, time_zone (BabyScheduleActivity); mqtt only says how the app sends it on. */
    private Object addSchedule(Backend.Call c) throws Backend.Failure {
        JsonObject s = new JsonObject();
        s.addProperty("id", backend.nextId());
        s.addProperty("user_id", id(c.user));
        s.add("device_id", device(c, c.seg(2)).get("id"));
        s.addProperty("created_at", Backend.now());
        Backend.copyAllBut(c.p, s, "id", "user_id", "device_id", "mqtt");
        schedules.put(id(s), s);
        return null;
    }

    JsonObject station(Backend.Call c, String id) throws Backend.Failure {
        return owned(stations, c, id, "base station");
    }

    private Object writeStation(Backend.Call c, String id) throws Backend.Failure {
        Backend.copyAllBut(c.p, station(c, id), "id", "user_id", "client_id");
        return null;
    }

    static JsonObject owned(Map<Integer, JsonObject> records, Backend.Call c, String id, String what)
            throws Backend.Failure {
        JsonObject r = null;
        try {
            r = records.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not an id this server gave
        }
        if (r == null || !Backend.owns(c.user, r)) {
            throw new Backend.Failure(NO_DATA, "No such " + what);
        }
        return r;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Backend.NO_DATA;
import static backend.Backend.str;

/**
 * Stands in for the service calls of the app's HTTP backend ({@code IServerAPI}: app/version, app/setting,
 * mqtt/info, firmware/check, firmware/device, firmware/auto, firmware/update, feedback, camera/rebind,
 * the alarm and message counts and lists, review, user/action, ad_place/set; {@code IDiagnosisAPI}:
 * fault-add, fault-upload; {@code IDebugServerAPI}: firmware/list). No firmware, newer app, alarm or
 * message is published here, so those answer that there is none; what the app reports (feedback, faults,
 * log files) is kept and printed.
 */
final class Service {
    private final Backend backend;
    private final Map<String, String> autoUpdate = new HashMap<>();
    private int reports;

    Service(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.open("GET", "app/version", c -> {
            // The newest app here is the one asking (its HeaderInterceptor sends its version).
            JsonObject data = new JsonObject();
            data.addProperty("version", c.header("version"));
            data.addProperty("content", "");
            data.addProperty("is_must", "0");
            return data;
        });
        backend.on("GET", "app/setting", c -> null); // no shop or article settings here
        backend.on("GET", "mqtt/info", this::mqttInfo);
        backend.on("GET", "firmware/check", c -> new JsonArray());
        backend.on("POST", "firmware/device", this::firmwareOf);
        backend.on("POST", "firmware/auto", c -> {
            firmwareOf(c);
            autoUpdate.put(c.p.get("type") + ":" + c.p.get("id"), c.need("status"));
            return null;
        });
        backend.on("POST", "firmware/update", c -> {
            firmwareOf(c);
            throw new Backend.Failure(NO_DATA, "No newer firmware for this device");
        });
        backend.open("GET", "firmware/list", c -> new JsonArray());
        backend.on("POST", "feedback", c -> report("feedback", c));
        backend.on("POST", "camera/rebind", c -> report("camera rebind", c));
        backend.open("POST", "fault-add", c -> report("fault", c));
        backend.open("POST", "fault-upload", c -> {
            byte[] file = c.files.get("file");
            if (file == null) throw new Backend.Failure(Backend.MISSING, "Missing file");
            return report("log file of " + file.length + " bytes", c);
        });
        backend.on("GET", "alarm/num", c -> 0);
        backend.on("GET", "alarm/last", c -> new JsonObject());
        backend.on("GET", "alarm", c -> new JsonArray());
        backend.on("POST", "alarm/clear", c -> null);
        backend.on("POST", "alarm/del", c -> null);
        backend.on("GET", "message/num", c -> {
            JsonObject data = new JsonObject();
            for (String key : new String[] {"total", "type_1", "type_2"}) data.addProperty(key, 0);
            return data;
        });
        backend.on("GET", "message/lists", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("more", false);
            data.add("items", new JsonArray());
            return data;
        });
        backend.on("POST", "message/read", c -> null);
        backend.on("POST", "message/delete", c -> null);
        backend.on("GET", "review", c -> null);
        backend.on("POST", "review", c -> null);
        backend.on("POST", "user/action", c -> null);
        backend.on("POST", "ad_place/set/{id}", c -> null);
    }

    /**
     * Where the app's MQTT client is to connect: the broker stand-in ({@link Broker}) on this machine, as
     * this account (its uuid, this login's token).
     */
    private Object mqttInfo(Backend.Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", str(c.user, "uuid"));
        data.addProperty("username", str(c.user, "uuid"));
        data.addProperty("password", c.token);
        data.addProperty("mqtt_host", backend.base.getHost());
        data.addProperty("mqtt_port", String.valueOf(Broker.port()));
        data.addProperty("client_id", str(c.user, "uuid") + "_" + c.header("device-uuid"));
        return data;
    }

    /** type 0 and a station id, or a device's type and id (DeviceModel.checkDeviceFirmUpdate): its firmware, none newer. */
    private Object firmwareOf(Backend.Call c) throws Backend.Failure {
        JsonObject device = "0".equals(c.need("type")) ? backend.family.station(c, c.need("id"))
                : backend.family.device(c, c.need("id"));
        JsonObject data = new JsonObject();
        data.addProperty("firmware_ver", str(device, "firmware_ver"));
        String auto = autoUpdate.get(c.p.get("type") + ":" + c.p.get("id"));
        if (auto != null) data.addProperty("auto_status", Integer.parseInt(auto));
        return data;
    }

    private Object report(String what, Backend.Call c) {
        reports++;
        System.out.println("[backend] " + what + " #" + reports + " from "
                + (c.user == null ? "no login" : str(c.user, "email")) + ": " + c.p);
        return null;
    }
}

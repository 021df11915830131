package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Backend.id;
import static backend.Backend.mine;
import static backend.Backend.str;

/**
 * Stands in for the scene calls of the app's HTTP backend ({@code IServerAPI}: scene, scene/{id},
 * scene/delete/{id}, scene/status/{id}) that {@code newhome/scenes} makes: a scene is a child's (group_id)
 * settings for its station, baby sensors and cameras (device[i][id, type, client_id, status]), on or off, for
 * countdown minutes (0: until switched off). Listed as {@code ScenesResultBean} (left_time: the seconds until a
 * countdown ends it), read as {@code ScenesDetailsBean} with its group. The devices themselves are set by the
 * app and the station, not from here.
 */
final class Scenes {
    private final Backend backend;
    private final Map<Integer, JsonObject> scenes = new LinkedHashMap<>();

    Scenes(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.on("GET", "scene", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject scene : mine(scenes, c.user)) out.add(out(c, scene));
            return out;
        });
        backend.on("POST", "scene", c -> {
            JsonObject scene = new JsonObject();
            scene.addProperty("id", backend.nextId());
            scene.addProperty("user_id", id(c.user));
            scene.addProperty("status", 0);
            write(c, scene);
            scenes.put(id(scene), scene);
            return null;
        });
        backend.on("GET", "scene/{id}", c -> {
            JsonObject scene = out(c, scene(c, c.seg(1)));
            JsonObject group = group(c, scene);
            if (group != null) {
                JsonObject g = new JsonObject();
                for (String key : new String[] {"avatar", "created_at", "id", "nickname", "type"}) g.add(key, group.get(key));
                scene.add("group", g);
            }
            return scene;
        });
        backend.on("POST", "scene/{id}", c -> write(c, scene(c, c.seg(1))));
        backend.on("POST", "scene/delete/{id}", c -> {
            scenes.remove(id(scene(c, c.seg(2))));
            return null;
        });
        // The switch sends no state: it turns the scene over.
        backend.on("POST", "scene/status/{id}", c -> {
            JsonObject scene = scene(c, c.seg(2));
            switchTo(scene, scene.get("status").getAsInt() == 1 ? 0 : 1);
            return null;
        });
    }

    void forget(int userId) {
        scenes.values().removeIf(s -> s.get("user_id").getAsInt() == userId);
    }

    private JsonObject scene(Backend.Call c, String id) throws Backend.Failure {
        return Family.owned(scenes, c, id, "scene");
    }

    /** name, type, status, group_id, countdown, time_zone and the device[i][...] rows (ScenesModel.createOrUpdateScenes). */
    private Object write(Backend.Call c, JsonObject scene) throws Backend.Failure {
        scene.addProperty("name", c.need("name"));
        scene.addProperty("group_id", Integer.parseInt(str(backend.family.group(c, c.need("group_id")), "id")));
        scene.addProperty("type", Integer.parseInt(c.p.getOrDefault("type", "0")));
        scene.addProperty("countdown", Integer.parseInt(c.p.getOrDefault("countdown", "0")));
        Backend.copy(c.p, scene, "time_zone");
        JsonArray devices = new JsonArray();
        for (int i = 0; c.p.containsKey("device[" + i + "][type]"); i++) {
            JsonObject d = new JsonObject();
            for (String key : new String[] {"id", "type", "client_id", "status"}) {
                d.addProperty(key, c.p.getOrDefault("device[" + i + "][" + key + "]", ""));
            }
            devices.add(d);
        }
        scene.add("device", devices);
        int status = Integer.parseInt(c.p.getOrDefault("status", "0"));
        if (status != scene.get("status").getAsInt()) switchTo(scene, status);
        return null;
    }

    private static void switchTo(JsonObject scene, int status) {
        scene.addProperty("status", status);
        scene.addProperty("on_at", System.currentTimeMillis() / 1000);
    }

    private JsonObject group(Backend.Call c, JsonObject scene) {
        try {
            return backend.family.group(c, str(scene, "group_id"));
        } catch (Backend.Failure gone) {
            return null; // the child was deleted since
        }
    }

    /** The scene as the app reads it: a countdown that has run out has turned it off. */
    private JsonObject out(Backend.Call c, JsonObject scene) {
        long left = 0;
        if (scene.get("status").getAsInt() == 1 && scene.get("countdown").getAsInt() > 0) {
            left = scene.get("on_at").getAsLong() + scene.get("countdown").getAsInt() * 60L - System.currentTimeMillis() / 1000;
            if (left <= 0) {
                switchTo(scene, 0);
                left = 0;
            }
        }
        JsonObject out = scene.deepCopy();
        out.remove("on_at");
        out.remove("user_id");
        out.addProperty("left_time", left);
        out.addProperty("des", "");
        JsonObject group = group(c, scene);
        out.addProperty("avatar", group == null ? "" : str(group, "avatar"));
        return out;
    }
}

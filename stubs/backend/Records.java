package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.NO_DATA;
import static backend.Backend.id;
import static backend.Backend.mine;
import static backend.Backend.str;

/**
 * Stands in for the record calls of the app's HTTP backend: the forehead thermometer's readings that
 * {@code main2/thermometer/ThermometerRecordModel} uploads ({@code IThermometerRecordServer}: therm/record-add,
 * therm/record, therm/record-del), the scale's growth records (scale/add, scale/record, scale/chart,
 * scale/del; the two reads answer for a child shared with the account as for its owner), and the readings of
 * the sleep monitor, base station and sock ({@code data/*}, {@code ISockAPI}'s sock-data/*). Those last come
 * to the real server from the devices over their own links and from nothing the app sends, so here they are
 * always the empty answer of each bean.
 */
final class Records {
    private final Backend backend;
    private final Map<Integer, JsonObject> thermometer = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> scale = new LinkedHashMap<>();

    Records(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.on("POST", "therm/record-add/{id}", this::addReadings);
        backend.on("GET", "therm/record", c -> Backend.array(mine(thermometer, c.user)));
        backend.on("POST", "therm/record-del", c -> {
            thermometer.values().removeIf(r -> Backend.owns(c.user, r));
            return null;
        });
        backend.on("POST", "scale/add", this::addScale);
        backend.on("POST", "scale/record", this::scaleRecords);
        backend.on("GET", "scale/chart/{childId}", this::scaleChart);
        backend.on("POST", "scale/del", c -> {
            for (int i = 0; c.p.containsKey("id[" + i + "]"); i++) {
                JsonObject r = scale.get(Integer.parseInt(c.p.get("id[" + i + "]")));
                if (r != null && Backend.owns(c.user, r)) scale.remove(id(r));
            }
            return null;
        });
        // No reading reaches this server: empty lists, no day summary, empty series.
        backend.on("GET", "sock-data/minute/{childId}", c -> new JsonArray());
        backend.on("GET", "sock-data/day/{childId}", c -> null);
        backend.on("GET", "sock-data/date/{childId}", c -> new JsonArray());
        backend.on("GET", "sock-data/daily/{childId}", c -> {
            JsonObject data = new JsonObject();
            data.add("daily", new JsonArray());
            return data;
        });
        backend.on("GET", "data/child-date/{childId}", c -> new JsonArray());
        for (String series : new String[] {"data/child-breath-temp/{id}", "data/child-breath-temp-day/{id}",
                "data/station-data/{id}", "data/station-data-day/{id}"}) {
            backend.on("POST", series, c -> {
                JsonObject data = new JsonObject();
                for (String key : new String[] {"temperature", "humidity", "breath", "posture", "activity"}) {
                    data.add(key, new JsonObject());
                }
                return data;
            });
        }
        backend.on("GET", "data/th-max-min/{deviceId}", c -> {
            throw new Backend.Failure(NO_DATA, "No temperature in the last three hours");
        });
        backend.on("POST", "data/child-alarm/{childId}", c -> {
            JsonObject data = new JsonObject();
            data.add("baby_alarm", new JsonArray());
            data.add("station_alarm", new JsonArray());
            return data;
        });
    }

    /** data[i][raw_value], [child_id], [mode], [unit], [record_time] for each reading (UploadRecordWork). */
    private Object addReadings(Backend.Call c) {
        for (int i = 0; c.p.containsKey("data[" + i + "][raw_value]"); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", backend.nextId());
            r.addProperty("user_id", id(c.user));
            r.addProperty("device_id", c.seg(2));
            for (String key : new String[] {"raw_value", "child_id", "mode", "unit", "record_time"}) {
                String v = c.p.get("data[" + i + "][" + key + "]");
                if (v != null) r.addProperty(key, v);
            }
            thermometer.put(id(r), r);
        }
        return null;
    }

    /** The values in the user's units and in kg/cm, with the day (yyyy-MM-dd) and time (ScaleHistoryActivity). */
    private Object addScale(Backend.Call c) throws Backend.Failure {
        backend.family.group(c, c.need("child_id"));
        try {
            LocalDate.parse(c.need("date"));
        } catch (java.time.format.DateTimeParseException e) {
            throw new Backend.Failure(Backend.BAD_FORMAT, "The day is not yyyy-MM-dd");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", backend.nextId());
        r.addProperty("user_id", id(c.user));
        r.addProperty("created_at", Backend.now());
        Backend.copy(c.p, r, "child_id", "date", "time", "weight", "weight_unit", "weight_kg", "height", "height_unit",
                "height_cm", "head_size", "head_size_cm");
        scale.put(id(r), r);
        return null;
    }

    /**
     * A child's records (of the month yyyy-MM that {@code month} names, if given), newest day first, one group a
     * day ({day, list}), each with the child's age in months.
     */
    private Object scaleRecords(Backend.Call c) throws Backend.Failure {
        JsonObject child = backend.family.seenGroup(c, c.need("child_id"));
        List<JsonObject> records = scaleOf(child);
        String inMonth = c.p.get("month");
        if (inMonth != null && !inMonth.isEmpty()) records.removeIf(r -> !str(r, "date").startsWith(inMonth + "-"));
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).thenComparing(r -> id(r)).reversed());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject r : records) {
            JsonObject out = r.deepCopy();
            long month = ageInMonths(child, str(r, "date"));
            out.addProperty("month", month < 0 ? "" : String.valueOf(month));
            days.computeIfAbsent(str(r, "date"), d -> new JsonArray()).add(out);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("day", day.getKey());
            group.add("list", day.getValue());
            data.add(group);
        }
        return data;
    }

    /** One point a record, oldest first, at the child's age in months (ScaleHistoryChartFragment keeps the last a month). */
    private Object scaleChart(Backend.Call c) throws Backend.Failure {
        JsonObject child = backend.family.seenGroup(c, c.seg(2));
        List<JsonObject> records = scaleOf(child);
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).thenComparing(r -> id(r)));
        JsonArray data = new JsonArray();
        for (JsonObject r : records) {
            long month = ageInMonths(child, str(r, "date"));
            if (month < 0) continue; // no birthday, or a day before it
            JsonObject point = new JsonObject();
            point.addProperty("month", month);
            for (String key : new String[] {"weight_kg", "height_cm", "head_size_cm"}) {
                point.addProperty(key, str(r, key) == null ? "" : str(r, key));
            }
            data.add(point);
        }
        return data;
    }

    private List<JsonObject> scaleOf(JsonObject child) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : scale.values()) {
            if (str(child, "id").equals(str(r, "child_id"))) out.add(r);
        }
        return out;
    }

    /**
     * Whole months from the child's birthday (as AddChildActivity sends it: MM-dd-yyyy, and birthday_int in
     * seconds) to the day; -1 when the child has no birthday.
     */
    private static long ageInMonths(JsonObject child, String day) {
        JsonObject profile = child.getAsJsonObject("profile");
        LocalDate birth;
        try {
            birth = LocalDate.parse(str(profile, "birthday"), DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        } catch (RuntimeException e) {
            String seconds = str(profile, "birthday_int");
            if (seconds == null || seconds.equals("0")) return -1;
            birth = Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return ChronoUnit.MONTHS.between(birth, LocalDate.parse(day));
    }

}

/*
 * Gson adapter that reads a one-day history reply into a HistoryByDayResponse by streaming the
 * JSON by hand. read copies code and msg, then walks the data object and passes each known series
 * to parseNode, which maps each key to a single float in a sorted map. parsePostureNode reads the
 * same shape into an unordered HashMap and remaps each value.
 */
package com.dravafen.baby.api.response;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class HistoryDataByDayAdapter extends TypeAdapter<HistoryByDayResponse> {
    @Override
    public void write(JsonWriter out, HistoryByDayResponse value) throws IOException {
        // do nothing
    }

    @Override
    public HistoryByDayResponse read(JsonReader in) throws IOException {
        // The response starts empty, so any of code, msg or data absent from the reply keeps its
        // default.
        HistoryByDayResponse response = new HistoryByDayResponse();
        in.beginObject(); //{
        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equals("code")) {
                response.code = in.nextInt();
            } else if (name.equals("msg")) {
                response.msg = in.nextString();
            } else if (name.equals("data")) {
                // The DTO is attached before reading, so "data": {} or "data": null gives a DTO
                // with every map null.
                HistoryByDayDTO dto = new HistoryByDayDTO();
                response.setData(dto);
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                //这里的data是Object
                in.beginObject();
                // Six series are recognised, alarm included. Posture goes through parseNode, so
                // its values are stored as read, without remapping.
                while (in.hasNext()) {
                    String nodeName = in.nextName();
                    if (nodeName.equals("temperature")) {
                        dto.setTemperature(parseNode(in));
                    } else if (nodeName.equals("humidity")) {
                        dto.setHumidity(parseNode(in));
                    } else if (nodeName.equals("breath")) {
                        dto.setBreath(parseNode(in));
                    }else if(nodeName.equals("posture")){
                        dto.setPosture(parseNode(in));
                    }else if(nodeName.equals("alarm")){
                        dto.setAlarm(parseNode(in));
                    }else if(nodeName.equals("activity")){
                        dto.setActivity(parseNode(in));
                    }
                }
                in.endObject();
            }
        }
        in.endObject();
        return response;
    }

    /**
     * Reads an array of one-key objects into a TreeMap. For example, [{"b": 2.5}, {"a": 1}] gives
     * {a=1.0, b=2.5}, sorted by key, and a later duplicate key overwrites the earlier value.
     */
    private SortedMap<String, Float> parseNode(JsonReader in) throws IOException {
        in.beginArray();
        SortedMap<String, Float> histories = new TreeMap<String, Float>();
        while (in.hasNext()) {
            in.beginObject();
            String date = in.nextName();
            // nextDouble also accepts a numeric string such as "36.5". The double is then narrowed
            // to float.
            Float value = (float) in.nextDouble();
            in.endObject();
            histories.put(date, value);
        }
        in.endArray();
        return histories;
    }

    /**
     * Unlike parseNode, this returns an unordered HashMap and changes values before storing them.
     */
    private Map<String, Float> parsePostureNode(JsonReader in) throws IOException {
        in.beginArray();
        Map<String, Float> histories = new HashMap<String, Float>();
        while (in.hasNext()) {
            in.beginObject();
            String date = in.nextName();
            float value = (float) in.nextDouble();
            // remap posture codes; 0 and -255 are kept as they are
            if(value == 1){
                value = 2f;
            } else if (value != 0 && value != -255) {
                value = 1f;
            }
            in.endObject();
            histories.put(date, value);
        }
        in.endArray();
        return histories;
    }
}

/*
 * Gson adapter that turns a history reply into a HistoryResponse by streaming the JSON by hand.
 * read copies code and msg, then walks the data object and passes each known series array to
 * parseNode. parseNode builds a key-sorted map from date to a Value holding min, max and average.
 * parsePostureNode reads the same shape but remaps each number before storing it.
 */
package com.dravafen.baby.api.response;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

public class HistoryDataAdapter extends TypeAdapter<HistoryResponse> {
    @Override
    public void write(JsonWriter out, HistoryResponse value) throws IOException {
        // do nothing
    }

    @Override
    public HistoryResponse read(JsonReader in) throws IOException {
        // The response starts empty and is filled key by key, so any of code, msg or data absent
        // from the reply keeps its default.
        HistoryResponse response = new HistoryResponse();
        in.beginObject(); //{
        while (in.hasNext()) {
            String name = in.nextName();
            if (name.equals("code")) {
                response.code = in.nextInt();
            } else if (name.equals("msg")) {
                response.msg = in.nextString();
            } else if (name.equals("data")) {
                // The DTO is attached before the null check, so "data": null yields a DTO whose
                // five maps are all null, not a null data.
                HistoryDataByMonthDTO dto = new HistoryDataByMonthDTO();
                response.setData(dto);
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Five series are stored: temperature, humidity, breath, posture and activity.
                // Each goes through parseNode, so posture values are kept as read.
                in.beginObject();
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
     * Reads an array of one-key objects into a TreeMap. For example, [{"d1": {"min_value": 1,
     * "max_value": 3, "avg_value": 2}}] gives {"d1" = Value(1, 3, 2)}.
     */
    private SortedMap<String, HistoryDataByMonthDTO.Value> parseNode(JsonReader in) throws IOException {
        in.beginArray();
        SortedMap<String, HistoryDataByMonthDTO.Value> histories = new TreeMap<>();
        while (in.hasNext()) {
            in.beginObject();
            String date = in.nextName();
            in.beginObject();
            // A new Value starts all three numbers at -255, so any of min_value, max_value or
            // avg_value missing from the object keeps -255.
            HistoryDataByMonthDTO.Value value = new HistoryDataByMonthDTO.Value();
            while (in.hasNext()) {
                String k = in.nextName();
                switch (k) {
                    case "min_value":
                        value.setMinValue((float) in.nextDouble());
                        break;
                    case "max_value":
                        value.setMaxValue((float) in.nextDouble());
                        break;
                    case "avg_value":
                        value.setAvgValue((float) in.nextDouble());
                        break;
                }
            }
            // Two closes are needed: the first ends the value object and the second ends the
            // one-key wrapper around it.
            in.endObject();
            in.endObject();
            // A repeated date key replaces the earlier entry, because put on a TreeMap overwrites.
            histories.put(date, value);
        }
        in.endArray();
        return histories;
    }

    private SortedMap<String, HistoryDataByMonthDTO.Value> parsePostureNode(JsonReader in) throws IOException {
        in.beginArray();
        SortedMap<String, HistoryDataByMonthDTO.Value> histories = new TreeMap<String, HistoryDataByMonthDTO.Value>();
        while (in.hasNext()) {
            in.beginObject();
            String date = in.nextName();
            in.beginObject();
            HistoryDataByMonthDTO.Value value = new HistoryDataByMonthDTO.Value();
            while (in.hasNext()) {
                String k = in.nextName();
                // Every value is read and remapped before the switch, so a key the switch ignores
                // still has its value consumed.
                float a = (float) in.nextDouble();
                // remap posture codes; 0 and -255 are kept as they are
                if (a == 1) {
                    a = 2;
                } else if (a != 0 && a != -255) {
                    a = 1;
                }
                switch (k) {
                    case "min_value":
                        value.setMinValue(a);
                        break;
                    case "max_value":
                        value.setMaxValue(a);
                        break;
                    case "avg_value":
                        value.setAvgValue(a);
                        break;
                }
            }
            in.endObject();
            in.endObject();
            histories.put(date, value);
        }
        in.endArray();
        return histories;
    }

}

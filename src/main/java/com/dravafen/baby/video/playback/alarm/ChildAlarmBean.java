package com.dravafen.baby.video.playback.alarm;

import com.dravafen.net.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * The alarms of a child on one day, for the playback ruler: each list entry maps an alarm time
 * ("HH:mm") to its alarm type, for the baby device and for the station.
 */
public class ChildAlarmBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Map<String, Integer>> baby_alarm;
        private List<Map<String, Integer>> station_alarm;

        public List<Map<String, Integer>> getBaby_alarm() {
            return baby_alarm;
        }

        public void setBaby_alarm(List<Map<String, Integer>> baby_alarm) {
            this.baby_alarm = baby_alarm;
        }

        public List<Map<String, Integer>> getStation_alarm() {
            return station_alarm;
        }

        public void setStation_alarm(List<Map<String, Integer>> station_alarm) {
            this.station_alarm = station_alarm;
        }
    }
}

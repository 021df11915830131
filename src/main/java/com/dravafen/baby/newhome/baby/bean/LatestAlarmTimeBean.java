package com.dravafen.baby.newhome.baby.bean;

import com.dravafen.net.BaseResponse;

import java.util.Map;

/**
 * The time of the latest alarm of a baby device, per alarm type: the key is the alarm type
 * ("1", "2", "7" breathing, "8" prone ...), the value the alarm time in seconds.
 */
public class LatestAlarmTimeBean extends BaseResponse {
    public Map<String, Integer> data;

    @Override
    public String toString() {
        return "LatestAlarmTimeBean{" + "code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}

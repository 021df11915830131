// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingTimer;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud's timers, kept in memory per device as the app adds, updates, switches and deletes them, in the
 * order they were added. A timer's actions are the app's JSON {"dps":{...},"time":"HH:mm"}: its data points
 * come back as the timer's value and its time as its time; the alias name is its remark. Nothing runs a timer
 * (no device is here to switch). Answers come on the main thread.
 */
final class ThingTimerImpl implements IThingTimer {
    private static final class Stored {
        String devId;
        String category;
        long id;
        JSONObject actions;
        String loops;
        String alias;
        int status;
    }

    private final Map<Long, Stored> timers = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public synchronized void getTimerList(String category, String devId, TimerDeviceTypeEnum type, IThingDataCallback<TimerTask> callback) {
        TimerTask task = new TimerTask(category, new ArrayList<>());
        for (TimerTask t : tasksOf(devId)) {
            if (t.getCategory().equals(category)) task = t;
        }
        final TimerTask answer = task;
        ThingCloudMemory.INSTANCE.post(() -> callback.onSuccess(answer));
    }

    @Override
    public synchronized void getAllTimerList(String devId, TimerDeviceTypeEnum type, IThingDataCallback<List<TimerTask>> callback) {
        List<TimerTask> tasks = tasksOf(devId);
        ThingCloudMemory.INSTANCE.post(() -> callback.onSuccess(tasks));
    }

    @Override
    public void addTimer(ThingTimerBuilder builder, IResultCallback callback) {
        addTimer2(builder, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String id) {
                callback.onSuccess();
            }

            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    @Override
    public synchronized void addTimer2(ThingTimerBuilder builder, IThingDataCallback<String> callback) {
        JSONObject actions = actions(builder.actions);
        if (builder.devId == null || builder.taskName == null || actions == null) {
            fail(callback::onError, builder.devId == null ? "no device" : builder.taskName == null ? "no task name" : "actions are no timer action");
            return;
        }
        Stored s = new Stored();
        s.devId = builder.devId;
        s.category = builder.taskName;
        s.id = nextId++;
        s.actions = actions;
        s.loops = builder.loops;
        s.alias = builder.aliasName;
        s.status = builder.status;
        timers.put(s.id, s);
        String id = String.valueOf(s.id);
        ThingCloudMemory.INSTANCE.post(() -> callback.onSuccess(id));
    }

    /** Writes the actions, loops, status and (when given) the alias name of the builder's timer id. */
    @Override
    public synchronized void updateTimer(ThingTimerBuilder builder, IResultCallback callback) {
        Stored s = timers.get(builder.timerId);
        JSONObject actions = actions(builder.actions);
        if (s == null || !s.devId.equals(builder.devId) || actions == null) {
            fail(callback::onError, s == null || !s.devId.equals(builder.devId) ? "no such timer" : "actions are no timer action");
            return;
        }
        s.actions = actions;
        s.loops = builder.loops;
        s.status = builder.status;
        if (builder.aliasName != null) s.alias = builder.aliasName;
        ThingCloudMemory.INSTANCE.post(callback::onSuccess);
    }

    @Override
    public synchronized void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds, TimerUpdateEnum update, IResultCallback callback) {
        List<Stored> chosen = new ArrayList<>();
        for (String id : timerIds) {
            Stored s = null;
            try {
                s = timers.get(Long.parseLong(id));
            } catch (NumberFormatException ignored) {
                // no timer has such an id
            }
            if (s == null || !s.devId.equals(devId)) {
                fail(callback::onError, "no such timer: " + id);
                return;
            }
            chosen.add(s);
        }
        apply(chosen, update);
        ThingCloudMemory.INSTANCE.post(callback::onSuccess);
    }

    @Override
    public synchronized void updateCategoryTimerStatus(String category, String devId, TimerDeviceTypeEnum type, TimerUpdateEnum update, IResultCallback callback) {
        List<Stored> chosen = new ArrayList<>();
        for (Stored s : timers.values()) {
            if (s.devId.equals(devId) && s.category.equals(category)) chosen.add(s);
        }
        apply(chosen, update);
        ThingCloudMemory.INSTANCE.post(callback::onSuccess);
    }

    private void apply(List<Stored> chosen, TimerUpdateEnum update) {
        for (Stored s : chosen) {
            if (update == TimerUpdateEnum.DELETE) {
                timers.remove(s.id);
            } else {
                s.status = update == TimerUpdateEnum.OPEN ? 1 : 0;
            }
        }
    }

    /** The device's tasks in the order their first timers were added, each with fresh copies of its timers. */
    private List<TimerTask> tasksOf(String devId) {
        Map<String, TimerTask> tasks = new LinkedHashMap<>();
        for (Stored s : timers.values()) {
            if (!s.devId.equals(devId)) continue;
            TimerTask task = tasks.get(s.category);
            if (task == null) {
                task = new TimerTask(s.category, new ArrayList<>());
                tasks.put(s.category, task);
            }
            Timer timer = new Timer();
            timer.setTimerId(String.valueOf(s.id));
            timer.setTime(s.actions.getString("time"));
            timer.setValue(JSON.toJSONString(s.actions.getJSONObject("dps")));
            timer.setLoops(s.loops);
            timer.setRemark(s.alias);
            timer.status = s.status;
            timer.isOpen = s.status == 1;
            task.getTimerList().add(timer);
        }
        return new ArrayList<>(tasks.values());
    }

    /** The actions as JSON with the data points and the time that a timer needs, or null. */
    private static JSONObject actions(String text) {
        try {
            JSONObject actions = JSON.parseObject(text);
            return actions != null && actions.get("dps") instanceof JSONObject && actions.get("time") instanceof String ? actions : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private interface ErrorCallback {
        void onError(String code, String message);
    }

    private static void fail(ErrorCallback callback, String message) {
        ThingCloudMemory.INSTANCE.post(() -> callback.onError("TIMER_INVALID", message));
    }
}

/*
 * Manages a camera's receiver do-not-disturb feature. It has an on/off switch in the
 * "ipc_receiver_switch" data point, and a period stored as a pair of cloud timers in the
 * "receiverDisturb" category: the start timer sets the "ipc_receiver_disturb" data point to true
 * and the end timer sets it to false. Every operation is asynchronous and reports back only by
 * posting a message to the shared handler, with a code per operation from 1411 to 1415. Creating
 * and editing act on the end timer first and on the start timer only after that succeeds. If
 * creating the start timer fails, the end timer that was just stored is deleted.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.interior.api.IThingTimerPlugin;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReceiverNoDisturbModel extends BasePanelMoreModel implements IReceiverNoDisturbModel {
    private static final String TIMER_CATEGORY = "receiverDisturb";
    /**
     * Looked up once per instance. When it is null, every timer method here returns without a
     * message, except editNoDisturbPeriod, which posts a failure.
     */
    private IThingTimerPlugin timerPlugin = PluginManager.service(IThingTimerPlugin.class);
    private IThingIPCDpHelper ipcDpHelper;
    /**
     * Id of the "ipc_receiver_disturb" data point. It keys the dps object in every timer action
     * and is read back to tell the start timer from the end timer.
     */
    private String receiverDisturbDpId;
    /**
     * Result of creating the end timer in the latest add, kept so the start-timer failure callback
     * can delete that timer.
     */
    private String saveId;

    public ReceiverNoDisturbModel(Context context, String mDevId, SafeHandler mHandler) {
        super(context, mDevId, mHandler);
        ipcDpHelper = ThingIPCSdk.createIPCDpHelper(mDevId);
        // Resolved once here; the helper that resolves it is released in onDestroy.
        receiverDisturbDpId = ipcDpHelper.getDPIdByCode("ipc_receiver_disturb");  //Dp Id
    }

    @Override
    public boolean isNoDisturbSupport() {
        return mMQTTCamera.querySupportByDPCode("ipc_receiver_switch");
    }

    @Override
    public boolean isNoDisturbOpen() {
        Boolean noDisturb = mMQTTCamera.queryValueByDPCode("ipc_receiver_switch", Boolean.class);
        // A missing value is reported as off.
        return noDisturb != null ? noDisturb : false;
    }

    @Override
    public void switchNoDisturb(final boolean isChecked) {
        // On failure posts 1411 with 1; on success posts 1411 with 0 and the requested state, so
        // the UI shows the value the device accepted.
        mMQTTCamera.publishDP("ipc_receiver_switch", isChecked, new IPublishDpsCallback() {

            @Override
            public void onPublishDpsFail(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(1411, 1));
            }

            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendMessage(MessageUtil.getMessage(1411, 0, isChecked));
            }
        });
    }

    @Override
    public void getNoDisturbPeriod(String mDevId) {
        if (timerPlugin != null) {
            // Every success path posts 1412 with 1101: null when nothing is stored, otherwise a
            // list with zero or one period bean. An error posts 1412 with 1102 and the error text.
            timerPlugin.getTimerInstance().getTimerList(TIMER_CATEGORY, mDevId, TimerDeviceTypeEnum.DEVICE, new IThingDataCallback<TimerTask>() {
                @Override
                public void onSuccess(TimerTask schedulerList) {
                    List<CameraReceiverNotDisturbPeriodBean> noDisturbList = new ArrayList<>();
                    // A null response, or one in another category, counts as no period and posts
                    // null rather than an empty list.
                    if (schedulerList == null || !TIMER_CATEGORY.equals(schedulerList.getCategory())) {
                        mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, null));
                        return;
                    }
                    List<Timer> timers = schedulerList.getTimerList();
                    if (timers == null || timers.size()==0) {
                        mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, null));
                        return;
                    }

                    // A period is exactly two timers. They are joined only when their loops and
                    // remark match, as both are created with the same option and alias. If they
                    // differ, an empty list is posted and nothing is deleted.
                    if (timers.size() == 2) {
                        Timer timer1 = timers.get(0);
                        Timer timer2 = timers.get(1);
                        if (Objects.equals(timer1.getLoops(), timer2.getLoops()) && Objects.equals(timer1.getRemark(), timer2.getRemark())) {
                            Timer timerStart;
                            Timer timerEnd;
                            JSONObject valueStart = JSON.parseObject(timer1.getValue());
                            // The timer whose value sets the data point to true is the start. For
                            // example, values {"<id>":false} then {"<id>":true} give timerStart =
                            // timer2. The timer value must hold this data point id.
                            boolean firstIsStart = valueStart.getBoolean(receiverDisturbDpId);
                            CameraReceiverNotDisturbPeriodBean periodBean = new CameraReceiverNotDisturbPeriodBean();
                            periodBean.setAliasName(timer1.getRemark());
                            periodBean.setLoops(timer1.getLoops());
                            periodBean.setTimezoneId(timer1.getTimerId());
                            if (firstIsStart) {
                                timerStart = timer1;
                                timerEnd = timer2;
                            } else {
                                timerStart = timer2;
                                timerEnd = timer1;
                            }
                            periodBean.setStartDate(timerStart.getDate());
                            periodBean.setStartId(timerStart.getTimerId());
                            periodBean.setStartTime(timerStart.getTime());
                            periodBean.setStartDps(timerStart.getValue());

                            periodBean.setEndDate(timerEnd.getDate());
                            periodBean.setEndId(timerEnd.getTimerId());
                            periodBean.setEndTime(timerEnd.getTime());
                            periodBean.setEndDps(timerEnd.getValue());
                            noDisturbList.add(periodBean);
                        }
                    } else {
                        // Any count other than two, such as one or three, is treated as a broken
                        // period. All of those timers are deleted, which also posts a 1414
                        // message, and an empty list is still posted.
                        List<String> timerIds = new ArrayList<>();
                        for (Timer timer : timers) {
                            timerIds.add(timer.getTimerId());
                        }
                        removeNoDisturbPeriod(timerIds);
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, noDisturbList));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageUtil.getMessage(1412, 1102, errorMessage));
                }
            });
        }
    }

    @Override
    public void addNoDisturbPeriod(String mStartTime, String mEndTime, String mOption) {

        // Start action, e.g. start "22:00" gives {"time": "22:00","dps":{"<dp id>":true}}. The end
        // action differs only in its time and in false.
        String startActions = "{\"time\": \"" + mStartTime + "\",\"dps\":{\""
                + receiverDisturbDpId + "\":true}}";
        String endActions = "{\"time\": \"" + mEndTime + "\",\"dps\":{\""
                + receiverDisturbDpId + "\":false}}";

        // Shared alias for both timers, e.g. "22:00_07:00_" + option + "_" + current millis. This
        // identical remark is what getNoDisturbPeriod uses to pair them.
        String nameStartTime = mStartTime + "_" + mEndTime + "_" + mOption + "_"
                + System.currentTimeMillis();
        // The end timer is created first, and its result is kept in saveId. Only then is the start
        // timer created. A failure at the first step leaves nothing stored; a failure at the
        // second step is rolled back by addNoDisturbPeriodCall.
        addNoDisturbTime(endActions, nameStartTime, mOption, new IThingDataCallback<String>() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(1413, 1102, error));
            }

            @Override
            public void onSuccess(String result) {
                saveId = result;
                addNoDisturbTime(startActions, nameStartTime, mOption, addNoDisturbPeriodCall);
            }
        });
    }

    /**
     * Builds an enabled device timer in the category with the given loops, alias and action, with
     * app push off. The String passed to the callback on success is what the caller keeps as the
     * timer's id.
     */
    private void addNoDisturbTime(String action, String nameStartTime, String mOption, IThingDataCallback<String> addNoDisturbPeriodCall) {
        if (timerPlugin != null) {
            ThingTimerBuilder.Builder timerBuilder = new ThingTimerBuilder.Builder();
            timerBuilder.taskName(TIMER_CATEGORY)
                    .devId(getDevId())
                    .deviceType(TimerDeviceTypeEnum.DEVICE)
                    .status(1)//1启动，0关闭
                    .loops(mOption)
                    .aliasName(nameStartTime)
                    .actions(action)
                    .appPush(false);
            timerPlugin.getTimerInstance().addTimer2(timerBuilder.build(), addNoDisturbPeriodCall);
        }
    }

    /**
     * Completion of the start timer. Success posts 1413 with 1101. Failure posts 1413 with 1102
     * and deletes the end timer held in saveId, so no half period is left stored.
     */
    private final IThingDataCallback<String> addNoDisturbPeriodCall = new IThingDataCallback<String>() {
        @Override
        public void onSuccess(String result) {
            mHandler.sendMessage(MessageUtil.getMessage(1413, 1101));
        }

        @Override
        public void onError(String code, String error) {
            mHandler.sendMessage(MessageUtil.getMessage(1413, 1102, error));
            List<String> list = new ArrayList<>();
            list.add(saveId);

            removeNoDisturbPeriod(list);
        }
    };

    @Override
    public void editNoDisturbPeriod(String noDisturbStartId, String noDisturbEndId, String mStartTime, String mEndTime, String mOption, String remark) {
        // Both ids are needed because each timer is updated in place by its id.
        if (timerPlugin == null || TextUtils.isEmpty(noDisturbStartId) || TextUtils.isEmpty(noDisturbEndId)) {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1102));
            return;
        }
        String startActions = "{\"time\": \"" + mStartTime + "\",\"dps\":{\""
                + receiverDisturbDpId + "\":true}}";
        String endActions = "{\"time\": \"" + mEndTime + "\",\"dps\":{\""
                + receiverDisturbDpId + "\":false}}";

        // Updates the end timer, then the start timer, the same order as creation. If the end
        // update fails, the start is left untouched and a single failure is posted. Both get the
        // same remark and loops, so they still pair up when listed.
        updateNoDisturbTime(noDisturbEndId, endActions, remark, mOption, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(1415, 1102, error));
            }

            @Override
            public void onSuccess() {
                updateNoDisturbTime(noDisturbStartId, startActions, remark, mOption, updateNoDisturbPeriodCall);
            }
        });
    }

    /**
     * Serves both the start and the end timer despite the parameter names. The id goes through
     * Long.parseLong, so it must be a decimal number string or a NumberFormatException reaches the
     * caller.
     */
    private void updateNoDisturbTime(String noDisturbEndId, String endActions, String remark, String mOption, IResultCallback result) {
        if(timerPlugin != null) {
            ThingTimerBuilder.Builder timerBuilder = new ThingTimerBuilder.Builder();
            timerBuilder.taskName(TIMER_CATEGORY)
                    .timerId(Long.parseLong(noDisturbEndId))
                    .devId(getDevId())
                    .deviceType(TimerDeviceTypeEnum.DEVICE)
                    .status(1)//1启动，0关闭
                    .loops(mOption)
                    .aliasName(remark)
                    .actions(endActions)
                    .appPush(false);
            timerPlugin.getTimerInstance().updateTimer(timerBuilder.build(), result);
        }
    }

    private final IResultCallback updateNoDisturbPeriodCall = new IResultCallback() {
        @Override
        public void onSuccess() {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1101));
        }

        @Override
        public void onError(String code, String error) {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1102, error));
        }
    };

    @Override
    public void removeNoDisturbPeriod(List<String> noDisturbAlarmIds) {
        // A null or empty list is ignored without a message. Otherwise all the ids are deleted in
        // one call, and the result is posted as 1414 with 1101 or 1102. This is reached from the
        // UI, from the cleanup in getNoDisturbPeriod and from the add rollback.
        if (timerPlugin != null && noDisturbAlarmIds != null && noDisturbAlarmIds.size() > 0) {
            timerPlugin.getTimerInstance().updateTimerStatus(getDevId(), TimerDeviceTypeEnum.DEVICE, noDisturbAlarmIds, TimerUpdateEnum.DELETE, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mHandler.sendMessage(MessageUtil.getMessage(1414, 1102));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendMessage(MessageUtil.getMessage(1414, 1101));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the data point helper created in the constructor before the base class tears
        // down.
        if (ipcDpHelper != null) {
            ipcDpHelper.onDestroy();
        }
        super.onDestroy();
    }
}

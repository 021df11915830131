/*
 * Keeps one camera's alarm message state and fetches it through the SDK camera message object. It
 * reports each outcome to the panel's handler as a numeric message instead of a return value.
 * Messages are paged: each query appends a page of up to 30 at a running offset, and a new-day
 * query clears the list, resets the offset and bumps a generation counter so late replies to older
 * requests are dropped. A waiting-delete list holds selected beans, keeps their delete flags in
 * step, and is removed on the server and locally together. Month day lists, the class list and AI
 * tags are kept in fields that the getters return directly.
 */
package com.calverex.smart.ipc.messagecenter.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraMessageCenterModel extends BaseCameraModel implements ICameraMessageCenterModel {
    private static final String TAG = "MoreMotionPanelModel";
    private static final String COMMA = ",";
    /**
     * Keyed by a year-plus-two-digit-month string built in queryDatesByMonth, holding the day
     * strings the server returned; nothing shown removes entries.
     */
    protected Map<String, List<String>> mBackDataMonthCache;
    protected List<CameraMessageBean> mCameraMessageList;
    private IThingCameraMessage cameraMessage;
    /**
     * Number of messages already loaded for the current query; the next page request starts here.
     */
    private int offset = 0;
    /**
     * Captured by each page request and compared in its callbacks; queryOtherDayMessageList
     * increments it so replies from earlier requests are ignored.
     */
    private int queryGeneration = 0;
    private ICameraMessageCenterModel.SelectModeEnum selectMode;
    /**
     * Beans selected for deletion; each bean in it has its delete flag set true by the methods
     * that add it.
     */
    private final List<CameraMessageBean> mWaitingDeleteCameraMessageList = new ArrayList<>();
    private final List<CameraMessageClassifyBean> cameraMessageClassifyList = new ArrayList<>();
    private final List<AITagBean> aiTagBeanList = new ArrayList<>();

    public CameraMessageCenterModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);

        // If the SDK gives no message service, cameraMessage stays null and every SDK-backed query
        // below does nothing.
        IThingIPCMsg thingIPCSdk = ThingIPCSdk.getMessage();
        if (thingIPCSdk != null) {
            cameraMessage = thingIPCSdk.createCameraMessage();
        }
        mBackDataMonthCache = new HashMap<>();
        mCameraMessageList = new ArrayList<>();
    }

    @Override
    public boolean queryCameraMessageList(int startDate, int endDate, String[] parentCodes) {
        return queryCameraMessageList(startDate, endDate, parentCodes, null);
    }

    @Override
    public boolean queryCameraMessageList(int startDate, int endDate, String[] parentCodes, String[] aiTags) {
        // Returning true only means the request was sent. The result arrives as handler message
        // 2081 with 0 on success or 1 on error.
        if (cameraMessage != null) {
            final int generation = queryGeneration;
            cameraMessage.getAlarmDetectionMessageList(getDevId(), startDate, endDate, parentCodes, aiTags, offset, 30, new IThingResultCallback<List<CameraMessageBean>>() {
                @Override
                public void onSuccess(List<CameraMessageBean> result) {
                    // For example, a page requested at generation 2 whose reply arrives after a
                    // day switch to 3 is discarded, so it never mixes into the new day's list.
                    if (generation != queryGeneration) {
                        return;
                    }
                    if (result != null) {
                        mCameraMessageList.addAll(result);
                        // The offset advances by the real page size, so a page of 30 makes the
                        // next request start at 30. A null page leaves the offset alone but still
                        // reports success.
                        offset += result.size();
                    }

                    mHandler.sendMessage(MessageUtil.getMessage(2081, 0));
                }

                @Override
                public void onError(String code, String error) {
                    if (generation != queryGeneration) {
                        return;
                    }
                    mHandler.sendMessage(MessageUtil.getMessage(2081, 1));
                }
            });
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (cameraMessage != null) {
            cameraMessage.destroy();
        }
    }

    @Override
    public void queryOtherDayMessageList(int startDate, int endDate, String[] parentCodes) {
        queryOtherDayMessageList(startDate, endDate, parentCodes, null);
    }


    @Override
    public void queryOtherDayMessageList(int startDate, int endDate, String[] parentCodes, String[] aiTags) {
        // Clearing, resetting the offset and bumping the generation must come before the request,
        // so that the first page starts at 0 and any older reply is rejected.
        mCameraMessageList.clear();
        offset = 0;
        queryGeneration++;
        queryCameraMessageList(startDate, endDate, parentCodes, aiTags);
    }

    @Override
    public void switchDeleteMessageToList(CameraMessageBean messageBean) {
        // Toggles the bean in or out of the selection using the bean's equals, flips its delete
        // flag to match, and always notifies with 2083.
        if (mWaitingDeleteCameraMessageList.contains(messageBean)) {
            messageBean.setDelete(false);
            mWaitingDeleteCameraMessageList.remove(messageBean);
        } else {
            messageBean.setDelete(true);
            mWaitingDeleteCameraMessageList.add(messageBean);
        }
        mHandler.sendEmptyMessage(2083);

    }

    @Override
    public void deleteChooseMessages() {
        if (cameraMessage == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mWaitingDeleteCameraMessageList.size(); i++) {
            ids.add(mWaitingDeleteCameraMessageList.get(i).getId());
        }

        cameraMessage.deleteMotionMessageList(ids, new IThingResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Local lists change only after the server confirms; on error both the loaded list
                // and the selection stay as they were and 2085 carries 1.
                mCameraMessageList.removeAll(mWaitingDeleteCameraMessageList);
                mWaitingDeleteCameraMessageList.clear();
                mHandler.sendMessage(MessageUtil.getMessage(2085, 0));
            }

            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(2085, 1));
            }
        });

    }

    @Override
    public void queryDatesByMonth(final int year, final int month) {
        String date;
        // Pads the month to two digits, so month 3 of year Y gives Y followed by 03 and month 11
        // gives Y followed by 11.
        if (month < 10) {
            date = year + "0" + month;
        } else {
            date = year + String.valueOf(month);
        }

        // A cached month answers with 8000 at once, even without an SDK object. Only successful
        // replies are cached, so a failed month is asked again next time.
        if (mBackDataMonthCache.containsKey(date)) {
            mHandler.sendEmptyMessage(8000);
            return;
        }

        if (cameraMessage == null) {
            return;
        }
        final String date1 = date;
        // Days are queried in the device's time zone rather than the phone's.
        String timezoneId = CameraTimeUtil.getTimeZone(mDeviceBean.getDevId()).getID();
        cameraMessage.queryMotionDaysByMonth(mDeviceBean.getDevId(), year, month, timezoneId, new IThingResultCallback<List<String>>() {
            @Override
            public void onSuccess(final List<String> strings) {
                mBackDataMonthCache.put(date1, strings);
                mHandler.sendEmptyMessage(8000);
            }

            @Override
            public void onError(String code, String error) {
                mHandler.sendEmptyMessage(8001);
            }
        });
    }

    @Override
    public Map<String, List<String>> getCacheDateMap() {
        return mBackDataMonthCache;
    }

    @Override
    public void queryCameraMessageClassify(String geo) {
        if (cameraMessage != null) {
            cameraMessage.queryAlarmDetectionClassify(geo, new IThingResultCallback<List<CameraMessageClassifyBean>>() {
                @Override
                public void onSuccess(List<CameraMessageClassifyBean> cameraMessageClassifyBeans) {
                    // The first class returned is marked selected before the list is stored.
                    if (cameraMessageClassifyBeans != null && cameraMessageClassifyBeans.size() > 0) {
                        cameraMessageClassifyBeans.get(0).setSelected(true);
                    }

                    // A null result keeps the old class list and sends neither 8100 nor 8101.
                    if (cameraMessageClassifyBeans != null) {
                        cameraMessageClassifyList.clear();
                        cameraMessageClassifyList.addAll(cameraMessageClassifyBeans);
                        mHandler.sendEmptyMessage(8100);
                    }
                }

                @Override
                public void onError(String code, String error) {
                    mHandler.sendEmptyMessage(8101);
                }
            });
        }
    }

    @Override
    public List<CameraMessageClassifyBean> getCameraMessageClassify() {
        return cameraMessageClassifyList;
    }

    @Override
    public void showMessageDetails(final CameraMessageBean messageBean) {
        UrlRouterUtils.gotoCameraMessageRouter(mContext, getDevId(), (int) messageBean.getTime(), true);
    }

    @Override
    public boolean getSupportOSDByDevice() {
        // Returns false when there is no MQTT camera instead of querying it.
        return mMQTTCamera != null ? mMQTTCamera.querySupportByDPCode("ipc_float_osd") : false;
    }

    @Override
    public boolean disableClickSeeMore() {
        return mMQTTCamera.querySupportByDPCode("ipc_shield_view_path");
    }

    @Override
    public void queryAITags(String devId, boolean refresh) {
        // Tags are fetched only while the cached list is empty, and later calls answer 8110
        // straight from the cache. An empty reply leaves the cache empty, so the next call fetches
        // again. A null reply sends nothing, and refresh is only passed through in the message.
        if (aiTagBeanList != null && aiTagBeanList.size() > 0) {
            mHandler.sendMessage(MessageUtil.getMessage(8110, refresh));
        } else {
            if (cameraMessage != null) {
                cameraMessage.getMessageAITags(devId, new IThingResultCallback<List<AITagBean>>() {
                    @Override
                    public void onSuccess(List<AITagBean> result) {
                        if (result != null) {
                            aiTagBeanList.clear();
                            aiTagBeanList.addAll(result);
                            mHandler.sendMessage(MessageUtil.getMessage(8110, refresh));
                        }
                    }

                    @Override
                    public void onError(String code, String error) {
                        mHandler.sendMessage(MessageUtil.getMessage(8111, refresh));
                    }
                });
            }
        }
    }

    @Override
    public List<AITagBean> getMessageAiTags() {
        return aiTagBeanList;
    }

    @Override
    public int getWaitingDeleteMessageCount() {
        return mWaitingDeleteCameraMessageList.size();
    }

    @Override
    public void addAllDeleteMessageList() {
        // Replaces the selection with every loaded message and flags each one for deletion.
        mWaitingDeleteCameraMessageList.clear();
        mWaitingDeleteCameraMessageList.addAll(mCameraMessageList);
        for (CameraMessageBean messageBean : mCameraMessageList) {
            messageBean.setDelete(true);
        }
    }

    @Override
    public List<CameraMessageBean> getCameraMessageList() {
        return mCameraMessageList;
    }

    @Override
    public void clearDeleteMessageList() {
        // Empties the selection and clears the delete flag on every loaded message, including any
        // not in the selection.
        mWaitingDeleteCameraMessageList.clear();
        for (CameraMessageBean messageBean : mCameraMessageList) {
            messageBean.setDelete(false);
        }
    }

    @Override
    public void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectModeEnum) {
        // Only stored for callers to read back; nothing in this model acts on it.
        selectMode = selectModeEnum;
    }

    @Override
    public ICameraMessageCenterModel.SelectModeEnum getSelectMode() {
        return this.selectMode;
    }
}

/*
 * Bridges the camera message-center screen and its model: view actions become model queries, and
 * the model's results come back as handler messages that handleMessage turns into view updates.
 * The model is built with the presenter's handler, so each reply reaches this class. The selected
 * day, classify filter and AI tags are kept here, and every list query is rebuilt from them as a
 * device-time-zone day range in seconds. A load-more flag blocks overlapping page requests until a
 * list result message clears it.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.MediaType;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.CameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.utils.IPCDeviceDpUtil;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CameraMessageCenterPresenter extends BasePresenter implements ICameraMessageCenterPresenter {

    private static final String TAG = "CameraMoreMotionPresenter";

    private Context mContext;

    private ICameraMessageCenterModel mModel;

    private ICameraMessageCenterView mView;

    /**
     * Tag filter sent with every list query; stays null until setSelectAiTags is called.
     */
    private String[] selectedAiTags;

    private CameraMessageClassifyBean selectClassify;

    /**
     * Millisecond time of the selected day, 0 until a day is chosen; load-more does nothing while
     * it is 0.
     */
    private long selectedDate;

    private String devId;

    private TimeZone timeZone;

    /**
     * Set from the model's return on a load-more request and cleared in handleGetMotion, so a
     * second request is refused while one is pending.
     */
    private boolean isLoadingMore;

    private final int[] deviceCustomResolution;

    public CameraMessageCenterPresenter(Context context, String devId, ICameraMessageCenterView view) {
        super(context);
        mContext = context;
        // The model gets mHandler so its async results come back as messages to handleMessage.
        mModel = new CameraMessageCenterModel(context, devId, mHandler);
        mView = view;
        this.devId = devId;
        mModel.setSelectMode(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT);
        // Classify and AI-tag lists are fetched at once; false asks for the tag result without a
        // pop view.
        mModel.queryCameraMessageClassify(devId);
        mModel.queryAITags(devId, false);
        // The time zone is read once here and reused for every day-range calculation.
        timeZone = CameraTimeUtil.getTimeZone(devId);
        deviceCustomResolution = IPCDeviceDpUtil.INSTANCE.getDeviceCustomResolution(devId);
    }

    @Override
    public void setSelectClassify(CameraMessageClassifyBean bean) {
        selectClassify = bean;
        queryMessageListBySelectedDate(true);
    }

    @Override
    public void queryCalendarData(int year, int month) {
        Map<String, List<String>> calendarData = getCacheDateMap();
        // Builds a yyyyMM key with a zero-padded month: year Y with month 3 gives Y followed by
        // "03", with month 11 Y followed by "11".
        String dateKey = String.valueOf(year);
        if (month < 10) {
            dateKey += "0" + month;
        } else {
            dateKey += month;
        }
        // No cache at all, or no dates for this month, sends a model query; its reply arrives as
        // message 8000, which pushes the refreshed cache to the view.
        if (calendarData == null || calendarData.size() == 0) {
            mModel.queryDatesByMonth(year, month);
            return;
        }
        List<String> monthData = calendarData.get(dateKey);
        if (monthData == null || monthData.size() == 0) {
            mModel.queryDatesByMonth(year, month);
            return;
        }
        // On a cache hit the whole cached map goes to the view, not just this month.
        mView.updateCalendarData(calendarData);
    }

    @Override
    public void queryAITags(String devId) {
        mModel.queryAITags(devId, true);
    }

    @Override
    public void setSelectAiTags(String[] selectedAiTags) {
        this.selectedAiTags = selectedAiTags;
    }

    @Override
    public void queryMessageListBySelectedDate(boolean isShowLoading) {
        if (isShowLoading) {
            mView.showLoading();
        }
        queryMessageDataList(selectedDate);
    }

    @Override
    public Map<String, List<String>> getCacheDateMap() {
        return mModel.getCacheDateMap();
    }

    @Override
    public void queryMessageDataList(String dateStr, boolean isShowLoading) {
        // Parses a yyyyMMdd string as midnight in the device time zone; on a ParseException
        // selectedDate is left unchanged and no query is sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            format.setTimeZone(CameraTimeUtil.getTimeZone(devId));
            Date date = format.parse(dateStr);
            selectedDate = date.getTime();
            queryMessageListBySelectedDate(isShowLoading);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void queryMessageDataList() {
        // Selects the current time in the device time zone; the query below expands it to that
        // whole day.
        selectedDate = CalendarUtils.getCurrentTimeMillSeconds(timeZone);
        queryMessageListBySelectedDate(true);
    }

    @Override
    public void queryMoreMessageDataList() {
        if (isLoadingMore) {
            L.d(TAG, "queryMoreMessageDataList isLoadingMore true");
            return;
        }
        // Uses the same day range and filters as the first-page query but calls the model's paging
        // query.
        if (selectedDate > 0) {
            long dayStartTime = CalendarUtils.getTodayStart(selectedDate, timeZone);
            // One millisecond is taken off the day end before dividing by 1000: an end of
            // 172,800,000 ms becomes 172,799,999 and then 172799 s, while a start of 86,400,000 ms
            // gives 86400 s.
            long dayEndTime = CalendarUtils.getTodayEnd(selectedDate, timeZone) - 1;
            isLoadingMore = mModel.queryCameraMessageList((int) (dayStartTime / 1000), (int) (dayEndTime / 1000), selectClassify != null ? selectClassify
                    .getMsgCode() : null, selectedAiTags);
        }
    }


    /**
     * Reloads the day containing currentTime, sending the classify code (null when none is chosen)
     * and the AI tags as filters.
     */
    private void queryMessageDataList(long currentTime) {
        long dayStartTime = CalendarUtils.getTodayStart(currentTime, timeZone);
        long dayEndTime = CalendarUtils.getTodayEnd(currentTime, timeZone) - 1;
        mModel.queryOtherDayMessageList((int) (dayStartTime / 1000), (int) (dayEndTime / 1000), selectClassify != null ? selectClassify
                .getMsgCode() : null, selectedAiTags);
    }

    @Override
    public void switchDeleteMessageToList(CameraMessageBean cameraMessageBean) {
        mModel.switchDeleteMessageToList(cameraMessageBean);
    }

    @Override
    public List<CameraMessageBean> getCameraMessageList() {
        return mModel.getCameraMessageList();
    }

    @Override
    public int getWaitingDeleteMessageCount() {
        return mModel.getWaitingDeleteMessageCount();
    }

    @Override
    public void showMessageDetails(CameraMessageBean cameraMessageBean) {
        if (cameraMessageBean == null) {
            return;
        }
        mModel.showMessageDetails(cameraMessageBean);
    }

    private MediaType makeMediaType(CameraMessageBean bean) {
        if (bean.getAttachVideos() != null && bean.getAttachVideos().length > 0) {
            return MediaType.VIDEO;
        }
        if (bean.getAttachAudios() !=null && bean.getAttachAudios().length>0){
            return MediaType.VIDEO;
        }
        if (bean.getAttachPics() != null && bean.getAttachPics().length() > 0) {
            return MediaType.PIC;
        }
        return MediaType.NA;
    }

    @Override
    public void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectMode) {
        mModel.setSelectMode(selectMode);
        // The mode is set on the model first; SELECT_ALL then marks every message for deletion,
        // and any other mode empties the delete list.
        switch (selectMode) {
            case SELECT_ALL:
                mModel.addAllDeleteMessageList();
                break;

            default:
                mModel.clearDeleteMessageList();
                break;
        }
    }

    @Override
    public ICameraMessageCenterModel.SelectModeEnum getSelectMode() {
        return mModel.getSelectMode();
    }

    @Override
    public void deleteChooseMessages() {
        mModel.deleteChooseMessages();
    }

    @Override
    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    @Override
    public boolean disableClickSeeMore() {
        return mModel.disableClickSeeMore();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A zero arg1 counts as success for the delete callback; any other value reports
            // failure.
            case 2085:
                if (msg.arg1 == 0) {
                    mView.deleteCallback(true);
                } else {
                    mView.deleteCallback(false);
                }
                break;
            case 8000:
                mView.updateCalendarData(mModel.getCacheDateMap());
                break;
            case 8001:
                CameraToastUtil.showToast(mContext, R.string.fail);
                break;
            case 8100:
                handleClassify();
                break;
            case 2081:
                handleGetMotion(msg);
                break;
            case 8110:
                handleAiTags(msg.obj);
                break;
            default:
                break;
        }
        // Every message is also passed to the base handler after the switch, including the codes
        // handled above.
        return super.handleMessage(msg);
    }

    private void handleAiTags(Object showPop) {
        boolean showPopView = false;
        // Only a Boolean turns the pop view on. Any other value, including null, counts as
        // false.
        if (showPop instanceof Boolean) {
            showPopView = (Boolean)showPop;
        }
        mView.updateAITags(mModel.getMessageAiTags(), showPopView);
    }

    private void handleClassify() {
        mView.updateClassifyData(mModel.getCameraMessageClassify());
    }

    private void handleGetMotion(Message msg) {
        // Loading is hidden and the load-more flag cleared on success and failure alike, so paging
        // can be retried after an error.
        mView.hideLoading();
        isLoadingMore = false;
        if (msg.arg1 == 0) {
            mView.updateMessageList(mModel.getCameraMessageList());
        } else {
            CameraToastUtil.showToast(mContext, R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base teardown runs first, then the model is released if it was created.
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    @Override
    public boolean getSupportOSDByDevice() {
        // Reports false when there is no model instead of throwing.
        return mModel != null && mModel.getSupportOSDByDevice();
    }

    @Override
    public int[] getDeviceCustomResolution() {
        return deviceCustomResolution;
    }
}

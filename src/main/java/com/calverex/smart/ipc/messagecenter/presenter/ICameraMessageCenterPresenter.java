package com.calverex.smart.ipc.messagecenter.presenter;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the camera message centre: the message list of a day, filtered by type and AI
 * tags, the calendar of days with messages, and selecting and deleting messages.
 */
public interface ICameraMessageCenterPresenter {

    void setSelectClassify(CameraMessageClassifyBean bean);

    void queryCalendarData(int year, int month);

    void queryAITags(String devId);

    void setSelectAiTags(String[] selectedAiTags);

    void queryMessageListBySelectedDate(boolean isShowLoading);

    Map<String, List<String>> getCacheDateMap();

    void queryMessageDataList(String dateStr, boolean isShowLoading);

    void queryMessageDataList();

    void queryMoreMessageDataList();

    void switchDeleteMessageToList(CameraMessageBean cameraMessageBean);

    List<CameraMessageBean> getCameraMessageList();

    int getWaitingDeleteMessageCount();

    void showMessageDetails(CameraMessageBean cameraMessageBean);

    void setSelectMode(ICameraMessageCenterModel.SelectModeEnum selectMode);

    ICameraMessageCenterModel.SelectModeEnum getSelectMode();

    void deleteChooseMessages();

    boolean checkCameraInit();

    boolean disableClickSeeMore();

    void onDestroy();

    boolean getSupportOSDByDevice();

    int[] getDeviceCustomResolution();
}

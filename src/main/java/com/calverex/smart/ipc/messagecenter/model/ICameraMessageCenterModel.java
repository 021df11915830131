/*
 * Defines what the message center panel asks of its model: queries that report results later
 * through the panel's handler, and getters for the cached message, class, date and AI tag data. It
 * also covers the deletion selection and an edit mode enum.
 */
package com.calverex.smart.ipc.messagecenter.model;

import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

public interface ICameraMessageCenterModel extends IPanelModel {

    /**
     * Edit states for the message list, each carrying a fixed int from 0 to 3 that getState
     * returns.
     */
    enum SelectModeEnum {
        UN_EDIT(0),
        EDIT(1),
        SELECT_ALL(2),
        SELECT_NONE(3);

        private int state;

        SelectModeEnum(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Returns whether the request could be sent; the page itself arrives later.
     */
    boolean queryCameraMessageList(int startTime, int endTime, String[] parentCodes);

    boolean queryCameraMessageList(int startTime, int endTime, String[] parentCodes, String[] aiTags);

    /**
     * Discards the loaded messages and loads the first page for the new range.
     */
    void queryOtherDayMessageList(int startTime, int endTime, String[] parentCodes);

    void queryOtherDayMessageList(int startTime, int endTime, String[] parentCodes, String[] aiTags);


    /**
     * Adds the message to the deletion selection if absent, otherwise removes it.
     */
    void switchDeleteMessageToList(CameraMessageBean messageBean);

    void deleteChooseMessages();

    void queryDatesByMonth(final int year, final int month);

    Map<String, List<String>> getCacheDateMap();

    void queryCameraMessageClassify(String geo);

    List<CameraMessageClassifyBean> getCameraMessageClassify();

    void showMessageDetails(CameraMessageBean messageBean);

    boolean getSupportOSDByDevice();

    boolean disableClickSeeMore();

    void queryAITags(String devId, boolean refresh);

    List<AITagBean> getMessageAiTags();

    int getWaitingDeleteMessageCount();

    void addAllDeleteMessageList();

    List<CameraMessageBean> getCameraMessageList();

    void clearDeleteMessageList();

    void setSelectMode(SelectModeEnum selectMode);

    SelectModeEnum getSelectMode();

    boolean isInitCamera();
}

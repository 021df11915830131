package com.calverex.smart.ipc.panelmore.model;

import java.util.List;

/**
 * Do-not-disturb periods of an indoor receiver: the switch, and reading, adding, editing and
 * removing periods.
 */
public interface IReceiverNoDisturbModel extends IPanelMoreModel {

    boolean isNoDisturbSupport();

    boolean isNoDisturbOpen();

    void switchNoDisturb(boolean isChecked);

    void getNoDisturbPeriod(String devId);

    void addNoDisturbPeriod(String startTime, String endTime, String option);

    void editNoDisturbPeriod(String noDisturbStartId, String noDisturbEndId, String startTime, String endTime, String option, String remark);

    void removeNoDisturbPeriod(List<String> noDisturbAlarmIds);

    void onDestroy();
}

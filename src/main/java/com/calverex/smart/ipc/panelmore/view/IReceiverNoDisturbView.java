package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import java.util.List;

/**
 * The screen listing the do-not-disturb periods of a receiver.
 */
public interface IReceiverNoDisturbView {

    void changeNoDisturbStatus(boolean isNoDisturbOpen);

    void refreshNoDisturbList(List<CameraReceiverNotDisturbPeriodBean> list);
}

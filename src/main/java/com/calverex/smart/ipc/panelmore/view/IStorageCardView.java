package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The memory card screen: its dialogs for a missing, faulty, full or unformatted card, and the
 * format confirmation.
 */
public interface IStorageCardView extends IBaseListView {

    void finishActivity();

    void showRecycleView();

    void showSDCardFormat();

    void confirmSDCardFormatDialog();

    void showSDCardNoneDialog();

    void dismissSDCardNoneDialog();

    void showSDCardErrorDialog();

    void showSDCardMerroylessDialog();

    void showTimeOutDialog();
}

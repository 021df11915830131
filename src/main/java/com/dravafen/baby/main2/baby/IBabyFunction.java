/*
 * Contract for a baby-device controller: alarm switch actions that report through listeners,
 * starting a connection with a status callback, removing the connect-timeout subscription, and
 * lifecycle and activity-result calls forwarded from the hosting screen.
 */
package com.dravafen.baby.main2.baby;

import android.content.Intent;

import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;

public interface IBabyFunction {
    // 报警开关开始工作
    void openAlertClicked(OnOpenAlertListener listener);

    // 报警开关停止工作
    void closeAlertClicked(OnCloseAlertListener listener);

    // 开始连接
    void startConnect();

    void setConnectCallback(OnConnectStatusCallback callback);

    void removeConnectTimeoutSubscribe();

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}

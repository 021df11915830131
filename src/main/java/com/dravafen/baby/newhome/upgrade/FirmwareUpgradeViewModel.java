/*
 * Holds the LiveData channels that an upgrade model writes and the upgrade screen observes. As a
 * ViewModel it outlives configuration changes, so the last posted values are redelivered to new
 * observers. UpgradeStatus drives which panel is shown.
 */
package com.dravafen.baby.newhome.upgrade;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;

public class FirmwareUpgradeViewModel extends ViewModel {

    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>(); //下载进度，设备升级进度
    public MutableLiveData<UpgradeStatus> statusLiveData = new MutableLiveData<>(); //升级状态
    public MutableLiveData<FirmwareCheckBean.UpdateInfo> updateInfoLiveData = new MutableLiveData<>(); //当前版本和最新版本
    /**
     * Read by the screen as -1 for hidden, 0 for off and anything else for on.
     */
    public MutableLiveData<Integer> isAutoStatusLiveData = new MutableLiveData<>(); //是否支持自动更新
    public MutableLiveData<String> errorMsg = new MutableLiveData<>();//升级过程中的错误信息
    public MutableLiveData<String> successMsg = new MutableLiveData<>();//升级过程中的成功信息
    /**
     * true starts the loading indicator and false stops it.
     */
    public MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();

    public enum UpgradeStatus {
        CHECKING, SUCCESSFUL, FAILURE
    }

}

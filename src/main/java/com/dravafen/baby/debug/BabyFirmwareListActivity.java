/*
 * Opens a screen that, right after creation, asks the debug server for the firmware list of the
 * baby-monitor type and only writes the outcome to the log. onCreate inflates the layout binding,
 * sets the action bar title and then calls initAsyncData. initAsyncData builds a
 * FirmwareListRequest, hands the Retrofit call from IDebugServerAPI to NetWorks and subscribes a
 * BaseObserver to the result.
 */
package com.dravafen.baby.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dravafen.baby.debug.databinding.LayoutFirewareListBinding;
import com.dravafen.baby.debug.http.IDebugServerAPI;
import com.dravafen.baby.debug.http.req.FirmwareListRequest;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;

/**
 *  宝宝检测仪固件列表
 */
public class BabyFirmwareListActivity extends BaseActionBarActivity {

    private static final String TAG = "BabyFirmwareList";

    /**
     * Launches the screen from any Context; the Intent carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BabyFirmwareListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutFirewareListBinding viewBinding = LayoutFirewareListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // If getSupportActionBar returns null, this line throws NullPointerException.
        getSupportActionBar().setTitle("返回");
        initAsyncData();
    }

    private void initAsyncData() {
        // FIRMWARE_BABY selects type code "1", and hardware_ver keeps its default.
        FirmwareListRequest request = new FirmwareListRequest(FirmwareListRequest.FIRMWARE_BABY);
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IDebugServerAPI.class).getBabyFirmwareList(request.getParams()))
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String fireware) {
                        // The raw response body string is only logged; nothing on screen changes.
                        Log.i(TAG, "onSuccess: " + fireware);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "onFail: 获取baby固件列表报错", e);
                    }


                });
    }
}

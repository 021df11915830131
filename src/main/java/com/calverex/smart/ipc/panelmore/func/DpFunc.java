/*
 * Base for settings rows backed by a device data point: it keeps the device manager and two
 * optional handler message codes, and leaves the text and current value to subclasses. Because
 * getDescribe and getCurrentValue are package-private abstract methods, only classes in this
 * package can extend it. genCommonCallBack turns the stored codes into a publish callback that
 * forwards success or failure to a Handler.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

public abstract class DpFunc implements ICameraFunc {

    protected IThingMqttCameraDeviceManager mIThingSmartCamera;
    /**
     * Handler message codes for publish outcomes; -1 in either one means that outcome sends
     * nothing.
     */
    protected int pushSuccessAction;
    protected int pushFailAction;

    /**
     * 不直接提示推送成功、推送失败（-1 表示不发送消息）
     */
    public DpFunc(IThingMqttCameraDeviceManager iThingSmartCamera) {
        this.pushSuccessAction = -1;
        this.pushFailAction = -1;
        this.mIThingSmartCamera = iThingSmartCamera;
    }

    public DpFunc(int pushSuccessAction,int pushFailAction,IThingMqttCameraDeviceManager iThingSmartCamera) {
        this.pushSuccessAction = pushSuccessAction;
        this.pushFailAction = pushFailAction;
        this.mIThingSmartCamera = iThingSmartCamera;
    }

    abstract String getDescribe(Context context);

    abstract Object getCurrentValue();

    /**
     * Left empty so rows without a seek bar need not override it; CallMissTimeoutFun calls it
     * through super before doing its own publish.
     */
    @Override
    public void onOperate(String id,ICameraFunc.OPERATE_TYPE type, int position, Handler handler) {

    }

    @Override
    public String dynamicTypeName() {
        return null;
    }

    /**
     * With codes (5, -1), a successful publish sends message 5 and a failed one sends nothing.
     */
    protected IPublishDpsCallback genCommonCallBack(final Handler handler){
        return new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if(pushSuccessAction != -1){
                    handler.sendEmptyMessage(pushSuccessAction);
                }
            }

            @Override
            public void onPublishDpsFail(String errCode, String errMsg) {
                if(pushFailAction != -1){
                    handler.sendEmptyMessage(pushFailAction);
                }
            }
        };
    }
}

/*
 * Lets the user choose which "DoorbellVoice" clip is active. It loads the play list the same way
 * the voice manager model does, then writes the chosen id to the "voice_message_set" data point.
 * The write is a JSON object with "code" and "id" keys, and the result is reported through
 * MSG_UPDATE_SUCCESS or MSG_UPDATE_FAIL. checkId uses -1 to mean "unread", so it is set either by
 * a local choice or by the first read of the data point.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DoorbellVoiceSetModel extends BaseMqttModel {

    private static final String TAG = "DoorbellVoiceSetModel";
    public static final String PACKAGE_NAME = "DoorbellVoice";
    public static final int MSG_UPDATE = 101;
    public static final int MSG_UPDATE_SUCCESS = 102;
    public static final int MSG_UPDATE_FAIL = 103;
    private AudioBean curAudioBean;
    private List<AudioBean> mAudioBeanList;
    private DeviceBean mDeviceBean;
    private PlayListBusiness mPlayListBusiness;
    /**
     * -1 rather than 0 marks "unread", so an id of 0 is treated as a real choice and cached.
     */
    private long checkId = -1;

    public DoorbellVoiceSetModel(Context context, String cid, SafeHandler handler) {
        super(context, cid, handler);
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(cid);
        refreshData();
    }

    public void refreshData() {
        // The helper is created before the device check, so it is never null afterwards; onDestroy
        // relies on that because it calls it without a test.
        if (mPlayListBusiness == null) {
            mPlayListBusiness = new PlayListBusiness();
        }
        if (mDeviceBean == null) {
            return;
        }
        mPlayListBusiness.getPlayList(mDeviceBean.getDevId(), PACKAGE_NAME, new Business.ResultListener<AudioListBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                // A failed fetch still posts MSG_UPDATE so the UI can redraw with the list it
                // already has.
                mHandler.sendEmptyMessage(MSG_UPDATE);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                // A null result posts nothing.
                if (bizResult != null) {
                    List<AudioBean> audioBeanList = bizResult.getAudioInfoVOList();
                    if (curAudioBean == null && audioBeanList != null && audioBeanList.size() > 0) {
                        curAudioBean = audioBeanList.get(0);
                    }
                    mAudioBeanList = audioBeanList;
                    mHandler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        });
    }

    public void chooseAudioId(long id) {
        // checkId takes the new id before the publish result is known and keeps it if the publish
        // fails, so getCheckId reports the local choice from then on.
        checkId = id;
        JSONObject data = new JSONObject();
        // The payload names the play list and the clip, so with id 7 it carries code
        // "DoorbellVoice" and id 7.
        data.put("code", PACKAGE_NAME);
        data.put("id", id);
        L.d(TAG, "chooseAudioId: data: " + data.toJSONString());
        mMQTTCamera.publishDP("voice_message_set", data.toJSONString(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(MSG_UPDATE_SUCCESS);
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                mHandler.sendEmptyMessage(MSG_UPDATE_FAIL);
            }
        });
    }

    public long getCheckId() {
        // The data point is read only while nothing has been chosen or read yet. After
        // chooseAudioId, or a successful parse, the cached id is returned.
        if (checkId == -1) {
            String value = mMQTTCamera.queryValueByDPCode("voice_message_set", String.class);
            L.d(TAG, "getCheckId: value: " + value);
            if (!TextUtils.isEmpty(value)) {
                JSONObject res = JSONObject.parseObject(value);
                if (res != null) {
                    checkId = res.getLong("id");
                }
            }
        }
        return checkId;
    }

    public List<AudioBean> getAudioBeanList() {
        return mAudioBeanList;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public void onDestroy() {
        mPlayListBusiness.onDestroy();
    }
}

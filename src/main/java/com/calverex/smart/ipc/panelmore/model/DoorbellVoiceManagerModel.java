/*
 * Manages the doorbell voice clips kept in the "DoorbellVoice" play list of one device: it fetches
 * the list, deletes clips, uploads new ones and renames them. Each outcome reaches the UI only as
 * a message code on the handler. The device bean is looked up once in the constructor, and every
 * operation returns without effect when it is null. mAudioBeanList holds the last fetched list,
 * which delete and rename change in place. getCheckId reads the id of the active clip from the
 * "voice_message_set" data point.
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
import com.calverex.smart.camera.audiomanager.network.UploadHelper;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.List;

public class DoorbellVoiceManagerModel extends BaseMqttModel {

    private static final String TAG = "DoorbellVoiceManagerModel";
    /**
     * MSG_UPDATE is sent after every list fetch and every rename, whether it succeeded or failed,
     * so the UI redraws from getAudioBeanList either way.
     */
    public static final int MSG_UPDATE = 101;
    public static final int MSG_DELETE_SUCCESS = 102;
    public static final int MSG_DELETE_FAIL = 103;
    public static final int MSG_ADD_SUCCESS = 104;
    public static final int MSG_ADD_FAIL = 105;

    /**
     * Set to the first item of the first non-empty fetch and not replaced by later fetches.
     */
    private AudioBean curAudioBean;
    private List<AudioBean> mAudioBeanList;
    private DeviceBean mDeviceBean;
    private PlayListBusiness mPlayListBusiness;
    private UploadHelper mUploadHelper;
    /**
     * Zero means "not read yet"; getCheckId fills and caches it from the device data point.
     */
    private long checkId;

    public DoorbellVoiceManagerModel(Context context, String cid, SafeHandler handler) {
        super(context, cid, handler);
        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(cid);
        // The list load starts as soon as the model exists; its result arrives later as
        // MSG_UPDATE, so getAudioBeanList returns null until then.
        refreshData();
    }

    public void refreshData() {
        if (mDeviceBean == null) {
            return;
        }
        // The play list helper is created only when a device bean exists. deleteAudio and
        // updateAudioBean test it for null, so with no device they do nothing.
        if (mPlayListBusiness == null) {
            mPlayListBusiness = new PlayListBusiness();
        }
        mPlayListBusiness.getPlayList(mDeviceBean.getDevId(), "DoorbellVoice", new Business.ResultListener<AudioListBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                L.d(TAG, "refreshData onFailure: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                        " apiName: " + apiName);
                // A failed fetch still posts MSG_UPDATE, so the UI stops waiting and shows
                // whatever list it already had.
                mHandler.sendEmptyMessage(MSG_UPDATE);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                L.d(TAG, "refreshData onSuccess: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                        " apiName: " + apiName);
                // A null result posts nothing and keeps the old list.
                if (bizResult != null) {
                    List<AudioBean> audioBeanList = bizResult.getAudioInfoVOList();
                    if (curAudioBean == null && audioBeanList != null && audioBeanList.size() > 0) {
                        curAudioBean = audioBeanList.get(0);
                    }
                    // The whole list is replaced, and it can become null when the response carries
                    // no audio list.
                    mAudioBeanList = audioBeanList;
                    mHandler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        });
    }

    public void deleteAudio(AudioBean audio) {
        if (mDeviceBean == null || mPlayListBusiness == null)
            return;
        mPlayListBusiness.deleteAudio(audio.getId(), mDeviceBean.getDevId()
                , "DoorbellVoice", new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        L.d(TAG, "deleteAudio onFailure: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                                " apiName: " + apiName);
                        mHandler.sendEmptyMessage(MSG_DELETE_FAIL);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                        L.d(TAG, "deleteAudio onSuccess: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                                " apiName: " + apiName);
                        // The local list loses the clip only when the response reports success.
                        // Removal goes through List.remove(Object), so it relies on the list
                        // holding the same or an equal AudioBean.
                        if (bizResponse.isSuccess()) {
                            if (mAudioBeanList != null)
                                mAudioBeanList.remove(audio);
                        }
                        mHandler.sendEmptyMessage(MSG_DELETE_SUCCESS);
                    }
                });
    }

    public void addAudioBean(String path, String alias) {
        if (mDeviceBean == null)
            return;
        if (mUploadHelper == null)
            mUploadHelper = new UploadHelper(mContext);
        // The path is wrapped as given; whether the file exists is left to the upload helper.
        File file = new File(path);
        UploadHelper.AudioUploadParams info = new
                UploadHelper.AudioUploadParams(file, mDeviceBean.getDevId(), "DoorbellVoice", alias);
        // The first callback does nothing. The second turns the upload result into MSG_ADD_SUCCESS
        // or MSG_ADD_FAIL. Neither refreshes the list, so the caller must call refreshData to see
        // the new clip.
        mUploadHelper.upload(info, unused -> null, m -> {
            boolean success = m.isSuccess();
            L.d(TAG, "addAudioBean: success: " + success);
            if (success) {
                mHandler.sendEmptyMessage(MSG_ADD_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(MSG_ADD_FAIL);
            }
            return null;
        });
    }

    public void updateAudioBean(AudioBean audiobean, String alias) {
        if (mDeviceBean == null || mPlayListBusiness == null)
            return;
        mPlayListBusiness.updateAudio(audiobean.getId(), mDeviceBean.getDevId()
                , "DoorbellVoice", alias, new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                        L.d(TAG, "updateAudioBean onFailure: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                                " apiName: " + apiName);
                        mHandler.sendEmptyMessage(MSG_UPDATE);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                        L.d(TAG, "updateAudioBean onSuccess: bizResponse: " + bizResponse + " bizResult: " + bizResult +
                                " apiName: " + apiName);
                        // On success only the local bean is renamed, so the list shows the new
                        // alias without a fetch. On failure the old name stays and MSG_UPDATE is
                        // still sent.
                        audiobean.setName(alias);
                        mHandler.sendEmptyMessage(MSG_UPDATE);
                    }
                });
    }

    public long getCheckId() {
        // Because zero is the "unset" marker, an empty data point or a stored id of 0 is queried
        // again on each call. A nonzero id, once read, is cached, and later changes to the data
        // point are not picked up here.
        if (checkId == 0) {
            String value = mMQTTCamera.queryValueByDPCode("voice_message_set", String.class);
            L.d(TAG, "getCheckId: value: " + value);
            if (!TextUtils.isEmpty(value)) {
                // The value is JSON such as {"code":"DoorbellVoice","id":12}, which gives checkId
                // 12.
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
        // The helper stays null when no device bean was found, so this check is required.
        if (mPlayListBusiness != null) {
            mPlayListBusiness.onDestroy();
        }
    }
}

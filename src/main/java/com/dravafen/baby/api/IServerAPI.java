/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance turns
 * each method into a request: the verb and path come from the method annotation, the form fields,
 * query values, path segments or body come from the parameter annotations, and the parsed response
 * arrives through an RxJava Observable. The endpoints fall into groups by path prefix: account,
 * children ("group"), base stations, devices, alarms, scenes, messages, scale records, schedules,
 * firmware and purchases. UploadModel shows the call path: it builds a multipart body, calls
 * uploadFile on the service obtained from ServiceManager, and hands the Observable to
 * NetWorks.commonSendRequest.
 */
package com.dravafen.baby.api;

import com.google.gson.JsonObject;
import com.dravafen.baby.advertisement.AdvertisementRequestBean;
import com.dravafen.baby.api.response.BindDeviceResponse;
import com.dravafen.baby.api.response.BindUserDeviceResponse;
import com.dravafen.baby.api.response.ExcludeDeviceResponse;
import com.dravafen.baby.api.response.HistoryByDayResponse;
import com.dravafen.baby.api.response.HistoryResponse;
import com.dravafen.baby.api.response.RegisterResponse;
import com.dravafen.baby.api.response.SharedUser;
import com.dravafen.baby.api.response.UserInfo;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.AppSettingBeanResponse;
import com.dravafen.baby.bean.AppVersion;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.FirmwareUpdateBean;
import com.dravafen.baby.bean.GroupDeviceResponseBean;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.bean.UpdateBabyBean;
import com.dravafen.baby.main2.baby.history.bean.HistoryDayArrayBean;
import com.dravafen.baby.main2.baby.history.purchase.CreateGoogleOrderBean;
import com.dravafen.baby.main2.baby.history.purchase.DeviceCloudInfoBean;
import com.dravafen.baby.main2.baby.history.purchase.GoodsCloudBean;
import com.dravafen.baby.main2.baby.history.purchase.PaySuccessInfoBean;
import com.dravafen.baby.main2.babyscale.history.HistoryChartBean;
import com.dravafen.baby.main2.babyscale.history.RecordBean;
import com.dravafen.baby.newhome.baby.bean.LatestAlarmTimeBean;
import com.dravafen.baby.newhome.fever.bean.Last3HourMostTempBean;
import com.dravafen.baby.newhome.notices.bean.BabyNoticeAlarmBean;
import com.dravafen.baby.newhome.notices.bean.NoticeUnreadNumBean;
import com.dravafen.baby.newhome.scenes.details.ScenesDetailsResultData;
import com.dravafen.baby.newhome.scenes.list.ScenesListResultData;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.setting.appsetting.refer.CheckReferResultBean;
import com.dravafen.baby.setting.message.bean.MessageBean;
import com.dravafen.baby.setting.message.bean.MessageUnreadBean;
import com.dravafen.baby.setting.schedule.baby.BabyScheduleAddBean;
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2;
import com.dravafen.baby.setting.share.device.TrustDeviceBean;
import com.dravafen.baby.setting.share.family.TwoStepVerifyInfo;
import com.dravafen.baby.setting.video.VideoSettingBean;
import com.dravafen.baby.video.playback.alarm.ChildAlarmBean;
import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IServerAPI {
    /**
     * login
     *
     * @param map map
     * @return response
     */
    @FormUrlEncoded
    @POST("login")
    Observable<com.dravafen.baby.bean.UserInfo> login(@FieldMap Map<String, String> map);

    /**
     * register
     *
     * @param map map
     * @return response
     */
    @FormUrlEncoded
    @POST("register")
    Observable<RegisterResponse> register(@FieldMap Map<String, String> map);

    /**
     * get station info
     *
     * @param stationId station id
     * @return response
     */
    @GET("base-station/info/{stationId}")
    Observable<StationInfoBean> getStationInfo(@Path("stationId") String stationId);

    /**
     * modify password
     *
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("reset-password")
    Observable<BaseResponse> modifyPassword(@FieldMap Map<String, String> map);

    /**
     * user log out
     *
     * @param map map
     * @return response
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, String> map);

    /**
     * send validate code
     *
     * @param map map
     * @return response
     */
    @FormUrlEncoded
    @POST("send-code")
    Observable<BaseResponse> sendCode(@FieldMap Map<String, String> map);

    /**
     * forgot password
     *
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("forget-password")
    Observable<BaseResponse> forgotPwd(@FieldMap Map<String, String> map);

    /**
     * update user profile
     *
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResponse> updateUserProfile(@FieldMap Map<String, String> map);

    /**
     * get group device list
     *
     * @return response
     */
    @GET("group-device")
    Observable<GroupDeviceResponseBean> getChildListWithDevice();

    /**
     * create  child
     *
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("group")
    Observable<BaseResponse> createChild(@FieldMap Map<String, String> map);

    /**
     * modify child info
     *
     * @param id     id
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("group/{childId}")
    Observable<BaseResponse> updateChild(@Path("childId") String id, @FieldMap Map<String, String> map);

    /**
     * upload child avatar
     *
     * @param id         id
     * @param requestMap requestMap
     * @return response
     */
    @POST("group/{childId}")
    Observable<BaseResponse> uploadFile(@Path("childId") String id, @Body RequestBody requestMap);

    /**
     * delete  child
     *
     * @param id     id
     * @return response
     */
    @POST("group/delete/{childId}")
    Observable<BaseResponse> deleteChild(@Path("childId") String id);

    /**
     * bind child and device
     *
     * @param id       id
     * @param deviceId deviceId
     * @return response
     */
    @POST("group/device/{childId}/{deviceId}")
    Observable<BaseResponse> bindChildAndDevice(@Path("childId") String id, @Path("deviceId") String deviceId);


    /**
     * update station info
     *
     * @param stationId station id
     * @param map       map
     * @return response
     */
    @FormUrlEncoded
    @POST("base-station/info/{stationId}")
    Observable<BaseResponse> updateStationInfo(@Path("stationId") String stationId, @FieldMap Map<String, String> map);

    /**
     * feedback
     *
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse> feedback(@FieldMap Map<String, String> map);


    /**
     * change station settings
     *
     * @param stationId station id
     * @param map       map
     * @return response
     */
    @FormUrlEncoded
    @POST("/base-station/set/{stationId}")
    Observable<BaseResponse> stationSet(@Path("stationId") String stationId, @FieldMap Map<String, String> map);

    /**
     * modify baby
     *
     * @param id     id
     * @param map    map
     * @return response
     */
    @FormUrlEncoded
    @POST("baby/set/{babyId}")
    Observable<BaseResponse> babySet(@Path("babyId") String id, @FieldMap Map<String, String> map);

    /**
     * get station list
     *
     * @return response
     */
    @GET("base-station/lists")
    Observable<BaseStationBean> getStationList();

    /**
     * un bind station
     *
     * @param stationId station id
     * @return response
     */
    @POST("base-station/unbind/{stationId}")
    Observable<BaseResponse> unBindStation(@Path("stationId") String stationId);

    /**
     * start binding a device to the station
     *
     * @param stationId station id
     * @param map       map
     * @return response
     */
    @FormUrlEncoded
    @POST("bind/device/{stationId}")
    Observable<BaseResponse> stationStartBindDevice(@Path("stationId") String stationId, @FieldMap Map<String, String> map);

    /**
     * stop binding a device to the station
     *
     * @param stationId station id
     * @return response
     */
    @POST("stop-bind/device/{stationId}")
    Observable<BaseResponse> stationStopBindDevice(@Path("stationId") String stationId);

    /**
     * 删除子设备
     *
     * @param deviceId deviceId
     * @return response
     */
    @POST("device/unbind/{deviceId}")
    Observable<BaseResponse> unbindDevice(@Path("deviceId") String deviceId);

    /**
     * 获取设备信息
     *
     * @param id id
     * @return response
     */
    @GET("device/info/{id}")
    Observable<UpdateBabyBean> getDeviceInfo(@Path("id") String id);

    /**
     * 获取宝宝profile
     *
     * @param babyId babyId
     * @return response
     */
    @GET("baby/profile/{babyId}")
    Observable<BabyDeviceSettingResponse> getBabyProfile(@Path("babyId") String babyId);

    /**
     * Same endpoint as getUnBindDevice, but without the bind_child=0 filter.
     */
    @GET("device/lists")
    Observable<AllDeviceResponse> getAllDevice();

    /**
     * Plain GET with no parameters; the MQTT settings come back in the MqttUserInfoBean body.
     */
    @GET("mqtt/info")
    Observable<MqttUserInfoBean> getMqttConfig();

    /**
     * Writes to the same device/info/{id} resource that getDeviceInfo reads, with the changes sent
     * as form fields.
     */
    @FormUrlEncoded
    @POST("device/info/{id}")
    Observable<BaseResponse> updateDeviceInfo(@Path("id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * The push token and any related values travel as form fields; the caller decides the keys.
     */
    @FormUrlEncoded
    @POST("user/device-token")
    Observable<BaseResponse> bindPushToken(@FieldMap Map<String, String> params);

    /**
     * The argument named id fills the {stationId} segment.
     */
    @GET("device/cloud-info/{stationId}")
    Observable<DeviceCloudInfoBean> babyHistorySubscribeStatus(@Path("stationId") String id);

    /**
     * The deviceId argument fills the {child_id} segment, so callers must pass a child id here.
     */
    @GET("data/child-date/{child_id}")
    Observable<HistoryDayArrayBean> getHasHistoryDataDateList(@Path("child_id") String deviceId);

    /**
     * The leading slash resolves this path against the host root, while getStationHistoryDataByDay
     * uses a base-relative data/station-data path.
     */
    @FormUrlEncoded
    @POST("/data/station-data-day/{station_id}")
    Observable<HistoryResponse> getStationHistoryData(@Path("station_id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * A fixed query string is allowed in a Retrofit path; it always sends bind_child=0 on the
     * device/lists endpoint.
     */
    @GET("device/lists?bind_child=0")
    Observable<AllDeviceResponse> getUnBindDevice();

    /**
     * Each map entry becomes one query parameter, for example {"child_id": "7"} gives
     * alarm/last?child_id=7.
     */
    @GET("alarm/last")
    Observable<LatestAlarmTimeBean> getBabyDeviceLastAlarmTime(@QueryMap Map<String, String> params);

    /**
     * The unread alarm count comes back in NoticeUnreadNumBean.
     */
    @GET("alarm/num")
    Observable<NoticeUnreadNumBean> getAlarmNum();

    /**
     * Base-relative alarm list with caller-supplied query filters. getAllDravaFenAlarm requests
     * the root-relative /alarm with no query at all.
     */
    @GET("alarm")
    Observable<BabyNoticeAlarmBean> alarmList(@QueryMap Map<String, String> params);

    /**
     * A POST with no body parameter sends an empty request body.
     */
    @POST("alarm/clear")
    Observable<BaseResponse> clearUnReadMessage();

    /**
     * GET on "scene" lists scenes, and addScene POSTs to the same path to create one.
     */
    @GET("scene")
    Observable<ScenesListResultData> sceneList();

    @FormUrlEncoded
    @POST("scene")
    Observable<BaseResponse> addScene(@FieldMap Map<String, String> map);

    /**
     * Even a delete goes through a form POST, so the map must hold at least the fields the server
     * expects, and it must not be null.
     */
    @FormUrlEncoded
    @POST("scene/delete/{scenesId}")
    Observable<BaseResponse> deleteScene(@Path("scenesId") String id, @FieldMap Map<String, String> params);

    /**
     * Enabling or disabling a scene uses a separate sub-path from updateScene, which edits the
     * scene itself.
     */
    @FormUrlEncoded
    @POST("scene/status/{scenesId}")
    Observable<BaseResponse> changeSceneStatus(@Path("scenesId") String id, @FieldMap Map<String, String> params);

    /**
     * Same path that sceneDetail reads with GET; here the changed fields are posted.
     */
    @FormUrlEncoded
    @POST("scene/{scenesId}")
    Observable<BaseResponse> updateScene(@Path("scenesId") String id, @FieldMap Map<String, String> params);

    /**
     * The argument named id fills {scenesId}.
     */
    @GET("scene/{scenesId}")
    Observable<ScenesDetailsResultData> sceneDetail(@Path("scenesId") String id);

    /**
     * Returns api.response.UserInfo. login returns the other UserInfo class in the bean package,
     * which is why that signature spells out its package.
     */
    @GET("user/info")
    Observable<com.dravafen.baby.api.response.UserInfo> getUserInfo();

    /**
     * Camera settings are written here and read back with getCameraProfile on camera/{cameraId}.
     */
    @FormUrlEncoded
    @POST("camera/set/{cameraId}")
    Observable<BaseResponse> setCameraProfile(@Path("cameraId") String id, @FieldMap Map<String, String> map);

    /**
     * Read side of setCameraProfile.
     */
    @GET("camera/{cameraId}")
    Observable<VideoSettingBean> getCameraProfile(@Path("cameraId") String cameraId);

    @GET("message/lists")
    Observable<MessageBean> getMessageByType(@Query("page") int page, @Query("type") String type);

    /**
     * Unread message counts come back in MessageUnreadBean.
     */
    @GET("message/num")
    Observable<MessageUnreadBean> getUnreadMsgNum();

    /**
     * The ids to mark as read are passed in the form map.
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<BaseResponse> readMessage(@FieldMap Map<String, String> params);

    /**
     * Uses the same form-map shape as readMessage, but posts to the delete endpoint.
     */
    @FormUrlEncoded
    @POST("message/delete")
    Observable<BaseResponse> deleteMessage(@FieldMap Map<String, String> params);

    /**
     * Parameterless GET; the caller compares the returned AppVersion itself.
     */
    @GET("app/version")
    Observable<AppVersion> checkAppUpdate();

    /**
     * The action data comes entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("user/action")
    Observable<BaseResponse> sendUserAction(@FieldMap Map<String, String> map);

    /**
     * GET and POST share the review path: this one reads, and statisticsReview reports.
     */
    @GET("review")
    Observable<CheckReferResultBean> checkReview();

    /**
     * Posts the review statistics as form fields.
     */
    @FormUrlEncoded
    @POST("review")
    Observable<BaseResponse> statisticsReview(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET returning the ad placements.
     */
    @GET("ad_place")
    Observable<AdvertisementRequestBean> getAdList();

    /**
     * Removal is a POST to ad_place/set/{id}, with any extra fields in the map.
     */
    @FormUrlEncoded
    @POST("ad_place/set/{id}")
    Observable<BaseResponse> deleteAds(@Path("id") String id, @FieldMap Map<String, String> map);

    /**
     * Hits the same endpoint and response type as getBabyHistoryDataByTime. The two differ only in
     * the form fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("data/child-breath-temp/{child_id}")
    Observable<HistoryByDayResponse> getBabyHistoryDataByDay(@Path("child_id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * See getBabyHistoryDataByDay; the deviceId argument fills {child_id}.
     */
    @FormUrlEncoded
    @POST("data/child-breath-temp/{child_id}")
    Observable<HistoryByDayResponse> getBabyHistoryDataByTime(@Path("child_id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * Root-relative path with a per-day suffix. It returns HistoryResponse rather than the
     * HistoryByDayResponse of the child-breath-temp calls.
     */
    @FormUrlEncoded
    @POST("/data/child-breath-temp-day/{child_id}")
    Observable<HistoryResponse> getBabyHistoryData(@Path("child_id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * Base-relative counterpart of getStationHistoryData, returning the HistoryByDayResponse
     * shape.
     */
    @FormUrlEncoded
    @POST("data/station-data/{station_id}")
    Observable<HistoryByDayResponse> getStationHistoryDataByDay(@Path("station_id") String deviceId, @FieldMap Map<String, String> params);

    /**
     * Parameterless GET returning the cloud storage goods.
     */
    @GET("goods/cloud")
    Observable<GoodsCloudBean> getCloudGood();

    /**
     * The idList argument fills the single {deviceId} segment as one string.
     */
    @GET("data/th-max-min/{deviceId}")
    Observable<Last3HourMostTempBean> feverMaxAndMinInLast3Hour(@Path("deviceId") String idList);

    /**
     * The form fields describe the device to bind; the result is parsed as BindDeviceResponse.
     */
    @FormUrlEncoded
    @POST("device/bind-tuya")
    Observable<BindDeviceResponse> bindTuyaDevice(@FieldMap Map<String, String> map);

    /**
     * Returns BindUserDeviceResponse rather than a plain BaseResponse, so the caller gets binding
     * details back.
     */
    @FormUrlEncoded
    @POST("device/blue-bind")
    Observable<BindUserDeviceResponse> bindUserAndDevice(@FieldMap Map<String, String> map);

    /**
     * Body-less POST; the request carries only the path and whatever headers the client adds.
     */
    @POST("user/destroy")
    Observable<BaseResponse> deleteAccount();

    /**
     * Root-relative GET whose result is read only as a BaseResponse.
     */
    @GET("/device/bind-type")
    Observable<BaseResponse> getCanBindDeviceInfo();

    /**
     * The rebind parameters come from the caller's map.
     */
    @FormUrlEncoded
    @POST("camera/rebind")
    Observable<BaseResponse> cameraRebind(@FieldMap Map<String, String> map);

    /**
     * Base-relative, while firmwareAutoUpdate and firmwareUpdate below use root-relative paths.
     */
    @GET("firmware/check")
    Observable<FirmwareUpdateBean> firmwareCheck();

    /**
     * Toggles automatic updates through form fields; the path starts at the host root.
     */
    @FormUrlEncoded
    @POST("/firmware/auto")
    Observable<BaseResponse> firmwareAutoUpdate(@FieldMap Map<String, String> map);

    /**
     * Starts an update through form fields; the path starts at the host root.
     */
    @FormUrlEncoded
    @POST("/firmware/update")
    Observable<BaseResponse> firmwareUpdate(@FieldMap Map<String, String> map);

    /**
     * The new ordering is encoded by the caller into form fields.
     */
    @FormUrlEncoded
    @POST("group/sort")
    Observable<BaseResponse> groupSort(@FieldMap Map<String, String> map);

    /**
     * Both segments are filled in declaration order: device/alarm-delay/{deviceId}/{alarmType}.
     */
    @FormUrlEncoded
    @POST("device/alarm-delay/{deviceId}/{alarmType}")
    Observable<BaseResponse> delayAlarm(@Path("deviceId") String deviceId,
                                        @Path("alarmType") String alarmType,
                                        @FieldMap Map<String, String> map);

    /**
     * Unlike alarmList, this takes no filters and resolves /alarm from the host root.
     */
    @GET("/alarm")
    Observable<BabyNoticeAlarmBean> getAllDravaFenAlarm();

    @POST("alarm/del")
    Observable<BaseResponse> deleteDravaFenNotice(@Body JsonObject requestBody);

    /**
     * Root-relative GET for the app settings.
     */
    @GET("/app/setting")
    Observable<AppSettingBeanResponse> getAppSetting();

    /**
     * The childId argument fills {childId}, and the query window or filters go in the form map.
     */
    @FormUrlEncoded
    @POST("data/child-alarm/{childId}")
    Observable<ChildAlarmBean> getChildAlarmData(@Path("childId") String childId, @FieldMap Map<String, String> params);

    /**
     * A full URL in the annotation replaces the base URL for this call only.
     */
    @FormUrlEncoded
    @POST("https://api.vendor.example/api/google-order-create")
    Observable<CreateGoogleOrderBean> createGoogleOrder(@FieldMap Map<String, String> params);

    /**
     * Also uses a full URL. It posts the purchase result after createGoogleOrder.
     */
    @FormUrlEncoded
    @POST("https://api.vendor.example/api/google-order-pay")
    Observable<PaySuccessInfoBean> googleOrderSuccess(@FieldMap Map<String, String> params);

    /**
     * Root-relative GET listing the excluded devices.
     */
    @GET("/device/exclude")
    Observable<ExcludeDeviceResponse> getBindDeviceExclude();

    /**
     * Root-relative GET returning the shared users.
     */
    @GET("/group/share-user-list")
    Observable<SharedUser> getShareUserList();

    /**
     * The share target and scope go in form fields.
     */
    @FormUrlEncoded
    @POST("/group/share")
    Observable<BaseResponse> shareUser(@FieldMap Map<String, String> params);

    /**
     * Takes a child id in the path, unlike cancelShare, which identifies everything through form
     * fields.
     */
    @FormUrlEncoded
    @POST("/group/share-cancel/{child_id}")
    Observable<BaseResponse> cancelShareBySharedUser(@Path("child_id") String childId,
                                                     @FieldMap Map<String, String> params);

    /**
     * The form fields must identify both the child and the user whose share is revoked.
     */
    @FormUrlEncoded
    @POST("/group/share-user-cancel")
    Observable<BaseResponse> cancelShare(@FieldMap Map<String, String> params);

    /**
     * A POST that returns FirmwareCheckBean, with the device ids sent as form fields.
     */
    @FormUrlEncoded
    @POST("/firmware/device")
    Observable<FirmwareCheckBean> getFirmwareInfoById(
            @FieldMap Map<String, String> params);

    /**
     * Reads the two-step verification state that step2VerifySwitch changes.
     */
    @GET("user/extend")
    Observable<TwoStepVerifyInfo> step2Verify();

    /**
     * The user-device calls below all post form fields under the user-device prefix.
     */
    @FormUrlEncoded
    @POST("user-device/login-verify")
    Observable<BaseResponse> step2VerifySwitch(@FieldMap Map<String, String> params);

    /**
     * Submits a user code for verification under the user-device prefix.
     */
    @FormUrlEncoded
    @POST("user-device/verify-user-code")
    Observable<BaseResponse> step2VerifyPwd(@FieldMap Map<String, String> params);

    /**
     * Together with twiceChangeEmailVerifyCode, this forms the email-change step of two-step
     * verification.
     */
    @FormUrlEncoded
    @POST("user-device/change-email")
    Observable<BaseResponse> twiceChangeEmail(@FieldMap Map<String, String> params);

    /**
     * Posts the verification code for the email change.
     */
    @FormUrlEncoded
    @POST("user-device/verify-code")
    Observable<BaseResponse> twiceChangeEmailVerifyCode(@FieldMap Map<String, String> params);

    /**
     * A POST, not a GET, so that any paging or filter fields travel in the form body.
     */
    @FormUrlEncoded
    @POST("user-device")
    Observable<TrustDeviceBean> loginDeviceList(@FieldMap Map<String, String> params);

    /**
     * The userDeviceId argument fills {deviceId}, and the response returns the updated
     * TrustDeviceBean.
     */
    @FormUrlEncoded
    @POST("user-device/trust/{deviceId}")
    Observable<TrustDeviceBean> unTrustDevice(@Path("deviceId") String userDeviceId,
                                              @FieldMap Map<String, String> params);

    /**
     * The deviceId argument fills {childId}.
     */
    @GET("scale/chart/{childId}")
    Observable<HistoryChartBean> scaleChartRecord (@Path("childId") String deviceId);

    /**
     * The record query filters are sent in the form body.
     */
    @FormUrlEncoded
    @POST("scale/record")
    Observable<RecordBean> queryScaleRecord (@FieldMap Map<String, String> params);

    /**
     * Parses the result as BabyScheduleAddBean, the same type the schedule calls return.
     */
    @FormUrlEncoded
    @POST("scale/add")
    Observable<BabyScheduleAddBean> addScaleRecord (@FieldMap Map<String, String> params);

    /**
     * The record to delete is identified by form fields.
     */
    @FormUrlEncoded
    @POST("scale/del")
    Observable<BaseResponse> deleteScaleRecord (@FieldMap Map<String, String> params);

    /**
     * Posts to the generic device/bind endpoint.
     */
    @FormUrlEncoded
    @POST("device/bind")
    Observable<BaseResponse> scaleRegister(@FieldMap Map<String, String> params);

    /**
     * The deviceId argument fills {babyId}.
     */
    @GET("device/schedule/{babyId}")
    Observable<BabyScheduleListBean2> getBabySchedule(@Path("babyId") String deviceId);
    /**
     * A schedule is added under a device id, while edit and delete take a schedule id.
     */
    @FormUrlEncoded
    @POST("device/schedule-add/{deviceId}")
    Observable<BabyScheduleAddBean> addSchedule(@Path("deviceId") String deviceId, @FieldMap Map<String, String> params);
    /**
     * The argument named deviceId actually fills {scheduleId}.
     */
    @FormUrlEncoded
    @POST("device/schedule-change/{scheduleId}")
    Observable<BabyScheduleAddBean> editSchedule(@Path("scheduleId") String deviceId, @FieldMap Map<String, String> params);
    /**
     * The argument named deviceId fills {scheduleId}, with any extra fields in the form map.
     */
    @FormUrlEncoded
    @POST("device/schedule-del/{scheduleId}")
    Observable<BabyScheduleAddBean> deleteBabySchedule(@Path("scheduleId") String deviceId,  @FieldMap Map<String, String> params);
}

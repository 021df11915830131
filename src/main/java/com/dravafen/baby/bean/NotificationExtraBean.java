/*
 * Carries the extra payload pushed with a record, whose meaning depends on the int type field, and
 * passes it between Android components as a Parcelable. Instances come from several sources: the
 * no-argument or recordTime-based constructors, setters, CREATOR reading 18 values in
 * writeToParcel's order, or a NotificationBean. An instance built from a NotificationBean is
 * always marked as an alarm push. NotificationBean has a matching constructor that copies part of
 * these fields back.
 */
package com.dravafen.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 与{ RecordID.EXTRA_DATA, Extra Data } 一起推过来的Extra,接收不同的消息类型时,Extra对象类型也不同
 */
public class NotificationExtraBean implements Parcelable{
    /**
     * Key text that equals the constant's own name.
     */
    public final static String RECORD_EXTRA_DATA="RECORD_EXTRA_DATA";
    /**
     * Type codes run from 0 to 5. An unset int field is 0, so any instance built without setType
     * or the NotificationBean constructor reads as TYPE_BLE_BABY.
     */
    public final static int TYPE_BLE_BABY=0;
    public final static int TYPE_OTHER=1;//收到了[type=其它,]消息,只有其中的alarm字段不为空
    public final static int TYPE_OPERATE=2;//收到了[type=操作,]消息
    public final static int TYPE_ALARM_PUSH=3;//收到了[type=告警,]消息,
    public final static int TYPE_TUYA_PUSH=4; // 涂鸦推送,数据格式不一样,只有alarm字段不为空
    public final static int TYPE_FIRMWARE_UPGRADE=5; // 固件升级完成

    //type=“其它”
    private String recordTime;
    private String videoDevId;
    private String videoTimeStart;
    private int type;//TYPE_BLE_BABY,TYPE_OTHER,TYPE_OPERATE,TYPE_ALARM_PUSH,TYPE_TUYA_PUSH,TYPE_FIRMWARE_UPGRADE
    //type=“推送”
    private String messageType;
    private String messageId;

    //type=“告警”
    private String alarmType;
    private String msg;
    private String deviceId;//体温设备mac地址
    private String clientId;//体温设备mac地址
    private String recordTime2;//yyyyMMddHHmmss格式的字符串
    private String nickname;
    private int posture;
    private float value;//气温湿度
    private float before;//气温
    private int deviceType;
    private String extend;
    /**
     * Parcelled last, as a long. The NotificationBean conversion never sets it, so there it stays
     * 0.
     */
    private long timeline;

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRecordTime2() {
        return recordTime2;
    }

    public void setRecordTime2(String recordTime2) {
        this.recordTime2 = recordTime2;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPosture() {
        return posture;
    }

    public void setPosture(int posture) {
        this.posture = posture;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getBefore() {
        return before;
    }

    public void setBefore(float before) {
        this.before = before;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Leaves every reference null and type at 0, which equals TYPE_BLE_BABY.
     */
    public NotificationExtraBean() {
    }

    /**
     * Mirrors writeToParcel field for field. value and before are floats read between posture and
     * deviceType, so inserting a field there on only one side would misalign deviceType, extend
     * and timeline.
     */
    protected NotificationExtraBean(Parcel in) {
        recordTime = in.readString();
        videoDevId = in.readString();
        videoTimeStart = in.readString();
        type = in.readInt();
        messageType = in.readString();
        messageId = in.readString();
        alarmType = in.readString();
        msg = in.readString();
        deviceId = in.readString();
        clientId = in.readString();
        recordTime2 = in.readString();
        nickname = in.readString();
        posture = in.readInt();
        value=in.readFloat();
        before=in.readFloat();
        deviceType=in.readInt();
        extend=in.readString();
        timeline=in.readLong();
    }

    /**
     * Parcelable contract entry point; newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel in) {
            return new NotificationExtraBean(in);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values. Strings go through writeString, which accepts null. type, posture and
     * deviceType go as ints, value and before as floats, and timeline as a long. This order is the
     * contract that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordTime);
        dest.writeString(videoDevId);
        dest.writeString(videoTimeStart);
        dest.writeInt(type);
        dest.writeString(messageType);
        dest.writeString(messageId);
        dest.writeString(alarmType);
        dest.writeString(msg);
        dest.writeString(deviceId);
        dest.writeString(clientId);
        dest.writeString(recordTime2);
        dest.writeString(nickname);
        dest.writeInt(posture);
        dest.writeFloat(value);
        dest.writeFloat(before);
        dest.writeInt(deviceType);
        dest.writeString(extend);
        dest.writeLong(timeline);
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Only recordTime is set, so type stays 0.
     */
    public NotificationExtraBean(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Builds an alarm-push extra (type 3) from a notification and copies eleven fields.
     * videoDevId, videoTimeStart, messageType, messageId, extend and timeline stay unset. Passing
     * the result to NotificationBean(NotificationExtraBean) does not bring back nickname or
     * deviceType, because that constructor does not copy them.
     */
    public NotificationExtraBean(NotificationBean item) {
        this.type=TYPE_ALARM_PUSH;
        this.msg=item.getMsg();
        this.alarmType=item.getAlarmType();
        this.deviceId=item.getDeviceId();
        this.clientId=item.getClientId();
        this.nickname=item.getNickname();
        this.before=item.getBefore();
        this.value=item.getValue();
        this.posture=item.getPosture();
        this.recordTime=item.getRecordTime();
        this.recordTime2=item.getRecordTime2();
        this.deviceType=item.getDeviceType();
    }

    public String getVideoDevId() {
        return videoDevId;
    }

    public void setVideoDevId(String videoDevId) {
        this.videoDevId = videoDevId;
    }

    public String getVideoTimeStart() {
        return videoTimeStart;
    }

    public void setVideoTimeStart(String videoTimeStart) {
        this.videoTimeStart = videoTimeStart;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the three fields grouped under the "other" comment. type is not set here and stays 0
     * (TYPE_BLE_BABY) unless setType is called.
     */
    public NotificationExtraBean(String recordTime,String videoDevId,String videoTimeStart) {
        this.recordTime=recordTime;
        this.videoDevId=videoDevId;
        this.videoTimeStart=videoTimeStart;
    }
}

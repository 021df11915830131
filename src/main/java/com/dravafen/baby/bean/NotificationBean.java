/*
 * Holds one notification record and moves it between Android components as a Parcelable. Values
 * arrive through setters, through the constructor that copies a subset of fields from a
 * NotificationExtraBean, or through CREATOR. CREATOR rebuilds an instance by reading 29 values in
 * exactly the order writeToParcel writes them. clone gives a field-by-field copy. The two
 * selection flags are page state stored next to the message data and travel in the parcel with it.
 */
package com.dravafen.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * babycare消息推送
 */
public class NotificationBean implements Parcelable,Cloneable{
    /**
     * Origin tag for a notification, stored only in data_origin, which is outside the parcel
     * layout.
     */
    public enum DATA_ORIGIN{
        LOCAL,//用户本地的通知消息
        SERVER,//babycare服务器的消息
        TUYA
    }
    /**
     * Written first to the parcel, but toString leaves it out, so logged records cannot be told
     * apart by id.
     */
    private String id;

    private String alarmType;//FAR("0x261"), LOST("0x262"), NEAR("0x263")
    private String sWitch;//off表示开关，off，on表示开关的状态，on表示即时通知，off表示指周期通知
    private String msg;//消息内容
    private String type;//"ALARM","OPERATE","OTHER"
    private String deviceId;//BBID
    private String clientId;//tuya的的DevId
    private String recordTime;
    //在消息页面显示时间的格式 yyyy-MM-dd HH:mm
    private String recordTime2;
    private String sValue;
    /**
     * dravafenDeviceType is declared here but sits after h_high in the parcel layout, so declaration
     * order is not the wire order.
     */
    private int dravafenDeviceType;// DeviceType.TB_T, DeviceType.BABY,,此消息来自哪一种类型的设备
    private int isBle;//是0：Wi-Fi，1：BLE
    //在通知页面，要删除数据时是否需要选择
    private boolean isSelect;
    /**
     * Parcelled as a single byte right after isSelect, but toString does not print it.
     */
    private boolean isSelectToDelete;
    private String extend;//extend消息内容
    private String bindStation;//DravaFen001
    private int alertTypeBle;// (红色)3，(黄色)2，(蓝色)1，（未知)0
    private String nickname;
    private int childId;
    private int posture;// 0=未知,1=躺立,2=站立,3=蠕动,4=翻身小,5=翻身大,6=靠边,7=趴
    private int t_check;// 0=关闭体温检查,1=开启体温检查
    private float t_low;// 温度预警低位阈值
    private float t_high;// 温度预警高位阈值
    private float h_low;// 湿度预警低位阈值
    private float h_high;// 湿度预警高位阈值
    /**
     * Separate from dravafenDeviceType. NotificationExtraBean(NotificationBean) copies this field,
     * but the constructor below that takes a NotificationExtraBean leaves it at 0.
     */
    private int deviceType;
    private float value;//气温湿度
    private float before;//气温
    private String attachPics;//json格式储存类型为(N:*)
    /**
     * Only t_check gets a non-default start value. The threshold floats stay 0 until set, strings
     * stay null, and data_origin stays null.
     */
    public NotificationBean() {
        t_check=1;//默认是开启温度检测的
    }

    /**
     * Reads the 29 values with the same types and in the same order that writeToParcel writes
     * them. Adding, removing or reordering a field on only one side shifts every later read. For
     * example, one extra readString before isBle would make isBle and everything after it come
     * from the wrong bytes. data_origin is not read, so an instance rebuilt here has it null.
     */
    protected NotificationBean(Parcel in) {
        t_check=1;//默认是开启温度检测的
        id = in.readString();
        alarmType = in.readString();
        sWitch = in.readString();
        msg = in.readString();
        type = in.readString();
        deviceId = in.readString();
        clientId = in.readString();
        recordTime = in.readString();
        recordTime2 = in.readString();
        sValue = in.readString();
        isBle = in.readInt();
        // Each boolean travels as one byte: true is written as 1 and any nonzero byte reads back
        // as true, so isSelect=true goes 1 -> true.
        isSelect = in.readByte() != 0;
        isSelectToDelete = in.readByte() != 0;
        extend = in.readString();
        bindStation = in.readString();
        alertTypeBle = in.readInt();
        nickname = in.readString();
        childId = in.readInt();
        posture = in.readInt();
        // The parcelled value replaces the default of 1 set above, so a sender holding 0 (check
        // off) yields 0 here.
        t_check=in.readInt();
        t_low=in.readFloat();
        t_high=in.readFloat();
        h_low=in.readFloat();
        h_high=in.readFloat();
        dravafenDeviceType=in.readInt();
        deviceType=in.readInt();

        value=in.readFloat();
        before=in.readFloat();
        attachPics=in.readString();
    }

    /**
     * Copies nine fields from the extra bean: alarmType, deviceId, clientId, both record times,
     * msg, posture, value and before. id, type, sWitch, nickname, deviceType, data_origin and the
     * threshold floats are not taken from it, so they stay null or 0, and t_check stays 1. A null
     * item throws NullPointerException at the first getter call.
     */
    public NotificationBean(NotificationExtraBean item) {
        t_check=1;//默认是开启温度检测的
        alarmType=item.getAlarmType();
        deviceId=item.getDeviceId();
        clientId=item.getClientId();
        recordTime=item.getRecordTime();
        recordTime2=item.getRecordTime2();
        msg=item.getMsg();
        posture=item.getPosture();
        value=item.getValue();
        before=item.getBefore();
    }

    /**
     * Required by the Parcelable contract so the framework can rebuild instances from a Parcel.
     * newArray only allocates an array of the requested size filled with nulls.
     */
    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    public int getDravafenDeviceType() {
        return dravafenDeviceType;
    }

    public void setDravafenDeviceType(int dravafenDeviceType) {
        this.dravafenDeviceType = dravafenDeviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Not written by writeToParcel and not printed by toString; clone does copy it.
     */
    private NotificationBean.DATA_ORIGIN data_origin;

    public NotificationBean.DATA_ORIGIN getData_origin() {
        return data_origin;
    }

    public void setData_origin(NotificationBean.DATA_ORIGIN data_origin) {
        this.data_origin = data_origin;
    }

    public boolean isSelectToDelete() {
        return isSelectToDelete;
    }

    public void setSelectToDelete(boolean selectToDelete) {
        isSelectToDelete = selectToDelete;
    }

    public float getT_low() {
        return t_low;
    }

    public void setT_low(float t_low) {
        this.t_low = t_low;
    }

    public float getT_high() {
        return t_high;
    }

    public void setT_high(float t_high) {
        this.t_high = t_high;
    }

    public float getH_low() {
        return h_low;
    }

    public void setH_low(float h_low) {
        this.h_low = h_low;
    }

    public float getH_high() {
        return h_high;
    }

    public void setH_high(float h_high) {
        this.h_high = h_high;
    }

    public int getT_check() {
        return t_check;
    }

    public void setT_check(int t_check) {
        this.t_check = t_check;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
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

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getsWitch() {
        return sWitch;
    }

    public void setsWitch(String sWitch) {
        this.sWitch = sWitch;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getBindStation() {
        return bindStation;
    }

    public void setBindStation(String bindStation) {
        this.bindStation = bindStation;
    }

    public int getAlertTypeBle() {
        return alertTypeBle;
    }

    public void setAlertTypeBle(int alertTypeBle) {
        this.alertTypeBle = alertTypeBle;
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
    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    public int getIsBle() {
        return isBle;
    }

    public void setIsBle(int isBle) {
        this.isBle = isBle;
    }

    public String getRecordTime2() {
        return recordTime2;
    }

    public void setRecordTime2(String recordTime2) {
        this.recordTime2 = recordTime2;
    }

    /**
     * Works through Object.clone because the class implements Cloneable. The copy holds the same
     * String and enum references and its own primitive values. Because no field refers to a
     * mutable object, setting a field on the clone leaves the original unchanged.
     */
    @Override
    public NotificationBean clone() throws CloneNotSupportedException {
        return (NotificationBean) super.clone();
    }

    /**
     * Prints most fields for logging but skips id, isSelectToDelete, dravafenDeviceType and
     * data_origin. A null string shows as the text null between the quotes.
     */
    @Override
    public String toString() {
        return "NotificationBean{" +
                "alarmType='" + alarmType + '\'' +
                ", sWitch='" + sWitch + '\'' +
                ", msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", recordTime2='" + recordTime2 + '\'' +
                ", sValue='" + sValue + '\'' +
                ", isBle=" + isBle +
                ", isSelect=" + isSelect +
                ", extend='" + extend + '\'' +
                ", bindStation='" + bindStation + '\'' +
                ", alertTypeBle=" + alertTypeBle +
                ", nickname='" + nickname + '\'' +
                ", childId=" + childId +
                ", posture=" + posture +
                ", t_check=" + t_check +
                ", t_low=" + t_low +
                ", t_high=" + t_high +
                ", h_low=" + h_low +
                ", h_high=" + h_high +
                ", deviceType=" + deviceType +
                ", value=" + value +
                ", before=" + before +
                ", attachPics='" + attachPics + '\'' +
                '}';
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire layout: ten strings from id to sValue, then isBle, the two selection bytes,
     * and the remaining fields in the sequence below. The Parcel constructor must mirror this
     * exactly, and flags has no effect on the output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(alarmType);
        dest.writeString(sWitch);
        dest.writeString(msg);
        dest.writeString(type);
        dest.writeString(deviceId);
        dest.writeString(clientId);
        dest.writeString(recordTime);
        dest.writeString(recordTime2);
        dest.writeString(sValue);
        dest.writeInt(isBle);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isSelectToDelete ? 1 : 0));
        dest.writeString(extend);
        dest.writeString(bindStation);
        dest.writeInt(alertTypeBle);
        dest.writeString(nickname);
        dest.writeInt(childId);
        dest.writeInt(posture);
        dest.writeInt(t_check);
        dest.writeFloat(t_low);
        dest.writeFloat(t_high);
        dest.writeFloat(h_low);
        dest.writeFloat(h_high);
        dest.writeInt(dravafenDeviceType);
        dest.writeInt(deviceType);
        dest.writeFloat(value);
        dest.writeFloat(before);
        dest.writeString(attachPics);
    }

}

/*
 * Carries one camera event or command result as a mutable bean: the device id given at
 * construction, an ACTION naming the kind of event, an optional SUB_ACTION refining it, a status
 * code, an error code and message, and an untyped payload. Apart from devId, fields start empty
 * (null, or 0 for hashCode), except status, which starts at STATUS_NONE, and subAction, which
 * starts at SUB_ACTION.NONE. A receiver can therefore tell a model with no result or sub-step yet
 * from one that has them. No setter checks its argument, and any field can be replaced after
 * construction.
 */
package com.calverex.smart.camera.utils.event.model;

public class CameraNotifyModel {
    /**
     * Device identifier and the only value the constructor takes; setDevId can still replace it
     * later.
     */
    private String devId;

    public CameraNotifyModel(String devId) {
        this.devId = devId;
    }

    /**
     * Status is a plain int rather than an enum, so setStatus accepts any value and numbers
     * outside these three pass through unchanged.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * Returns STATUS_NONE until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns SUB_ACTION.NONE, not null, on a fresh model, because the field has an initialiser;
     * it is null only after setSubAction(null).
     */
    public SUB_ACTION getSubAction() {
        return subAction;
    }

    public void setSubAction(SUB_ACTION subAction) {
        this.subAction = subAction;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Null until setAction is called, since the constructor leaves the action unset.
     */
    public ACTION getAction() {
        return action;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Untyped payload; nothing in this class records what type was stored, so a reader has to know
     * what the sender put here and cast it.
     */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * The error code is kept as a String, unlike the int status, so it is compared as text.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A plain stored int set only through setHashCode; it is separate from Object.hashCode(),
     * which this class does not override, and toString leaves it out.
     */
    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }


    /**
     * Kinds of event or command a model can describe; adding a constant anywhere but the end
     * shifts the ordinal() of every constant after it.
     */
    public enum ACTION {
        MIC_SENSITIVITY_SETTING,
        VOICE_VOLUME_SETTING,
        ON_VIF_IP,
        CHIME_TIME_SIGNAL,
        CHIME_SIGNAL,
        CONNECT,
        FRAME_DATA,
        FRAME_RATE,
        IFRAME,
        PREVIEW,
        SNAP,
        RECORD,
        TOCO_CONFIG,
        TALK,
        MUTE_SET,
        PLAYBACK,
        PLAYBACK_DATA, // 播放时视频或者音频的数据发生了变化, 可用于重新计算播放的进度条
        NVR_PREVIEW,
        FRAME_CHANGED, // 视频内容发生变化
        FRAME_DIRECTION, // 视频横竖方向发生变化
        FRAME_FLIP, // 水平翻转
        FRAME_PLAYER_FLIP,
        PLAYBACK_TIME, // 播放回放的时间
        PLAYBACK_DELETE,// 删除回放视频
        PLAYBACK_SPEED, // 回放倍数更改的时候回报
        PLAYBACK_DOWMLOAD, // 回放视频下载的进度
        HD_STATUS, // 高清标清状态
        SDCARD, // SDCard
        FIRMWARE_UPGRADE, // 固件升级
        SLEEP, // 睡眠模式
        INDICATOR_LIGHT, // 指示灯
        WDR, // 宽动态范围
        IR_NIGHT_VISION_MODE, // 红外夜视模式
        TRANSPARENT, // 透雾
        WATERMARK, // 水印
        MOTION_MONITOR, // 移动侦测
        CORRECT, // 画面校正
        SOUND_SWITCH, // 声音开关
        SOUND_SENSITIVITY, // 灵敏度
        OPTICAL, // 光电感应
        WIFI_SIGNAL, // 信号
        WIFI_SWITCH, // 摄像机网络开关
        TEMPERATURE_SIGNAL, // 温度
        HUMIDITY_SIGNAL, // 湿度
        FPS, // 帧率
        CALIBRATION, // 雷达校正
        BULB, //灯泡
        /**
         * A real constant, so getAction() can return either NULL or Java null, and the two are not
         * equal.
         */
        NULL, // 代表空动作
        CLOUD_STORAGE, // 云存储
        ELECTRIC, // 电量
        ALERT_SIREN, // 警报
        ELECTRIC_MODE, // 电池模式
        ELECTRIC_LOW_POWER_TIP, //低功耗告警开关
        WIRELESS_AWAKE, // 无线唤醒
        SDCARD_RECORD_SWITCH, // SDCARD 录制开关
        RECORD_MODEL, // 录制模式
        DUPLEX, // 双向对讲
        ELECTRIC_LOCK, // 电量休眠
        PIR, // 接近侦测
        DOOR_BELL_PICTURE, // 访客来访
        DOOE_BELL_RING_EXIST_STATUS,
        DOOR_BELL_RING_SOUNDS_SELECT,
        ANTI_FLICKER,
        DOOR_BELL_RING_VOLUME,
        TOCO_DEVICE_VOLUME,
        TOCO_SET_DEVICE_VOLUME,
        CLOUD_VIDEO, // 云视频
        DEVICE_RESTART, // 设备重启
        DEVICE_REMOVE, // 设备移除
        DEVICE_UPDATE, // 设备更新状态
        DEVICE_SWITCH, // 设备开关机
        CRY_SOUND, // 哭声检测
        SESSION, // 会话通信
        MEMORY_POINT,
        HUNAN_FILTER, // 人形过滤
        PET_FILTER, // 宠物过滤
        NETWORK_STATUS, // 网络状态
        DEVICE_STATUS, // 设备的的dp上报
        LLL_FULL_COLOR,  // 微光全彩，color:彩色，auto:自动，night_vision:黑白
        DOOR_BELL_PREVIEW, // 副设备的预览
        FACE_RECOGNITION, // 面部识别
        SNAP_OPERATION, // 抓拍操作
        TALK_OPERATION, // 对讲操作
        TALK_RESULT, // 对讲结果
        RECORD_OPERATION, // 录制操作
        RECORD_RESULT, // 录制结果
        SDCARD_RECORD_MUTE_SWITCH, // SDCARD_RECORD录制静音开关
        SDCARD_RECORD_LOOP_SWITCH, // SDCARD_RECORD录制循环利用开关
        DISPLAY_BRIGHT,
        DISPLAY_CONTRAST,
        DISPLAY_SHARPNESS,
        SIREN_VOLUME, //sd声音调节
        SIREN_DURATION, //sd激活时长
        VIDEO_LAYOUT, // 视频布局
        OBJECT_OUTLINE,
        TRIGGER_SIREN,
        NVR_DOUBLE_CLICK, // NVR 双击
        STATION_INDICATOR, // NVR 灯光
        STATION_STORAGE_SUPPORT,
        STATION_SD_STORAGE,
        STATION_SD_STATUS,
        STATION_SD_FORMAT,
        STATION_SD_UMOUNT,
        STATION_SD_FORMAT_STATE,
        STATION_HDD_STORAGE,
        STATION_HDD_STATUS,
        STATION_HDD_FORMAT,
        STATION_HDD_UMOUNT,
        STATION_HDD_FORMAT_STATE,
        STATION_STORAGE_CUR_SET,
        STATION_ALERT_SIREN,
        CAMERA_WORK_MODE, // 摄像机工作模式
        STATION_DEVICE_RESTART,// 重启设备
        PRESET_SET, // 预置点设置
        PRESET_ACTION, // 预置点操作
        NIGHT_VISION_MODE,
        SIREN_SOUND,
        ELECTRIC_REPORT, // 分段式电量上报，app不用关心
        IPC_AP_MODE,// 支持AP配网
        IPC_AP_SWITCH,// 选择AP配网方式/蓝牙SSID配网方式
        IPC_AP_WIFI_CONNECT_SUCCESS,
        IPC_AP_WIFI_CONNECTED,
        IPC_AP_SYNC_TIME,// AP时间同步
        IPC_DOORBELL_FEEDBACK,
        IPC_DOORBELL_REMOTE_UNLOCK,	// 远程开锁
        IPC_DOORBELL_REMOTE_UNLOCK_MONITOR,	// 远程开锁监听
        IPC_DOORBELL_REMOTE_UNLOCK_REQUEST,	// 远程开锁广播请求
        IPC_DOORBELL_REMOTE_UNLOCK_RESULT,	// 远程开锁结果
        IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH,	// 智能门铃蓝牙设备上报
        MOTION_MONITOR_LINKED, // 移动侦测联动设置
        IPC_PIR,		// PIR
        IPC_PIR_SENSITIVITY,  // PIR 灵敏度
        NVR_SUB_DP_REPORT, // NVR sub 设备dp上报

        STATION_SIREN_SWITCH, // 安全警笛开关
        STATION_SIREN_VOLUME, // 安全警笛声音
        STATION_SIREN_SOUND, // 安全警笛声音选择
        STATION_SIREN_INTERVAL, // 安全警笛时长
        STATION_DOORBELL_SWITCH, // 门铃开关
        STATION_DOORBELL_RINGTONE, // 门铃铃声
        STATION_DOORBELL_VOLUME, // 门铃音量
        STATION_DOORBELL_DURATION, // 门铃时长
    }

    private ACTION action;
    private String errorMsg;
    private Object obj;
    private int hashCode;
    /**
     * Starts at STATUS_NONE so a fresh model reports no result until one is set.
     */
    private int status = STATUS_NONE;

    private SUB_ACTION subAction = SUB_ACTION.NONE;

    private String errorCode;

    /**
     * Builds a debug string of every field but hashCode; obj is printed through its own toString,
     * and null fields print as the text null, with devId, errorCode and errorMsg wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        return "CameraNotifyModel{" +
                "devId='" + devId + '\'' +
                ", action=" + action +
                ", subAction=" + subAction +
                ", obj=" + obj +
                ", status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Qualifier for the action; a new model holds NONE, so a sub-action has to be set explicitly
     * when one applies.
     */
    public enum SUB_ACTION {
        START,
        STOP,
        SEEK,
        PAUSE,
        RESUME,
        VOICE,
        OVER,
        NONE,
        REQUEST_MONTH_DATE, // 请求月份数据
        REQUEST_DAY_DATE, // 请求日期时间轴mvd数据
        REQUEST_STATUS, // 获取状态
        REQUEST_STORAGE, // 获取存储
        SET_STATUS, // 设置动作，即HD_STATUS状态
        PROGRESS, // 更新准备进度
        FORMAT, // 格式化
        UMOUNT, // 取消挂载
        RECORD, // NVR 控制录制
        AUDIO, // NVR 控制录制同时是否录制音频
        SDCARD_STATUS, // SDCARD 状态
        MEMORY_POINT_CRUISE_MODE, // 记忆点串流模式
        SWITCH, // 开放
        SEPARATION, // 间隔
        SENSITIVITY, // 灵敏度
        ALL_TIME, // 全天
        TIME_PIECE, /// 时间段
        RECORD_NATIVE,
        VOLUME, // 音量
        CONTROLBORAD_REQUEST_DAY, // 操作面板联动请求日期数据
        CONTROLBORAD_STOP_PLAY, // 操作面板联动暂停播放
        CONTROLBORAD_START_PLAY, // 操作面板联动开始播放
        CONTROLBORAD_STOP_PLAYBACK, // 操作面板联动停止回放
        CLOUD_CONFIG_DATA, // 获取云存储配置
        VIDEO_INFO, // 视频信息
        CONTROLBORAD_MUTE, // 操作面板联动静音/开启声音
        MOTION_SWITCH, //算法开关
        MOTION_SCREEN_SETTING // 事件画面设置
    }
}

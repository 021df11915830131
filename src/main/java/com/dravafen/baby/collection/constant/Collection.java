/*
 * Central string keys for collected events and properties, in two groups. The first group marks
 * first-time actions, and each key's value repeats its own name. The second group covers home,
 * camera and "me" screen actions, with lowercase snake_case values. This interface shares the
 * simple name Collection with the enum in the collection package, so code using both must qualify
 * one of them.
 */
package com.dravafen.baby.collection.constant;

public interface Collection {
    //--------------------------------------- 定义首次启动所需采集的事件 ---------------------------------------
    String KEY_NOT_IGNORE_BATTERY_OPT = "KEY_NOT_IGNORE_BATTERY_OPT"; //首次开启不忽略电池优化
    /**
     * Upper-case values: each string is identical to its constant name, so logs show the same text
     * that appears in code.
     */
    String KEY_BACKGROUND_LOCATION_FOREVER = "KEY_BACKGROUND_LOCATION_FOREVER"; //首次永久开启后台定位权限
    String KEY_TAB_ME = "KEY_TAB_ME"; //点击我的点击事件
    String KEY_SET_MULTI_HOME = "KEY_SET_MULTI_HOME"; //首次触发多家庭模块
    String KEY_TAB_ACTIVITY = "KEY_TAB_ACTIVITY"; //点击动态点击事件
    String KEY_OPEN_PIP = "KEY_OPEN_PIP"; //首次开启画中画模块
    String KEY_CLOSE_PIP = "KEY_CLOSE_PIP"; //首次关闭画中画模块
    String KEY_TAB_DISCOVERY = "KEY_TAB_DISCOVERY"; //首次打开看点模块
    String KEY_TAB_MULTI_VIDEO = "KEY_TAB_MULTI_VIDEO"; //首次打开多画面直播模块
    String KEY_TAB_DEVICE = "KEY_TAB_DEVICE"; //首次点击设备tab键
    String KEY_HOME_FEEDBACK = "KEY_HOME_FEEDBACK";//首次点击设备界面反馈按钮
    //--------------------------------------- 定义首次启动所需采集的事件 ---------------------------------------

    //管家设备页-宝宝收到人跟踪通知开关
    String MANAGER_DEVICES = "manager_devices";
    /**
     * From here on, values are lowercase snake_case and do not always match the constant name, so
     * search logs by value, not by name.
     */
    String HOME_ADD = "home_add"; //进入扫描
    String HOME_ADD_DEVICE = "home_add_device"; //添加设备完成并进入
    /**
     * The value carries an extra "_profile" suffix that the constant name lacks.
     */
    String HOME_ADD_CHILD = "home_add_child_profile"; //添加宝贝完成离开
    String HOME_ADD_SCENE = "home_add_scene"; //添加场景完成并离开
    /**
     * The three HOME_STATION_* values drop "station" and read "home_baby_…", so they share a
     * prefix with no other group here.
     */
    String HOME_STATION_BABY_SETTING = "home_baby_setting"; //基站宝宝设置
    String HOME_STATION_BABY_SWITCH = "home_baby_switch"; //基站宝宝开关
    String HOME_STATION_BABY_HISTORY = "home_baby_history"; //基站宝宝历史记录
    String HOME_CAMERA_RECORD = "home_camera_record"; //摄像头录像
    String HOME_CAMERA_PHOTO = "home_camera_photo"; //摄像头拍照
    String HOME_CAMERA_TALK = "home_camera_talk"; //摄像头喊话
    String HOME_CAMERA_PRIVATE = "home_camera_private"; //摄像头私密空间
    String HOME_CAMERA_MUTE = "home_camera_mute"; //摄像头静音
    String HOME_CAMERA_SETTING = "home_camera_setting"; //摄像头设置
    String HOME_CAMERA_ALBUM = "home_camera_album"; //摄像头相册
    String HOME_CAMERA_MOTION = "home_camera_motion"; //摄像头精彩瞬间
    String HOME_CAMERA_SD_HISTORY = "home_camera_sd_history"; //摄像头SD卡历史记录
    /**
     * The "blue" keys keep the word "blue" in their values, which separates them from the station
     * keys above.
     */
    String HOME_BLUE_BABY_SWITCH = "home_blue_baby_switch"; //蓝牙宝宝开关
    String HOME_BLUE_BABY_SETTING = "home_blue_baby_setting"; //蓝牙宝宝设置表
    String HOME_EMPTY_ADD_DEVICE = "home_empty_add_device"; //无设备添加设备
    String ME_HELP = "me_help"; //我的帮助
    String ME_FEEDBACK = "me_feedback"; //我的反馈
}

/*
 * Turns an incoming alert into the popup that shows it, or into a lock-screen string resource id.
 * The code has two paths. Alerts from a directly connected device arrive as a BabyAlertPackage and
 * go through createBLPopup, which is gated by the device's stored alert switches. Alerts from a
 * base station arrive as a NotificationBean and go through createStationPopup, which uses its own
 * code numbering. Both paths fill a CenterPopModel with device, code, nickname, time, icon, title
 * and subtitle, then pass it to a newInstance factory of the matching popup class. They mark the
 * model with device type 1 or 2 respectively. When an alert is unknown or filtered out, the result
 * is null.
 */
package com.dravafen.baby.popup;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.dialog.AlarmBreathWhenSomePosturePopup;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.popup.bottom.WearPopup;
import com.dravafen.baby.popup.bottom.WifiPopup;
import com.dravafen.baby.popup.center.BreathPopup;
import com.dravafen.baby.popup.center.CenterPopModel;
import com.dravafen.baby.popup.center.PosturePopup;
import com.dravafen.baby.popup.center.SockBloodOxygenAlertPopup;
import com.dravafen.baby.popup.center.SockHeartRateAlertPopup;
import com.dravafen.baby.popup.center.TemperaturePopup;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.sp.SPUtils;

/**
 * Holds no instance state: every member is static, and the only field is the log tag, so the
 * methods can be called from any caller without setup.
 */
public class PopupFactory {
    private static final String TAG = "PopupFactory";

    /**
     * Maps a device alert mode to a single-line string resource id, for example for a lock-screen
     * notice. It returns -1 for any mode not listed, so callers must check for -1 before using the
     * id. Example: mode 8 from a device of type 6 yields alarm_fever_movement_fast, and from any
     * other type it yields breathing_fast.
     */
    public static int getBLLockScreenStringResId(int mode) {
        DeviceBean deviceBean = BabyModel.getInstance().getBleDevice();
        // Reads the type from the currently connected BLE device, not from any device tied to the
        // alert; with no BLE device the type defaults to 1, so the non-type-6 strings are chosen.
        int type = deviceBean != null ? deviceBean.getType() : 1;
        // Stays -1 when no case matches, which is the "no string" signal to the caller.
        int res = -1;
        switch (mode) {
            case 2:
                res = R.string.on_stomach_sigle_line;
                break;
            case 8:
                if (type == 6) {
                    res = R.string.alarm_fever_movement_fast;
                } else {
                    res = R.string.breathing_fast;
                }
                break;
            // Modes 9 and 10 share one string choice; mode 10 gets the same text as mode 9,
            // switched on type 6 in the same way.
            case 9:
            case 10:
                if (type == 6) {
                    res = R.string.alarm_fever_movement_slow;
                } else {
                    res = R.string.breathing_low_sigle_line;
                }
                break;
            case 3:
                res = R.string.temp_high_sigle_line;
                break;
            case 4:
                res = R.string.temp_low_sigle_line;
                break;
            case 7:
                res = R.string.temp_drop_sigle_line;
                break;
            case 64:
                res = R.string.detached_or_poorly_worn;
                break;
            case 80:
                res = R.string.tips_content_drains_battery_quickly;
                break;
            case 48:
                res = R.string.movement_fast_while_temp_high;
                break;
            case 51:
                res = R.string.movement_slow_while_temp_high;
                break;
        }

        return res;
    }

    /**
     * 蓝牙设备弹框初始化
     *
     * @param alertPackage
     * @param deviceBean
     * @param nickname
     */
    public static AbsPopup createBLPopup(BabyAlertPackage alertPackage, DeviceBean deviceBean, String nickname) {
        // With no local device for the alert nothing is shown, and the client id is logged so the
        // dropped alert can be traced.
        if (deviceBean == null) {
            Log.w(TAG, "createBLPopup: 本地没有该设备 " + alertPackage.getClientId() + " 不进行弹框");
            return null;
        }
        // Takes whatever settings value the device's settings LiveData holds at this moment; the
        // alert switches checked below (face down, null breath, temperature, quilt) are read from
        // it.
        BabyDeviceSettingResponse.DeviceSettingBean settingBean = deviceBean != null ? DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).settingLiveData.getValue() : null;

        // These defaults are overwritten from the device bean just below, since a null device has
        // already returned.
        String deviceId = "";
        int type = 1;
        // val and beforeVal are filled only for mode 7, by parsing the two halves of the extend
        // string; all other modes leave them at 0.0.
        float val = 0.0f;
        float beforeVal = 0.0f;
        // The extend string carries a mode-specific reading; the branches below reduce it to the
        // value later passed to setValue, or to "0.0" where the mode has no value to show.
        String value = alertPackage.getExtend();
        Log.i(TAG, alertPackage.toString());
        if (deviceBean != null) {
            deviceId = deviceBean.getId();
            type = deviceBean.getType();
        }

        if (alertPackage.getMode() == 3 || alertPackage.getMode() == 4) {
            // An empty reading for a high or low temperature alert falls back to the last stored
            // temperature (without unit), or "0.0" if none was ever stored.
            if (TextUtils.isEmpty(value)) {
                value = SPUtils.getString("BLE_BABY_LAST_TEMP_WITHOUT_UNIT", "0.0");
            }
        } else if (alertPackage.getMode() == 7) {
            // The extend string for mode 7 holds two numbers joined by a dash. Example:
            // "36.5-37.2" splits into ["36.5", "37.2"], so val = 36.5 and beforeVal = 37.2. Any
            // split that does not give exactly two parts leaves both at 0.0.
            if (value.contains("-")) {
                String[] valueArray = value.split("-");
                if (valueArray.length == 2) {
                    // If the first part parses and the second throws, val keeps its parsed number
                    // while beforeVal stays 0.0; the exception is only printed.
                    try {
                        val = MyFloat.parseFloat(valueArray[0]);
                        beforeVal = MyFloat.parseFloat(valueArray[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Mode 7 shows its two numbers through setValueFrom/setValueTo, so the plain value is
            // set to "0.0".
            value = "0.0";
        } else if (alertPackage.getMode() == 52 ||
                alertPackage.getMode() == 53 ||
                alertPackage.getMode() == 54) {
            // For modes 52, 53 and 54 a non-empty reading is passed through unchanged as the text
            // shown by the sock popups; only an empty one becomes "0.0".
            if (TextUtils.isEmpty(value)) {
                value = "0.0";
            }
        } else {
            value = "0.0";
        }
        CenterPopModel centerPopBean;
        // Each branch builds a model from the device, the mode, the nickname, the package
        // timeline, an empty second time string, an icon, a title and a subtitle (-1 for none),
        // then returns a popup for it; the mode number itself is stored in the model.
        if (alertPackage.getMode() == 2) {
            Log.i(TAG, "alertPackage: 趴睡报警");
            // Concatenating with "" turns the setting into text before comparing, so a numeric 0
            // and a string "0" both count as switched off; anything else, including a null setting
            // ("null"), lets the popup through.
            if (("" + settingBean.getFace_down_alert()).equals("0")) {
                Log.i(TAG, "alertPackage: 趴睡报警关闭,直接返回");
                return null;
            }
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_stomach_sleeping, R.string.on_stomach, R.string.str_face_down_tips);
            // Device type 1 marks the model as coming from this direct-device path; the station
            // path uses 2.
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return PosturePopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 9) {
            Log.i(TAG, "alertPackage: 呼吸微弱报警");
            if (("" + settingBean.getNull_breath_alert()).equals("0")) {
                Log.i(TAG, "alertPackage: 呼吸微弱报警关闭,直接返回");
                return null;
            }
            int stringId;
            if (type == 6) {
                stringId = R.string.alarm_fever_movement_slow;
            } else {
                stringId = R.string.breathing_low;
            }
            // The icon comes from ResourceUtil using the device id, type and sub type, so modes 9
            // and 8 share the same icon choice per device.
            int res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceId, 4, type, deviceBean.getSub_type());
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", res, stringId, R.string.pair_device_tips);
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 8) {
            Log.i(TAG, "alertPackage: 呼吸过快报警");
            int stringId;
            if (type == 6) {
                stringId = R.string.alarm_fever_movement_fast;
            } else {
                stringId = R.string.breathing_fast;
            }
            int res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceId, 4, type, deviceBean.getSub_type());
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", res, stringId, R.string.pair_device_tips);
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 3) {
            Log.i(TAG, "alertPackage: 高温报警");
            // High and low temperature alerts are both gated by the same T_alert switch, so
            // turning it off silences both.
            if (("" + settingBean.getT_alert()).equals("0")) {
                Log.i(TAG, "alertPackage: 高温报警关闭,直接返回");
                return null;
            }

            int stringRes = R.string.temp_high;
            // For a device whose firmware passes isNotVersion3_5Or3_7 and whose type is not 6, the
            // title changes to the "feeling temperature" wording; otherwise the plain temperature
            // title stays.
            if (BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                stringRes = R.string.feeling_temperature_high;
            }
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_temp_high, stringRes, R.string.str_temp_high_feeling);
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            centerPopBean.setValue(value);
            // Any exception while reading or applying t_check is only logged, and the popup is
            // still returned without a temperature type.
            try {
                centerPopBean.setTempType(settingBean.getT_check());
            } catch (Exception e) {
                Log.i(TAG, "createBLPopup: 转换t_check报错");
            }
            return TemperaturePopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 4) {
            Log.i(TAG, "alertPackage: 低温报警");
            if (("" + settingBean.getT_alert()).equals("0")) {
                Log.i(TAG, "alertPackage: 低温报警关闭,直接返回");
                return null;
            }

            int stringRes = R.string.temp_low;
            if (BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                stringRes = R.string.feeling_temperature_low;
            }
            // The low temperature popup reuses the same subtitle resource as the high temperature
            // one.
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_temp_low, stringRes, R.string.str_temp_high_feeling);
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            centerPopBean.setValue(value);
            try {
                centerPopBean.setTempType(settingBean.getT_check());
            } catch (Exception e) {
                Log.i(TAG, "createBLPopup: 转换t_check报错");
            }
            return TemperaturePopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 7) {
            Log.i(TAG, "alertPackage: 踢被报警");
            if (("" + settingBean.getNull_quilt_alert()).equals("0")) {
                Log.i(TAG, "alertPackage: 踢被报警关闭,直接返回");
                return null;
            }

            int stringRes = R.string.temp_drop;
            if (BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                stringRes = R.string.feeling_temperature_drops;
            }
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_temp_drop, stringRes, R.string.str_temp_drop);
            centerPopBean.setDeviceType(1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            // The first dash-separated number goes to valueFrom and the second to valueTo; with a
            // malformed extend string both are 0.0.
            centerPopBean.setValueFrom(val);
            centerPopBean.setValueTo(beforeVal);
            return TemperaturePopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 10) {
            Log.i(TAG, "alertPackage: 俯卧 侧卧 站立状态下呼吸微弱报警");
            int res;
            // In an FDA area or FDA pre-release, the FDA icon is used whatever the posture.
            // Otherwise posture 0 gets the slow-breath icon and any other posture gets the stomach
            // weak-breath icon.
            if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                res = R.mipmap.ic_stomach_breath_weak_fda;
            } else {
                if (alertPackage.posture == 0) {
                    res = R.mipmap.ic_breath_slow;
                } else {
                    res = R.mipmap.ic_stomach_breath_weak;
                }
            }
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", res, R.string.breathing_low, R.string.pair_device_tips);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(alertPackage.posture);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 11) {
            Log.i(TAG, "alertPackage: Baby Lite 大动作报警");
            // This popup has no subtitle (-1), no posture and no batch version set, unlike the
            // neighbouring breath branches.
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_waggle_movement, R.string.wiggling_movement_detected, -1);
            centerPopBean.setDeviceType(1);
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 12) {
            // 本版本忽略
            Log.i(TAG, "alertPackage: 设备未佩戴报警");

            Log.i(TAG, "createBLPopup: 本版本忽略未佩戴弹框");
            // Mode 12 is recognised and logged but deliberately yields no popup.
            return null;
        } else if (alertPackage.getMode() == 48) {
            // Modes 48 and 51 share one icon and differ only in the fast or slow title; posture -1
            // is stored explicitly.
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_fever_alarm_high_fast, R.string.alarm_fever_movement_fast, R.string.pair_device_tips);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 51) {
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_fever_alarm_high_fast, R.string.alarm_fever_movement_slow, R.string.pair_device_tips);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return BreathPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 65) {
            Log.i(TAG, "alertPackage: 俯卧 侧卧 站立状态下呼吸微弱报警");
            // Mode 65 uses the posture-adjust title and content and a different popup class from
            // the other breath alerts.
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_fever_alarm_high_fast, R.string.adjust_posture_title, R.string.adjust_posture_content);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return AlarmBreathWhenSomePosturePopup.Companion.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 52) {
            Log.i(TAG, "alertPackage: Sock 心率慢");
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_sock_alarm_heart_rate, R.string.sock_alarm_slow_heart_rate, -1);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            // The value here is the untouched extend reading, or "0.0" if it was empty, as
            // normalised above.
            centerPopBean.setValue(value);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return SockHeartRateAlertPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 53) {
            Log.i(TAG, "alertPackage: Sock 心率慢");
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_sock_alarm_heart_rate, R.string.sock_alarm_fast_heart_rate, -1);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            centerPopBean.setValue(value);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            return SockHeartRateAlertPopup.newInstance(centerPopBean);
        } else if (alertPackage.getMode() == 54) {
            Log.i(TAG, "alertPackage: Sock 心率慢");
            centerPopBean = new CenterPopModel(deviceBean, alertPackage.getMode(), nickname, alertPackage.timeline, "", R.mipmap.ic_sock_alarm_blood_oxygen, R.string.sock_alarm_abnormal_blood_oxygen, -1);
            centerPopBean.setDeviceType(1);
            centerPopBean.setPosture(-1);
            centerPopBean.setValue(value);
            centerPopBean.setBabyVersion(deviceBean.getBatchVersion());
            // Mode 54 goes to the blood oxygen popup, while 52 and 53 both go to the heart rate
            // popup.
            return SockBloodOxygenAlertPopup.newInstance(centerPopBean);
        } else {
            Log.i(TAG, "alertPackage: 未知报警类型");
            return null;
        }

    }

    /**
     * 基站弹框初始化
     *
     * @param alertPackage
     */
    public static AbsPopup createStationPopup(NotificationBean alertPackage) {
        // The alarm type must be a decimal integer string; anything else makes Integer.parseInt
        // throw, and nothing here catches it.
        int errorCode = Integer.parseInt(alertPackage.getAlarmType());
        Log.i(TAG, alertPackage.toString());
        // temp is the current reading and temp1 the earlier one; only the temperature drop case
        // uses temp1.
        float temp = alertPackage.getValue();
        float temp1 = alertPackage.getBefore();
        String deviceId = alertPackage.getDeviceId();
        // Looks the device up by id among locally known devices; it may be null, which is why
        // later branches test deviceBean before reading firmware.
        DeviceBean deviceBean = BabyModel.getInstance().getDeviceById(deviceId);
        // The type is read before the bean may be replaced below. A station device of DravaFen type
        // 0 therefore still takes the type of the locally stored device when one exists, else 1.
        int type = deviceBean != null ? deviceBean.getType() : 1;
        // For DravaFen type 0 the looked-up bean is replaced by a new bean carrying only the id.
        // Every check below then sees that new bean's fields rather than the stored device's.
        if (alertPackage.getDravafenDeviceType() == 0) {
            deviceBean = new DeviceBean();
            deviceBean.setId(alertPackage.getDeviceId());
        }
        CenterPopModel centerPopBean;
        // Station codes are numbered differently from the direct-device modes; for example the
        // stomach posture alert is 3 here but 2 in createBLPopup. No alert switch is consulted on
        // this path.
        switch (errorCode) {
            case 3:
                Log.i(TAG, "createStationPopup: 俯卧报警");
                // The record time must parse as a long, or Long.parseLong throws; the second time
                // string is passed through as given.
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_stomach_sleeping, R.string.on_stomach, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                return PosturePopup.newInstance(centerPopBean);
            case 6:
                Log.i(TAG, "createStationPopup: 踢被降温报警");
                // stringId is declared in this case but shares the whole switch block's scope;
                // later cases assign it without redeclaring, so removing or moving this case
                // breaks them. Every case assigns it before reading it.
                int stringId = R.string.temp_drop;
                if (deviceBean != null && BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                    stringId = R.string.feeling_temperature_drops;
                }
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_temp_drop, stringId, R.string.str_temp_drop);
                centerPopBean.setDeviceType(2);
                // For the drop alert the earlier reading becomes valueFrom and the current reading
                // valueTo. Example: before 37.0 and value 35.5 give from 37.0, to 35.5.
                centerPopBean.setValueFrom(temp1);
                centerPopBean.setValueTo(alertPackage.getValue());
                return TemperaturePopup.newInstance(centerPopBean);
            case 4:
                Log.i(TAG, "createStationPopup: 高温报警");
                // A reading of exactly 0 is treated as no data, and no popup is produced; the same
                // rule holds for the room temperature and humidity cases.
                if (temp == 0) {
                    return null;
                }

                stringId = R.string.temp_high;
                if (deviceBean != null && BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                    stringId = R.string.feeling_temperature_high;
                }
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_temp_high, stringId, R.string.str_temp_high_feeling);
                centerPopBean.setDeviceType(2);
                // The temperature type here comes straight from the notification, not from stored
                // device settings as on the direct-device path.
                centerPopBean.setTempType(alertPackage.getT_check());
                // The float is shown through String.valueOf, so 36.5f becomes "36.5" and 37f
                // becomes "37.0".
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 5:
                Log.i(TAG, "createStationPopup: 温度低报警");
                if (temp == 0) {
                    return null;
                }

                stringId = R.string.temp_low;
                if (deviceBean != null && BabyVersionUtils.Companion.getInstance().isNotVersion3_5Or3_7(deviceBean.getFirmware_ver()) && type != 6) {
                    stringId = R.string.feeling_temperature_low;
                }
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_temp_low, stringId, R.string.str_temp_high_feeling);
                centerPopBean.setDeviceType(2);
                centerPopBean.setTempType(alertPackage.getT_check());
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 8:
                Log.i(TAG, "createStationPopup: Baby Lite 大动作报警");
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_waggle_movement, R.string.wiggling_movement_detected, -1);
                centerPopBean.setDeviceType(2);
                return BreathPopup.newInstance(centerPopBean);
            case 7:
                Log.i(TAG, "createStationPopup: 站立/侧卧 呼吸微弱报警");
                stringId = R.string.breathing_low;
                // res is declared here and later reused by cases 2 and 1 through the shared switch
                // scope.
                int res;
                if (type == 6) {
                    stringId = R.string.alarm_fever_movement_slow;
                }
                // Only the FDA check picks the icon here; unlike direct-device mode 10, posture is
                // stored in the model but does not affect the icon.
                if (LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre()) {
                    res = R.mipmap.ic_stomach_breath_weak_fda;
                } else {
                    res = R.mipmap.ic_stomach_breath_weak;
                }
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), res, stringId, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(alertPackage.getPosture());
                return BreathPopup.newInstance(centerPopBean);
            case 15:
                Log.i(TAG, "createStationPopup: WIFI信号弱");
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_wifi_signal_low, R.string.str_wifi_signal_weak, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                return WifiPopup.newInstance(centerPopBean);
            case 12:
                Log.i(TAG, "createStationPopup: 设备未佩戴报警");
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_popup_wear_no, R.string.str_wear_no, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                return WearPopup.newInstance(centerPopBean);
            case 2:
                Log.i(TAG, "createStationPopup: 呼吸过快报警");
                stringId = R.string.breathing_fast;
                if (type == 6) {
                    stringId = R.string.alarm_fever_movement_fast;
                }
                // When no device bean exists, a fresh DeviceBean supplies the sub type, so the
                // resource lookup still gets a value from the bean's defaults.
                res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceId, 4, type, (deviceBean != null ? deviceBean : new DeviceBean()).getSub_type());
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), res, stringId, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                return BreathPopup.newInstance(centerPopBean);
            case 1:
                Log.i(TAG, "createStationPopup: 呼吸微弱报警");
                stringId = R.string.breathing_low;
                if (type == 6) {
                    stringId = R.string.alarm_fever_movement_slow;
                }
                res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceId, 4, type, (deviceBean != null ? deviceBean : new DeviceBean()).getSub_type());
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), res, stringId, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                return BreathPopup.newInstance(centerPopBean);
            case 32:
                Log.i(TAG, "createStationPopup: 房间温度高报警");
                if (temp == 0) {
                    return null;
                }

                // Room alerts show the localized "room" string in place of the baby's nickname.
                centerPopBean = new CenterPopModel(deviceBean, errorCode, AppContext.INSTANCE.getAppContext().getString(R.string.room), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_temp_high, R.string.room_temp_high, R.string.str_room_temp_desc);
                centerPopBean.setDeviceType(2);
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 33:
                Log.i(TAG, "createStationPopup: 房间温度低报警");
                if (temp == 0) {
                    return null;
                }

                centerPopBean = new CenterPopModel(deviceBean, errorCode, AppContext.INSTANCE.getAppContext().getString(R.string.room), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_temp_low, R.string.room_temp_low, R.string.str_room_temp_desc);
                centerPopBean.setDeviceType(2);
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 34:
                Log.i(TAG, "createStationPopup: 房间湿度等级高报警");
                if (temp == 0) {
                    return null;
                }

                // Humidity alerts reuse TemperaturePopup with humidity icons and strings; the
                // reading in temp is the value displayed.
                centerPopBean = new CenterPopModel(deviceBean, errorCode, AppContext.INSTANCE.getAppContext().getString(R.string.room), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_popup_humi_high, R.string.str_room_humi_high, R.string.str_room_humi_desc);
                centerPopBean.setDeviceType(2);
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 35:
                Log.i(TAG, "createStationPopup: 房间湿度等级低报警");
                if (temp == 0) {
                    return null;
                }

                centerPopBean = new CenterPopModel(deviceBean, errorCode, AppContext.INSTANCE.getAppContext().getString(R.string.room), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_popup_humi_low, R.string.str_room_humi_low, R.string.str_room_humi_desc);
                centerPopBean.setDeviceType(2);
                centerPopBean.setValue(String.valueOf(temp));
                return TemperaturePopup.newInstance(centerPopBean);
            case 48:
                Log.i(TAG, "createStationPopup: 呼吸过快报警");
                stringId = R.string.alarm_fever_movement_fast;
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_fever_alarm_high_fast, stringId, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(-1);
                return BreathPopup.newInstance(centerPopBean);
            case 51:
                Log.i(TAG, "createStationPopup: 呼吸微弱报警");
                stringId = R.string.alarm_fever_movement_slow;
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_fever_alarm_high_fast, stringId, R.string.pair_device_tips);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(-1);
                return BreathPopup.newInstance(centerPopBean);
            case 65:
                // This case sets neither device type nor posture on the model, unlike the other
                // station cases.
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), alertPackage.getRecordTime2(), R.mipmap.ic_fever_alarm_high_fast, R.string.adjust_posture_title, R.string.adjust_posture_content);
                return AlarmBreathWhenSomePosturePopup.Companion.newInstance(centerPopBean);
            case 52:
                Log.i(TAG, "alertPackage: Sock 心率慢");
                // The sock cases pass an empty second time string instead of the notification's.
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), "", R.mipmap.ic_sock_alarm_heart_rate, R.string.sock_alarm_slow_heart_rate, -1);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(-1);
                return SockHeartRateAlertPopup.newInstance(centerPopBean);
            case 53:
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), "", R.mipmap.ic_sock_alarm_heart_rate, R.string.sock_alarm_fast_heart_rate, -1);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(-1);
                return SockHeartRateAlertPopup.newInstance(centerPopBean);
            case 54:
                centerPopBean = new CenterPopModel(deviceBean, errorCode, alertPackage.getNickname(), Long.parseLong(alertPackage.getRecordTime()), "", R.mipmap.ic_sock_alarm_blood_oxygen, R.string.sock_alarm_abnormal_blood_oxygen, -1);
                centerPopBean.setDeviceType(2);
                centerPopBean.setPosture(-1);
                return SockBloodOxygenAlertPopup.newInstance(centerPopBean);
            // Any unlisted station code produces no popup.
            default:
                return null;
        }
    }

}

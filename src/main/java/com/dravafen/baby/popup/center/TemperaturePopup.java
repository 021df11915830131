/*
 * Shows a centered temperature or humidity alert for a model device type of 1, whose thresholds
 * come from the saved baby device setting, or of type 2, which also uses StationModel's room
 * thresholds. generateContent picks a layout and description color from the device type and the
 * alert code. onViewCreated then loads thresholds and unit into shared fields, fills the tip text
 * and the AlarmProgressView, and adds a fever-scale panel when the inherited deviceType field is
 * 6. Each onViewCreated also sends one Log.i call through LogAspect's around advice, using the
 * closures and static join points built here.
 */
package com.dravafen.baby.popup.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.AlarmProgressView;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.Objects;

public class TemperaturePopup extends AbsCenterPopup {
    // join points through which the connection logs are routed to LogAspect
    private static JoinPoint.StaticPart bluetoothLogPart;
    private static JoinPoint.StaticPart stationLogPart;
    /**
     * Temperature thresholds for the progress view, in whatever unit ends up in unit. A loader
     * fills them before they are used; if no settings are found they keep their default of 0.
     */
    private float tLow;
    private float tHigh;
    /**
     * Humidity thresholds; they are set only from the station and are shown with a fixed "%" unit.
     */
    private float hLow;
    private float hHigh;
    /**
     * Display unit, either "℃" or "℉" under the old unit setting, or else whatever
     * TemperatureUnitSetUtil reports. It stays null until a loader sets it.
     */
    private String unit;
    /**
     * Line limit that resetTextSize allows before it shrinks the text; each call reassigns it to 2
     * or 3.
     */
    private int desAlertTextLine = 3;

    static {
        // Runs once when the class loads, so both static parts exist before any onViewCreated
        // builds a join point from them.
        initJoinPoints();
    }

    /**
     * Both static parts describe the same call shape, a static Log.i(String, String) returning
     * int. They differ only in the final int argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TemperaturePopup.java", TemperaturePopup.class);
        bluetoothLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 188);
        stationLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 217);
    }

    /**
     * Description colors are written to tv_desc before the layout is inflated, so this relies on
     * tv_desc already being set. Example: type 2 with code 34 gets the temp_high color and the
     * high layout; an unknown device type gets the drop layout and no color change.
     */
    @Override
    protected View generateContent() {
        int layoutId;
        // This local holds the model's device type and shadows the inherited field of the same
        // name, which the cases reach as this.deviceType.
        int deviceType = centerPopModel.getDeviceType();
        if (deviceType == 1) {
            int alertCode = centerPopModel.getAlertType();
            switch (alertCode) {
                // Code 3 under type 1: when the field deviceType is 6, the fever layout wins and
                // no color is set. Otherwise isBaby4 picks between two high colors.
                case 3:
                    // this device type keeps the fever scale layout
                    if (this.deviceType == 6) {
                        layoutId = R.layout.layout_temperature_high_fever;
                        break;
                    }
                    if (deviceBean.isBaby4()) {
                        tv_desc.setTextColor(getResources().getColor(R.color.temp_high_baby4));
                    } else {
                        tv_desc.setTextColor(getResources().getColor(R.color.temp_high));
                    }
                    layoutId = R.layout.layout_temperature_high;
                    break;
                case 4:
                    // this device type keeps the fever scale layout
                    if (this.deviceType == 6) {
                        layoutId = R.layout.layout_temperature_high_fever;
                        break;
                    }
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_low));
                    layoutId = R.layout.layout_temperature_low;
                    break;
                // Case 7 has no break: it sets the drop color and falls into default for the drop
                // layout. Any other unmatched code also gets the drop layout but leaves tv_desc's
                // color untouched.
                case 7:
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_drop));
                default:
                    layoutId = R.layout.layout_temperature_drop;
            }
        } else if(centerPopModel.getDeviceType() == 2)
        {
            int alertCode = centerPopModel.getAlertType();
            switch (alertCode) {
                // Type 2 maps 4, 5 and 6 to high, low and drop where type 1 uses 3, 4 and 7. Only
                // code 4 checks for the fever layout here.
                case 4:
                    // this device type keeps the fever scale layout
                    if (this.deviceType == 6) {
                        layoutId = R.layout.layout_temperature_high_fever;
                        break;
                    }
                    if (deviceBean.isBaby4()) {
                        tv_desc.setTextColor(getResources().getColor(R.color.temp_high_baby4));
                    } else {
                        tv_desc.setTextColor(getResources().getColor(R.color.temp_high));
                    }
                    layoutId = R.layout.layout_temperature_high;
                    break;
                case 5:
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_low));
                    layoutId = R.layout.layout_temperature_low;
                    break;
                case 6:
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_drop));
                    layoutId = R.layout.layout_temperature_drop;
                    break;
                // Codes 32 and 34 share the high layout, and 33 and 35 share the low one.
                // onViewCreated tells temperature from humidity by the text, thresholds and unit
                // it sets.
                case 32:
                case 34:
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_high));
                    layoutId = R.layout.layout_temperature_high;
                    break;
                case 33:
                case 35:
                    tv_desc.setTextColor(getResources().getColor(R.color.temp_low));
                    layoutId = R.layout.layout_temperature_low;
                    break;
                default:
                    layoutId = R.layout.layout_temperature_drop;
            }
        } else {
            layoutId = R.layout.layout_temperature_drop;
        }
        // Inflated with attachToRoot false, so the view takes fl_content's layout params but is
        // not attached here.
        View content = getLayoutInflater().inflate(layoutId, fl_content, false);
        AlarmProgressView alarmProgressView = content.findViewById(R.id.apv_view);
        // The lookup may return null, in which case the Baby4 color switch is skipped.
        if(alarmProgressView != null && deviceBean != null)
        {
            if(deviceBean.isBaby4())
            {
                alarmProgressView.setHighTempColor(true);
            }
        }
        return content;
    }

    /**
     * Fills the alert after the base class has built root, in this order: tip text and progress
     * view per device type and code, room descriptions, the fever panel, then the snooze text. The
     * third setValue argument is false for the codes that generateContent gives the high layout,
     * and true for the low and drop codes.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The whole type-specific block is skipped when tv_tips is absent, while separate null
        // checks guard the progress view and the snooze view.
        TextView textView = root.findViewById(R.id.tv_tips);
        TextView tvSnooze = root.findViewById(R.id.tv_press_snoonze);
        AlarmProgressView alarmProgressView = root.findViewById(R.id.apv_view);
        int alertCode = centerPopModel.getAlertType();
        if (textView != null) {
            if (centerPopModel.getDeviceType() == 1) {
                // Loads tLow, tHigh and unit before any setThreshold below reads them.
                initBabySettingValue();
                String tag = TAG;
                // Builds a new join point per call, carrying this popup as the this-object, no
                // target, and the tag and message as its two arguments.
                JoinPoint joinPoint = Factory.makeJP(bluetoothLogPart, this, null, tag,
                        "onViewCreated: 蓝牙连接");
                // Log.i is routed through LogAspect's around advice. The state array must keep the
                // order popup, tag, message, join point, because BluetoothLogClosure.run reads
                // them by index 0–3.
                try {
                    // The advice returns an Object, which is unboxed to int and then discarded.
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BluetoothLogClosure(new Object[]{this, tag, "onViewCreated: 蓝牙连接", joinPoint})
                            .linkClosureAndJoinPoint(4096)));
                } catch (Throwable thrown) {
                    // Any Throwable from the advice leaves through rethrow, and its result is
                    // thrown here.
                    throw rethrow(thrown);
                }
                // Codes 3 and 4 choose the tip text the same way: a temp type of 0 picks the
                // feeling string, and any other value picks the skin string.
                if (alertCode == 3) {
                    if (centerPopModel.getTempType() == 0) {
                        textView.setText(R.string.str_temp_high_feeling);
                    } else {
                        textView.setText(R.string.str_temp_high_skin);
                    }

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, false);
                    }
                } else if (alertCode == 4) {
                    if (centerPopModel.getTempType() == 0) {
                        textView.setText(R.string.str_temp_high_feeling);
                    } else {
                        textView.setText(R.string.str_temp_high_skin);
                    }
                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, true);
                    }
                } else if (alertCode == 7) {
                    textView.setText(R.string.str_temp_drop);
                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        // A drop shows a range string. Example: valueTo "36.5" and valueFrom
                        // "38.2" give "36.5-38.2".
                        alarmProgressView.setValue(centerPopModel.getValueTo() + "-" + centerPopModel.getValueFrom(), unit, true);
                    }
                }
            } else if (centerPopModel.getDeviceType() == 2) {
                // Unlike type 1, the settings loader is chosen per code: station settings for
                // 32–35 and baby device settings for 4–6. In each case it runs after the log call.
                String tag = TAG;
                JoinPoint joinPoint = Factory.makeJP(stationLogPart, this, null, tag,
                        "onViewCreated: 基站连接");
                try {
                    Conversions.intValue(LogAspect.aspectOf().logAround(new StationLogClosure(new Object[]{this, tag, "onViewCreated: 基站连接", joinPoint})
                            .linkClosureAndJoinPoint(4096)));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
                if (alertCode == 33) {
                    initStationSettingValue();
                    textView.setText(R.string.str_room_temp_desc);

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, true);
                    }
                } else if (alertCode == 32) {
                    initStationSettingValue();
                    textView.setText(R.string.str_room_temp_desc);

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, false);
                    }
                } else if (alertCode == 4) {
                    initBabySettingValue();
                    if (centerPopModel.getTempType() == 0) {
                        textView.setText(R.string.str_temp_high_feeling);
                    } else {
                        textView.setText(R.string.str_temp_high_skin);
                    }
                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, false);
                    }
                } else if (alertCode == 5) {
                    // Code 5 uses the same high-temperature tip strings as code 4; only the
                    // progress flag differs.
                    initBabySettingValue();
                    if (centerPopModel.getTempType() == 0) {
                        textView.setText(R.string.str_temp_high_feeling);
                    } else {
                        textView.setText(R.string.str_temp_high_skin);
                    }

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValue(), unit, true);
                    }
                } else if (alertCode == 6) {
                    initBabySettingValue();
                    textView.setText(R.string.str_temp_drop);

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(tLow, tHigh, unit);
                        alarmProgressView.setValue(centerPopModel.getValueTo() + "-" + centerPopModel.getValueFrom(), unit, true);
                    }
                } else if (alertCode == 34) {
                    initStationSettingValue();
                    textView.setText(R.string.str_room_humi_desc);

                    if (alarmProgressView != null) {
                        // Humidity uses the station's hLow and hHigh with a fixed percent unit and
                        // ignores the temperature unit.
                        alarmProgressView.setThreshold(hLow, hHigh, "%");
                        alarmProgressView.setValue(centerPopModel.getValue(), "%", false);
                    }
                } else if (alertCode == 35) {
                    initStationSettingValue();
                    textView.setText(R.string.str_room_humi_desc);

                    if (alarmProgressView != null) {
                        alarmProgressView.setThreshold(hLow, hHigh, "%");
                        alarmProgressView.setValue(centerPopModel.getValue(), "%", true);
                    }
                }
            }
        }
        // These descriptions depend only on the alert code. They apply to codes 32–35 whatever the
        // device type, even when tv_tips is missing.
        if (alertCode == 33) {
            tv_desc.setText(R.string.str_room_temp_low);
        } else if (alertCode == 32) {
            tv_desc.setText(R.string.str_room_temp_high);
        } else if (alertCode == 34) {
            tv_desc.setText(R.string.str_room_humi_high);
        } else if (alertCode == 35) {
            tv_desc.setText(R.string.str_room_humi_low);
        }

        // deviceType here is the inherited field, not centerPopModel's type. If unit was never
        // set, TextUtils.equals fails and the Fahrenheit branch runs.
        if(deviceType == 6)
        {
            if(alertCode == 3
                    || alertCode == 4)
            {
                // Parsed outside the try, so the NumberFormatException handler covers only the
                // Fahrenheit conversion and re-parse below.
                Float fTemp = MyFloat.parseFloat(centerPopModel.getValue());
                try
                {
                    // Celsius bands are below 35, 35 to below 37, 37 to below 37.8, 37.8 to below
                    // 38.9, and 38.9 and up. Each band unhides its own row, then sets the value
                    // text, description, color and icon. Example: 38.0 lands in the moderate band.
                    if(TextUtils.equals(unit, "℃"))
                    {
                        root.findViewById(R.id.ll_unit_c).setVisibility(View.VISIBLE);
                        if(fTemp < 35.0f)
                        {
                            root.findViewById(R.id.ll_value_low).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_low)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_low_unit)).setText("℃");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 35.0f && fTemp < 37.0f)
                        {
                            root.findViewById(R.id.ll_value_normal).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_norma)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_norma)).setText("℃");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 37.0f && fTemp < 37.8f)
                        {
                            root.findViewById(R.id.ll_value_mild).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_mild)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_mild)).setText("℃");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 37.8f && fTemp < 38.9f)
                        {
                            root.findViewById(R.id.ll_value_moderate).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_moderate)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_moderate)).setText("℃");
                            tv_desc.setText(R.string.moderate_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ff9446));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_moderate);
                        }
                        else
                        {
                            root.findViewById(R.id.ll_value_high).setVisibility(View.VISIBLE);

                            // Large values are capped in the text. Example: 43.5 shows ">42.9".
                            String highStr = null;
                            if(fTemp > 42.9)
                            {
                                highStr = String.format(">%s", 42.9);
                            }
                            else
                            {
                                highStr = String.valueOf(fTemp);
                            }

                            ((TextView)root.findViewById(R.id.tv_value_high)).setText(highStr);
                            ((TextView)root.findViewById(R.id.tv_value_unit_high)).setText("℃");
                            tv_desc.setText(R.string.high_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink_fb7ad8));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_high);
                        }
                    }
                    else
                    {
                        // The value passes through FtoCUtils.CtoF and is re-parsed before the
                        // Fahrenheit bands, whose edges are 95, 98.5, 100 and 102.
                        fTemp = MyFloat.parseFloat(FtoCUtils.CtoF(fTemp));
                        root.findViewById(R.id.ll_unit_f).setVisibility(View.VISIBLE);
                        if(fTemp < 95.0f)
                        {
                            root.findViewById(R.id.ll_value_low).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_low)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_low_unit)).setText("℉");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 95.0f && fTemp < 98.5f)
                        {
                            root.findViewById(R.id.ll_value_normal).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_norma)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_norma)).setText("℉");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 98.5f && fTemp < 100f)
                        {
                            root.findViewById(R.id.ll_value_mild).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_mild)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_mild)).setText("℉");
                            tv_desc.setText(R.string.mild_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_fec82e));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_mild);
                        }
                        else if(fTemp >= 100f && fTemp < 102.0f)
                        {
                            root.findViewById(R.id.ll_value_moderate).setVisibility(View.VISIBLE);
                            ((TextView)root.findViewById(R.id.tv_value_moderate)).setText(String.valueOf(fTemp));
                            ((TextView)root.findViewById(R.id.tv_value_unit_moderate)).setText("℉");
                            tv_desc.setText(R.string.moderate_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ff9446));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_moderate);
                        }
                        else
                        {
                            // Values above 109.2 are capped in the text as ">109.2".
                            root.findViewById(R.id.ll_value_high).setVisibility(View.VISIBLE);
                            String highStr = null;
                            if(fTemp > 109.2)
                            {
                                highStr = String.format(">%s", 109.2);
                            }
                            else
                            {
                                highStr = String.valueOf(fTemp);
                            }
                            ((TextView)root.findViewById(R.id.tv_value_high)).setText(highStr);
                            ((TextView)root.findViewById(R.id.tv_value_unit_high)).setText("℉");
                            tv_desc.setText(R.string.high_fever);
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink_fb7ad8));
                            iv_icon_tip.setImageResource(R.mipmap.ic_fever_high);
                        }
                    }
                }
                catch (NumberFormatException e)
                {
                    // A parse failure only prints the trace. Because the re-parse comes first,
                    // none of the Fahrenheit rows or unit views have been changed at that point.
                    e.printStackTrace();
                }

            }
        }

        // Only the room codes 32–35 change the snooze hint, and only when the layout has
        // tv_press_snoonze.
        if(tvSnooze != null && (alertCode == 34
                || alertCode == 35
                || alertCode == 32
                || alertCode == 33))
        {
            tvSnooze.setText(R.string.press_ok_will_snooze_60);
        }
    }

    /**
     * This is the body that BluetoothLogClosure.run calls when the advice proceeds. popup and
     * joinPoint are not read here, and Log.i's int is returned for the closure to box.
     */
    static final int logBluetoothConnect(TemperaturePopup popup, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Same body, reached through StationLogClosure.run for the station log call.
     */
    static final int logStationConnect(TemperaturePopup popup, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Reads the saved setting by the model's device id; if none is saved, tLow, tHigh and unit
     * keep their earlier values. Under the old unit setting, unit follows AppModel's code (0 gives
     * ℃, anything else ℉) and the thresholds stay raw. Otherwise the thresholds go through
     * getFormatTemperatureToShow.
     */
    private void initBabySettingValue() {
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(centerPopModel.getDeviceId());
        if (deviceSettingBean != null) {
            tLow = deviceSettingBean.getT_low();
            tHigh = deviceSettingBean.getT_high();

            if (TemperatureUnitSetUtil.Companion.getInstance().isUseOldUnitSet()) {
                //1保留情况,使用旧逻辑
                if (AppModel.getInstance().getTemperatureUnitCode() == 0) {
                    this.unit = "℃";
                } else {
                    this.unit = "℉";
                }
            } else {
                //2新逻辑
                tLow = TemperatureUnitSetUtil.Companion.getInstance().getFormatTemperatureToShow(tLow);
                tHigh = TemperatureUnitSetUtil.Companion.getInstance().getFormatTemperatureToShow(tHigh);

                this.unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
            }
        }

        // Under ℉, any threshold strictly between 0 and 50 is converted with the
        // Celsius-to-Fahrenheit formula. Example: 37.5 × 1.8 + 32 = 99.5. Values of 50 or more, or
        // of 0 or less, are left as they are.
        if (TextUtils.equals(this.unit, "℉")) {
            if (tLow < 50 && tLow > 0) {
                tLow = tLow * 1.8f + 32;
            }
            if (tHigh < 50 && tHigh > 0) {
                tHigh = tHigh * 1.8f + 32;
            }
        }
    }

    /**
     * Loads room thresholds from StationModel's current station, and each blank field keeps its
     * previous threshold. Under the new unit logic only the temperature thresholds are formatted
     * for display, not humidity. Any exception is printed and leaves the fields as assigned up to
     * that point.
     */
    private void initStationSettingValue() {
        StationInfoBean.DataBean station = null;
        try {
            station = StationModel.getInstance().getStation();
            if (station != null) {
                String tLow = station.getT_low();
                String tHigh = station.getT_high();
                // Objects.toString with a null default keeps a missing humidity value null instead
                // of turning it into the text "null".
                String hLow = Objects.toString(station.getH_low(), null);
                String hHigh = Objects.toString(station.getH_high(), null);

                if (StringUtil.isNotEmpty(tLow)) {
                    this.tLow = MyFloat.parseFloat(tLow);
                }
                if (StringUtil.isNotEmpty(tHigh)) {
                    this.tHigh = MyFloat.parseFloat(tHigh);
                }
                if (StringUtil.isNotEmpty(hLow)) {
                    this.hLow = MyFloat.parseFloat(hLow);
                }
                if (StringUtil.isNotEmpty(hHigh)) {
                    this.hHigh = MyFloat.parseFloat(hHigh);
                }

                this.unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();

                if (!TemperatureUnitSetUtil.Companion.getInstance().isUseOldUnitSet()) {
                    //2新逻辑
                    this.tLow = TemperatureUnitSetUtil.Companion.getInstance().getFormatTemperatureToShow(this.tLow);
                    this.tHigh = TemperatureUnitSetUtil.Companion.getInstance().getFormatTemperatureToShow(this.tHigh);

                    this.unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks textView in 10 px steps until it fits the line limit for its code, then makes it
     * visible. Codes 3, 4 and 7 allow 2 lines and others allow 3. Text that contains a newline
     * returns at once and is not made visible here.
     */
    private void resetTextSize(int alertCode, TextView textView) {
        String string = textView.getText().toString();
        if(string.contains("\n"))
        {
            return;
        }

        if(alertCode == 3
            || alertCode == 4
            || alertCode == 7)
        {
            desAlertTextLine = 2;
        }
        else
        {
            desAlertTextLine = 3;
        }

        // Posted so the line count is read after layout. Each shrink calls this method again,
        // which posts a new check; the loop stops once the lines fit or the size is 100 px or
        // less. Example: 120 px over the limit goes to 110, then 100, then the text is shown.
        textView.post(()->
        {
            if(textView.getLineCount() > desAlertTextLine
                    && textView.getTextSize() > 100)
            {
                // COMPLEX_UNIT_PX matches getTextSize's pixel value.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 10);
                resetTextSize(alertCode, textView);
            }
            else
            {
                textView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the model twice, as the "centerModel" Parcelable argument and directly through
     * setCenterPopModel.
     */
    public static TemperaturePopup newInstance(CenterPopModel centerPopModel) {
        Bundle args = new Bundle();
        TemperaturePopup fragment = new TemperaturePopup();
        args.putParcelable("centerModel", centerPopModel);
        fragment.setCenterPopModel(centerPopModel);
        fragment.setArguments(args);
        return fragment;
    }
}

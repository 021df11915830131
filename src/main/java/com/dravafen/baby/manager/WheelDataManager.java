/*
 * Builds and shows wheel-picker dialogs for device alert thresholds, temperature unit, temperature
 * source, and a child's weight, height and gender, then writes each pick back. Every option list
 * for the thresholds is formatted once, in the private constructor of a lazily created single
 * instance, and is only read after that. disPlayTempDialog takes a type code, fills the picker
 * columns for that type and preselects the entry matching the current value in the settings bean.
 * On confirm it either changes the bean's t_high, t_low or t_check and signals the OnChooseType
 * callback, or passes the picked text straight to the callback. The dialog is hosted by
 * AppManager's current activity, so one must exist when it is called.
 */
package com.dravafen.baby.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.call.OnChooseType;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.platform.AppManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class WheelDataManager {
    /**
     * The one shared instance, created on the first call to getSetWheelDataManager.
     */
    private static WheelDataManager setWheelDataManager;
    /**
     * Type codes passed to disPlayTempDialog; each one picks both the column data and how the
     * confirmed choice is applied, and each ENV/BODY code pairs with the list of the same name and
     * unit.
     */
    public static final int ENV_HIGH_C_TYPE = 0;
    public static final int ENV_LOW_C_TYPE = 1;
    public static final int ENV_LOW_F_TYPE = 2;
    public static final int ENV_HIGH_F_TYPE = 3;
    public static final int BODY_LOW_F_TYPE = 4;
    public static final int BODY_HIGH_F_TYPE = 5;
    public static final int BODY_LOW_C_TYPE = 6;
    public static final int BODY_HIGH_C_TYPE = 7;
    public static final int UNIT = 8;
    public static final int WHEEL_CHOOSE_TYPE = 9;
    public static final int ALERT_ON = 10;
    public static final int WEIGHT_TYPE = 11;
    public static final int HEIGHT_TYPE = 12;
    public static final int GENDER_TYPE = 13;
    /**
     * Threshold lists hold one-decimal strings plus a " " entry at index 0; the picker row index
     * is used directly as the list index, so row 0 is the blank choice.
     */
    private final List<String> eNvHighCData;
    private final List<String> envLowCData;
    private final List<String> envHighFData;
    private final List<String> envLowFData;
    private final List<String> bodyHighFData;
    private final List<String> bodyLowFData;
    private final List<String> bodyHighCData;
    private final List<String> bodyLowCData;
    /**
     * Whole-number parts ending in "."; the tenth digit comes from a second column and is joined
     * by string concatenation.
     */
    private final List<String> weightData;
    private final List<String> heightData;
    private final List<String> tenData;
    /**
     * Always shows exactly one decimal and at least one integer digit, e.g. 37 formats as "37.0".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    /**
     * Creates the instance lazily while holding the class lock, so concurrent first calls get the
     * same object.
     */
    public static WheelDataManager getSetWheelDataManager() {
        synchronized (WheelDataManager.class) {
            if (setWheelDataManager == null) {
                synchronized (WheelDataManager.class) {
                    if (setWheelDataManager == null) {
                        setWheelDataManager = new WheelDataManager();
                    }
                }
            }
        }
        return setWheelDataManager;
    }

    private WheelDataManager() {
        // Forcing '.' as the separator keeps entries in the form that String.valueOf(float)
        // produces and MyFloat.parseFloat reads, whatever the device locale; with a comma locale
        // the lists would hold "37,5" and preselection lookups would miss.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // The lists are built only after the format symbols are set, since each init method
        // formats with decimalFormat.
        bodyHighCData = initBodyHighCData();
        bodyHighFData = initBodyHighFData();
        bodyLowCData = initBodyLowCData();
        bodyLowFData = initBodyLowFData();
        eNvHighCData = initENvHighCData();
        envHighFData = initEnvHighFData();
        envLowCData = initEnvLowCData();
        envLowFData = initEnvLowFData();
        weightData = initWeightFData();
        heightData = initHeightFData();
        tenData=tenList();
    }

    /**
     * deviceSettingBean is read for preselection and, for temperature types, changed on confirm;
     * weight, height and gender only report text through onChooseType.
     */
    public void disPlayTempDialog(
            final int type,
            final BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean,
            final OnChooseType onChooseType, int amount) {
        Activity activity = AppManager.getInstance().currentActivity();
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row in tempList (0 is ℃, 1 is ℉); picking the unit already in
                // use changes nothing and sends no callback.
                if (type == UNIT) {
                    if (AppModel.getInstance().getTemperatureUnitCode() == options1) {
                        return;
                    }
                    float tHigh;
                    float tLow;
                    // With current code 0 the stored thresholds are converted with CtoF, otherwise
                    // with FtoC; they are written back before onSelectUnit(3), so the listener
                    // sees thresholds in the new unit. The unit code itself is not changed here.
                    if (AppModel.getInstance().getTemperatureUnitCode() == 0) {
                        tHigh = MyFloat.parseFloat(FtoCUtils.CtoF(deviceSettingBean.getT_high()));
                        tLow = MyFloat.parseFloat(FtoCUtils.CtoF(deviceSettingBean.getT_low()));
                    } else {
                        tHigh = MyFloat.parseFloat(FtoCUtils.FtoC(deviceSettingBean.getT_high()));
                        tLow = MyFloat.parseFloat(FtoCUtils.FtoC(deviceSettingBean.getT_low()));
                    }
                    deviceSettingBean.setT_low(tLow);
                    deviceSettingBean.setT_high(tHigh);
                    onChooseType.onSelectUnit(3);
                } else if (type == ENV_HIGH_C_TYPE) {
                    String data = eNvHighCData.get(options1);
                    // The blank row stores 255 as the high threshold instead of a parsed number.
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_high(255);
                    } else {
                        deviceSettingBean.setT_high(MyFloat.parseFloat(data));
                    }
                    // High-threshold picks report 2 to onSelectValueTotal and low-threshold picks
                    // report 1.
                    onChooseType.onSelectValueTotal(2);

                } else if (type == ENV_LOW_C_TYPE) {
                    String data = envLowCData.get(options1);
                    if (data.equals(" ")) {
                        // A blank low row stores 0.
                        deviceSettingBean.setT_low(0);
                    } else {
                        deviceSettingBean.setT_low(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(1);

                } else if (type == ENV_HIGH_F_TYPE) {
                    String data = envHighFData.get(options1);
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_high(255);
                    } else {
                        deviceSettingBean.setT_high(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(2);
                } else if (type == ENV_LOW_F_TYPE) {
                    String data = envLowFData.get(options1);
                    if (data.equals(" ")) {
                        // Unlike the other low lists, the blank Fahrenheit ambient low stores 32
                        // rather than 0.
                        deviceSettingBean.setT_low(32);
                    } else {
                        deviceSettingBean.setT_low(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(1);
                } else if (type == BODY_HIGH_F_TYPE) {
                    String data = bodyHighFData.get(options1);
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_high(255);
                    } else {
                        deviceSettingBean.setT_high(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(2);
                } else if (type == BODY_LOW_F_TYPE) {
                    String data = bodyLowFData.get(options1);
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_low(0);
                    } else {
                        deviceSettingBean.setT_low(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(1);
                } else if (type == BODY_HIGH_C_TYPE) {
                    String data = bodyHighCData.get(options1);
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_high(255);
                    } else {
                        deviceSettingBean.setT_high(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(2);
                } else if (type == BODY_LOW_C_TYPE) {
                    String data = bodyLowCData.get(options1);
                    if (data.equals(" ")) {
                        deviceSettingBean.setT_low(0);
                    } else {
                        deviceSettingBean.setT_low(MyFloat.parseFloat(data));
                    }
                    onChooseType.onSelectValueTotal(1);
                } else if (WHEEL_CHOOSE_TYPE == type) {
                    // options1 is the row in getTempCheck: 0 for the ambient label, 1 for the body
                    // label.
                    deviceSettingBean.setT_check(options1);
                    onChooseType.onSelectType(WHEEL_CHOOSE_TYPE);
                } else if (type == WEIGHT_TYPE) {
                    // Joins the whole part and the tenth digit, e.g. rows 6 and 3 give "7." + "3"
                    // = "7.3"; options3 picks the unit label, row 0 lb and row 1 kg.
                    String data = weightData.get(options1) + tenList().get(options2);
                    String unit = weightUnitList().get(options3);
                    onChooseType.onSelectValue(data, unit, null, WEIGHT_TYPE);
                } else if (type == HEIGHT_TYPE) {
                    // Same join for height, e.g. rows 19 and 5 give "20.5"; unit row 0 is in, row
                    // 1 cm.
                    String data = heightData.get(options1) + tenData.get(options2);
                    String unit = heightUnitList().get(options3);
                    onChooseType.onSelectValue(data, unit, null, HEIGHT_TYPE);
                }
                else if(type==GENDER_TYPE){
                    // Row 0 is the male label and row 1 the female label; only the localized text
                    // is passed on.
                    String gender=genderList().get(options1);
                    onChooseType.onSelectValue(gender,null,null,GENDER_TYPE);
                }
            }
        }).setCancelColor(activity.getResources().getColor(R.color.title_3))//取消按钮文字颜色
                .setCancelText(activity.getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitColor(activity.getResources().getColor(R.color.brand_color))//确定按钮文字颜色
                .setSubmitText(activity.getResources().getString(R.string.done))//确定按钮文字
                .build();
        // Each threshold picker gets its value list plus a one-item unit column. Preselection
        // looks up String.valueOf of the stored float, e.g. 37.5f gives "37.5", which matches a
        // formatted entry; a stored value with no entry, such as 255, makes indexOf return -1.
        if (type == ENV_HIGH_C_TYPE) {
            pvCustomOptions.setNPicker(eNvHighCData, initC(), null);
            pvCustomOptions.setSelectOptions(eNvHighCData.indexOf(String.valueOf(deviceSettingBean.getT_high())));
        } else if (type == ENV_LOW_C_TYPE) {
            pvCustomOptions.setNPicker(envLowCData, initC(), null);
            pvCustomOptions.setSelectOptions(envLowCData.indexOf(String.valueOf(deviceSettingBean.getT_low())));
        } else if (type == ENV_HIGH_F_TYPE) {
            pvCustomOptions.setNPicker(envHighFData, initF(), null);
            pvCustomOptions.setSelectOptions(envHighFData.indexOf(String.valueOf(deviceSettingBean.getT_high())));
        } else if (type == ENV_LOW_F_TYPE) {
            pvCustomOptions.setNPicker(envLowFData, initF(), null);
            pvCustomOptions.setSelectOptions(envLowFData.indexOf(String.valueOf(deviceSettingBean.getT_low())));
        } else if (type == BODY_HIGH_F_TYPE) {
            pvCustomOptions.setNPicker(bodyHighFData, initF(), null);
            String tHigh = String.valueOf(deviceSettingBean.getT_high());
            pvCustomOptions.setSelectOptions(bodyHighFData.indexOf(tHigh));
        } else if (type == BODY_LOW_F_TYPE) {
            pvCustomOptions.setNPicker(bodyLowFData, initF(), null);
            pvCustomOptions.setSelectOptions(bodyLowFData.indexOf(String.valueOf(deviceSettingBean.getT_low())));
        } else if (type == BODY_HIGH_C_TYPE) {
            pvCustomOptions.setNPicker(bodyHighCData, initC(), null);
            pvCustomOptions.setSelectOptions(bodyHighCData.indexOf(String.valueOf(deviceSettingBean.getT_high())));
        } else if (type == BODY_LOW_C_TYPE) {
            pvCustomOptions.setNPicker(bodyLowCData, initC(), null);
            pvCustomOptions.setSelectOptions(bodyLowCData.indexOf(String.valueOf(deviceSettingBean.getT_low())));
        } else if (type == UNIT) {
            // The UNIT and WHEEL_CHOOSE_TYPE dialogs set no preselection.
            pvCustomOptions.setNPicker(tempList(), null, null);
        } else if (type == WHEEL_CHOOSE_TYPE) {
            pvCustomOptions.setNPicker(getTempCheck(), null, null);
        } else if (type == WEIGHT_TYPE) {
            pvCustomOptions.setNPicker(weightData, tenList(), weightUnitList());
            // Row 6 of weightData is "7.", so the weight wheel opens at 7.0 with the first unit,
            // lb.
            int selectOption = 6;
            pvCustomOptions.setSelectOptions(selectOption, 0, 0);
        } else if (type == HEIGHT_TYPE) {
            pvCustomOptions.setNPicker(heightData, tenList(), heightUnitList());
            // Row 19 of heightData is "20.", so the height wheel opens at 20.0 with the first
            // unit, in.
            int selectOption = 19;
            pvCustomOptions.setSelectOptions(selectOption, 0, 0);
        }else if (type == GENDER_TYPE) {
            pvCustomOptions.setNPicker(genderList(), null, null);
        }
        pvCustomOptions.show();
    }

    /**
     * 129 descending values after the blank row, from 96.6 + 12.8 = 109.4 down to 96.6, so row 1
     * is 109.4. The float 96.6f is widened to double in the sum, and one-decimal formatting hides
     * the rounding error.
     */
    private List<String> initBodyHighFData() {
        ArrayList<String> bodyHighFData = new ArrayList<>();
        bodyHighFData.add(" ");
        for (int i = 128; i >= 0; i--) {
            bodyHighFData.add(decimalFormat.format(96.6f + i * 0.1));
        }
        return bodyHighFData;
    }

    /**
     * 65 descending values, from 43.0 (36.6 + 6.4) down to 36.6.
     */
    private List<String> initBodyHighCData() {
        ArrayList<String> bodyHighCData = new ArrayList<>();
        bodyHighCData.add(" ");
        for (int i = 64; i >= 0; i--) {
            bodyHighCData.add(decimalFormat.format(0.1f * i + 36.6f));
        }
        return bodyHighCData;
    }

    /**
     * 286 ascending values, from 68.0 up to 68 + 28.5 = 96.5, one step below the lowest body high
     * of 96.6, so the body Fahrenheit low and high ranges do not overlap.
     */
    private List<String> initBodyLowFData() {
        ArrayList<String> bodyLowFData = new ArrayList<>();
        bodyLowFData.add(" ");
        for (int i = 0; i < 286; i++) {
            bodyLowFData.add(decimalFormat.format(68f + i * 0.1f));
        }
        return bodyLowFData;
    }

    /**
     * 166 ascending values from 20.0 to 36.5, ending just below the lowest body high Celsius
     * entry, 36.6.
     */
    private List<String> initBodyLowCData() {
        ArrayList<String> bodyLowCData = new ArrayList<>();
        bodyLowCData.add(" ");
        for (int i = 0; i < 166; i++) {
            bodyLowCData.add(decimalFormat.format(20f + i * 0.1f));
        }
        return bodyLowCData;
    }

    /**
     * 120 descending values, from 43.0 (31.1 + 11.9) down to 31.1.
     */
    private List<String> initENvHighCData() {
        ArrayList<String> eNvHighCData = new ArrayList<>();
        eNvHighCData.add(" ");
        for (int i = 119; i >= 0; i--) {
            eNvHighCData.add(decimalFormat.format(0.1f * i + 31.1F));
        }
        return eNvHighCData;
    }


    /**
     * 215 descending values, from 109.4 (88 + 21.4) down to 88.0.
     */
    private List<String> initEnvHighFData() {
        ArrayList<String> envHighFData = new ArrayList<>();
        envHighFData.add(" ");
        for (int i = 214; i >= 0; i--) {
            envHighFData.add(decimalFormat.format(88 + i * 0.1));
        }
        return envHighFData;
    }

    /**
     * 379 ascending values, from 50.0 to 87.8 (50 + 37.8); the ambient high Fahrenheit list starts
     * at 88.0.
     */
    private List<String> initEnvLowFData() {
        ArrayList<String> envLowFData = new ArrayList<>();
        envLowFData.add(" ");
        for (int i = 0; i < 379; i++) {
            envLowFData.add(decimalFormat.format(50.0 + i * 0.1f));
        }
        return envLowFData;
    }

    /**
     * 211 ascending values from 10.0 to 31.0, one step below the ambient high Celsius minimum of
     * 31.1.
     */
    private List<String> initEnvLowCData() {
        ArrayList<String> envLowCData = new ArrayList<>();
        envLowCData.add(" ");
        for (int i = 0; i < 211; i++) {
            envLowCData.add(decimalFormat.format(10 + i * 0.1));
        }
        return envLowCData;
    }

    /**
     * Whole parts "1." to "20."; there is no blank row, so options1 maps straight to a number.
     */
    private List<String> initWeightFData() {
        ArrayList<String> bodyWeightData = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            bodyWeightData.add((i + 1) + ".");
        }
        return bodyWeightData;
    }

    /**
     * Whole parts "1." to "99.", 99 entries.
     */
    private List<String> initHeightFData() {
        ArrayList<String> bodyHeightData = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            bodyHeightData.add(String.valueOf(i) + ".");
        }
        return bodyHeightData;
    }

    /**
     * A one-item column that shows the unit beside a Celsius threshold wheel; the listener never
     * reads it.
     */
    private List<String> initC() {
        ArrayList<String> tCList = new ArrayList<>();
        tCList.add("℃");
        return tCList;
    }

    private List<String> initF() {
        ArrayList<String> tCList = new ArrayList<>();
        tCList.add("℉");
        return tCList;
    }
    /**
     * Row order sets the unit meaning in the listener: 0 is lb, 1 is kg. These labels come from
     * the application context rather than the current activity.
     */
    private ArrayList<String> weightUnitList() {
        Resources res = AppContext.INSTANCE.getAppContext().getResources();
        ArrayList<String> unitList = new ArrayList<String>();
        unitList.add(res.getString(R.string.weight_lb));
        unitList.add(res.getString(R.string.weight_kg));
        return unitList;
    }
    /**
     * Tenth-digit column; the listener indexes it by options2, so row n holds the digit n.
     */
    private ArrayList<String> tenList(){
        ArrayList<String> unitList = new ArrayList<String>();
        unitList.add("0");
        unitList.add("1");
        unitList.add("2");
        unitList.add("3");
        unitList.add("4");
        unitList.add("5");
        unitList.add("6");
        unitList.add("7");
        unitList.add("8");
        unitList.add("9");
        return unitList;
    }
    private ArrayList<String> genderList(){
        Resources res = AppManager.getInstance().currentActivity().getResources();
        ArrayList<String > list=new ArrayList<>();
        list.add(res.getString(R.string.gender_male));
        list.add(res.getString(R.string.gender_female));
        return list;
    }
    /**
     * Row order sets the unit meaning in the listener: 0 is in, 1 is cm.
     */
    private ArrayList<String> heightUnitList() {
        Resources res = AppManager.getInstance().currentActivity().getResources();
        ArrayList<String> unitList = new ArrayList<String>();
        unitList.add(res.getString(R.string.height_in));
        unitList.add(res.getString(R.string.height_cm));
        return unitList;
    }
    /**
     * The order matches the unit code compared against options1: row 0 is ℃, which the listener
     * treats as code 0.
     */
    private ArrayList<String> tempList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("℃");
        list.add("℉");
        return list;
    }

    /**
     * Row 0 is ambient and row 1 is body; the chosen row index is stored as t_check.
     */
    private ArrayList<String> getTempCheck() {
        Resources res = AppManager.getInstance().currentActivity().getResources();
        ArrayList<String> unitList = new ArrayList<String>();
        unitList.add(res.getString(R.string.ambient_temperature));
        unitList.add(res.getString(R.string.body_temperature));
        return unitList;
    }
}

/*
 * Picks a device's display name: a non-empty name given by the caller wins, otherwise a default is
 * read from string resources through AppContext. The default is chosen by device type, and for
 * types 1, 2, 3 and 8 the model code selects between two variants of the name.
 */
package com.dravafen.baby.utils;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.str.StringUtil;

public class DeviceDefaultNameUnit {

    /**
     * deviceName is returned as is whenever StringUtil finds it non-empty; only a null or empty
     * name falls through to the defaults.
     */
    public static String getName(int deviceType, int modelCode, String deviceName) {
        String name = deviceName;
        if (StringUtil.isNotEmpty(name)) {
            return name;
        }

        return getDefaultName(deviceType, modelCode);
    }


    /**
     * Types with no case, such as 7, 10 and 11, leave name as the empty string, so callers get ""
     * rather than null.
     */
    public static String getDefaultName(int deviceType, int modelCode) {
        String name = "";
        switch (deviceType) {
            case 0: // base station
                name = AppContext.INSTANCE.getAppContext().getString(R.string.base_station);
                break;
            case 1: // baby sensor
                // Only model 103 gets the alternate sensor name; any other model code, including
                // unknown ones, gets the standard name.
                if (modelCode == 103) {
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_baby4);
                } else {
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_baby);
                }
                break;
            case 2: // video camera
                // Model 202 selects the second camera name; every other code falls back to the
                // first.
                if(modelCode == 202){
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_video_hd_02);
                }else{
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_video_hd_01);
                }
                break;
            case 3: // 360 camera
                // Model 302 selects the second name, every other code the first.
                if(modelCode == 302){
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_360_title_02_abbr);
                }else{
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_360_title_01_abbr);
                }
                break;
            case 4: // window sensor
                name = AppContext.INSTANCE.getAppContext().getString(R.string.baby_window_sensor);
                break;
            case 5: // smoke sensor
                name = AppContext.INSTANCE.getAppContext().getString(R.string.baby_smoke_sensor);
                break;
            case 6: // thermometer
                name = AppContext.INSTANCE.getAppContext().getString(R.string.thermometer);
                break;
            case 8: // outdoor camera
                // Model 802 selects the second outdoor name; any other code gives the first.
                if(modelCode == 802){
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_outdoor_02);
                }else{
                    name = AppContext.INSTANCE.getAppContext().getString(R.string.device_name_outdoor_01);
                }
                break;
            case 9: // infrared thermometer
                name = AppContext.INSTANCE.getAppContext().getString(R.string.infrared_thermometer);
                break;
            case 12: // power strip
                name = AppContext.INSTANCE.getAppContext().getString(R.string.power_strip_title);
                break;
            case 13: // smart sock
                name= AppContext.INSTANCE.getAppContext().getString(R.string.sock_smart_sock_band);
                break;
        }

        return name;
    }

}

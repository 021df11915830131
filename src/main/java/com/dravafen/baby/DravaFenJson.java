/*
 * Builds the string parameter maps sent with requests: registration, user profile, baby profile
 * and device details. The two profile builders add the device's default time zone ID and convert
 * the birthday through TimeZoneUtils to GMT+8. A birthday that fails to parse only leaves out its
 * birthday keys; the rest of the map is still returned.
 */
package com.dravafen.baby;

import com.android.volley.VolleyLog;
import com.dravafen.baby.util.TimeZoneUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

//DravaFen 消息请求类
public class DravaFenJson {

    /**
     * The arguments are stored under fixed keys as given, and a null value is stored as null,
     * since HashMap allows it.
     */
    public static Map<String,String> getRegisterinfo(String verification_code, String identifier, String password){
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("verification_code",verification_code );
        infoMap.put("identifier",identifier );
        infoMap.put("password",password );
        return infoMap;
    }



    /**
     * 构造上传的用户信息，包括 weight 和 height 的单位
     * **/
    public static Map<String,String> getInfoMap(String name, String sex, String birthday, int weight, int height, String weight_U, String height_U){
        String language="";
        // Only "zh" gives "CN"; every other mLang, including "TW", gives "EN". These codes are
        // uppercase, unlike the lowercase ones that changeAppLanguage sends.
        if(DravaFenApplication.mLang.equals("zh")){
            language="CN";
        }else{
            language="EN";
        }
        Map<String, String> infoMap = new HashMap<String, String>();
        Calendar calendar = null;
        try {
            // If parsing fails, the error is logged and calendar stays null, so the three birth
            // fields below are left out.
            calendar = TimeZoneUtils.convertCalTimeZoneFromLocalToGmt8(birthday,TimeZoneUtils.DravaFenDateFormate.SDF1);
        } catch (ParseException e) {
            VolleyLog.e("birthday has error");
        }
        // Every profile field is logged at error level through VolleyLog.
        VolleyLog.e("name=%s sex=%s birthday=%s weight_u=%s height_u=%s",name,sex,birthday,weight_U,height_U);

        // The ID is the device's default zone, for example "Asia/Shanghai", not the GMT+8 zone
        // used for the birthday.
        infoMap.put("time_zone", TimeZone.getDefault().getID());
        infoMap.put("nick", name);
        infoMap.put("gender", sex);

        if (calendar != null) {
            infoMap.put("birth_year", String.valueOf(calendar.get(Calendar.YEAR)));
            // Calendar.MONTH counts from zero, so January (0) is sent as "1".
            infoMap.put("birth_month", String.valueOf(calendar.get(Calendar.MONTH)+1));
            infoMap.put("birth_day", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        infoMap.put("height", String.valueOf(height));
        infoMap.put("weight", String.valueOf(weight));
        infoMap.put("h_unit", height_U);
        infoMap.put("w_unit", weight_U);
        infoMap.put("default_lang", language);
        return infoMap;
    }


    public static Map<String,String> getInfoBabyMap(String name, String sex, String birthday, int weight, int height,String diapers_size){
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("time_zone", TimeZone.getDefault().getID());
        infoMap.put("nick", name);
        infoMap.put("gender", sex);
        try {
            // If parsing fails, the birthday key is simply absent.
            infoMap.put("birthday", TimeZoneUtils.convertTimeZoneFromLocalToGmt8(birthday,TimeZoneUtils.DravaFenDateFormate.SDF1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        infoMap.put("height", String.valueOf(height));
        infoMap.put("weight", String.valueOf(weight));
        infoMap.put("diapers_size", diapers_size);
        return infoMap;
    }




    /**
     * Unlike the other builders this is an instance method, so it needs a DravaFenJson object.
     */
    public Map<String,String> getDeviceMap(String devicename,String devicetype,String sn,String version,String device_hardware_ver){
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("device_name", devicename);
        infoMap.put("device_type", devicetype);
        infoMap.put("device_sn", sn);
        infoMap.put("device_software_ver",version);
        infoMap.put("device_hardware_ver",device_hardware_ver);
        return infoMap;
    }

}

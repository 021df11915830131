/*
 * Builds byte packets for setting up a device and reads single fields out of received packets.
 * Each builder hands a string plus a two-character type tag to PUtils, then turns the returned
 * string into bytes with PUtils.hexStrToBytes. The readers take a fixed byte offset from a reply
 * and widen it to an unsigned int. All methods are static and keep no state, so they can be called
 * in any order.
 */
package com.dravafen.baby.manager;

import android.text.TextUtils;

import com.dravafen.baby.db.service.UserConfigService;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.PUtils;

public class PDataManager {

    public static byte[] getShakeHandler( String deviceName){
        // Colons are stripped first, so "AA:BB:CC" becomes "AABBCC"; a null name throws
        // NullPointerException here.
        deviceName = deviceName.replaceAll(":","");
        String value = PUtils.getHandShakePack(deviceName);
        return PUtils.hexStrToBytes(value);
    }
    public static byte[] getSsid( String ssid){
        String value = PUtils.getPackByType(ssid, "A1");
        return PUtils.hexStrToBytes(value);
    }
    public static byte[] getPwd( String pwd){
        String value = PUtils.getPackByType(pwd, "A2");
        return PUtils.hexStrToBytes(value);
    }
    public static byte[] getUserId( String userId){

        String mqttUserId = "45fbc6d3e05ebd93369ce542e8f2322d";
        // The value packed comes from the MQTT info stored for UserViewModel's current user, not
        // from the argument.
        String mqttUUID = UserConfigService.INSTANCE.getMqttInfo(UserViewModel.getInstance().getUserId()).getMqttUUID();
        // A null or empty UUID keeps the fixed default string, so a packet is always produced.
        if(!TextUtils.isEmpty(mqttUUID)){
            mqttUserId = mqttUUID;
        }
        String value = PUtils.getPackByType(mqttUserId, "A4");
        return PUtils.hexStrToBytes(value);
    }
    public static byte[] getResetCon( String conNumber){
        String value = PUtils.getPackByType(conNumber, "A5");
        return PUtils.hexStrToBytes(value);
    }
    public static byte[] getMqttPort( String port){
        // Unlike the other builders, the port goes through PUtils.getPackContentByLow rather than
        // getPackByType.
        String value = PUtils.getPackContentByLow(port, "A9");
        return PUtils.hexStrToBytes(value);
    }

    public static byte[] getMqttUserName( String userName){
        String value = PUtils.getPackByType(userName, "A6");
        return PUtils.hexStrToBytes(value);
    }

    public static byte[] getMqttPwd( String pwd){
        String value = PUtils.getPackByType(pwd, "A7");
        return PUtils.hexStrToBytes(value);
    }

    public static byte[] getMqttAddress( String address){
        String value = PUtils.getPackByType(address, "A8");
        return PUtils.hexStrToBytes(value);
    }

    public static byte[] getHttpHost( String httpHost){
        String value = PUtils.getPackByType(httpHost, "AF");
        return PUtils.hexStrToBytes(value);
    }

    public static byte[] getWifiType( String type){
        String value = PUtils.getPackByType(type, "A3");
        return PUtils.hexStrToBytes(value);
    }

    public static int getCmd(byte[] data){
        // Readers index a raw reply at fixed offsets: getCmd byte 1, getSn byte 2, getStatus byte
        // 4, getStatuProgressCode byte 5. Masking with 0xff gives 0 to 255, so a byte of -1 reads
        // as 255; an array too short for the index throws ArrayIndexOutOfBoundsException.
        return data[1] & 0xff;
    }
    public static int getStatus(byte[] data){
        return data[4] & 0xff;
    }
    public static int getStatuProgressCode(byte[] data){
        return data[5] & 0xff;
    }
    public static int getSn(byte[] data){
        return data[2] & 0xff;
    }
}

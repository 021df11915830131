/*
 * Keeps the bound Tuya devices as one JSON array of TuyaDeviceBean under the SPUtils key
 * THING_DEVICE_BINDED_INFO; changes are made by parsing that array, editing the list in memory and
 * writing the whole array back. addTuyaDevice appends a bean with a new devId or passes a known
 * devId to updateBabyDevice, which replaces the entry in place and can copy child and id fields
 * from the stored copy. Most list getters keep only entries whose userId equals UserViewModel's
 * current user id and return null when nothing matches, while the devId and uuid lookups search
 * every entry. Log calls go through LogAspect using the closure classes and the join-point parts
 * built when the class loads.
 */
package com.dravafen.baby.sharepreference;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SPTuyaDevice {
    private static final String TAG = "SPTuyaDevice";
    public static String THING_DEVICE_WINDOW = "mcs";//窗磁设备
    public static String THING_DEVICE_SMOKE =  "ywbj";   //烟感设备
    public static String THING_DEVICE_VIDEO =  "sp";   //视频设备
    public static String THING_DEVICE_PLUG =  "cz";   //插座设备
    public static String THING_DEVICE_POWER_STRIP =  "pc";   //拓展功能的插座设备
    public static String TUYA_FOREHEAD_THERMOMETER = "ewq"; // 额头测温仪
    /**
     * One static join-point part per wrapped Log call: info, debug and debug2 serve addTuyaDevice,
     * warn serves getTuyaDeviceListByChildId; each is built once and reused for every
     * Factory.makeJP call.
     */
    private static JoinPoint.StaticPart infoPoint;
private static JoinPoint.StaticPart debugPoint;
private static JoinPoint.StaticPart debugPoint2;
private static JoinPoint.StaticPart warnPoint;
static {
    // Runs when the class loads, so all four parts are set before any method below builds a join
    // point from them.
    initLogPoints();
}
private static void initLogPoints() {
    Factory factory = new Factory("SPTuyaDevice.java", SPTuyaDevice.class);
    // Each signature names a method of android.util.Log taking tag and msg Strings and returning
    // int: i for info, d for both debug parts, w for warn.
    infoPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 44);
    debugPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 72);
    debugPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 79);
    warnPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 240);
}



    /**
     * Stores deviceBean, or updates it when its devId is already stored. Example: stored [d1];
     * adding d2 writes [d1, d2] and logs the update message; adding d1 calls updateBabyDevice and
     * writes nothing here. With nothing stored, [deviceBean] is written and the save message is
     * logged. deviceBean must be non-null, since its getters are called for the first log message.
     */
    public static void addTuyaDevice(TuyaDeviceBean deviceBean) {
        try {
            // Hands the devId and category message to LogAspect as a closure carrying tag, message
            // and join point; the unboxed int from the Log body is dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(new SPTuyaDevice$InfoClosure(new Object[]{SPTuyaDevice.class.getSimpleName(), "\u5b58\u5165tuya\u8bbe\u5907 devId\uff1a" + deviceBean.getDevId() + " ,category\uff1a " + deviceBean.getDeviceCategory(), Factory.makeJP(infoPoint, null, null, "SPTuyaDevice", "\u5b58\u5165tuya\u8bbe\u5907 devId\uff1a" + deviceBean.getDevId() + " ,category\uff1a " + deviceBean.getDeviceCategory())}).linkClosureAndJoinPoint(0)));
            Gson gson = new Gson();
            List<TuyaDeviceBean> tuyaDeviceBeanList = null;

            // Null and empty text both take the else branch, which starts a new list.
            String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
            if (tuyaDeviceListStr != null && !StringUtil.isEmpty(tuyaDeviceListStr)) {
                Type type = new TypeToken<List<TuyaDeviceBean>>() {
                }.getType();
                // Gson can return null here, for instance for the JSON literal null; the null
                // checks below then lead to a fresh list.
                tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr, type);

                boolean isExist = false;
                if (tuyaDeviceBeanList != null && tuyaDeviceBeanList.size() > 0) {
                    for (TuyaDeviceBean deviceBean1 : tuyaDeviceBeanList) {
                        // A match needs both devIds non-empty and equal, so a bean with an empty
                        // devId is always appended, never merged into an entry.
                        if (!StringUtil.isEmpty(deviceBean1.getDevId()) && !StringUtil.isEmpty(deviceBean.getDevId()) && deviceBean1.getDevId().equals(deviceBean.getDevId())) {
                            isExist = true;
                            // updateBabyDevice reads and writes the stored list itself, so this
                            // path writes nothing here; the break stops at the first matching
                            // entry.
                            updateBabyDevice(deviceBean);
                            break;
                        }
                    }
                }
                if (!isExist) {
                    // Reached only when Gson returned null for non-empty text.
                    if (tuyaDeviceBeanList == null) {
                        tuyaDeviceBeanList = new ArrayList<>();
                    }
                    tuyaDeviceBeanList.add(deviceBean);

                    // Replaces the whole stored array with the list plus the new bean.
                    String numberInfoListStr = gson.toJson(tuyaDeviceBeanList);
                    SPUtils.putString("THING_DEVICE_BINDED_INFO", numberInfoListStr);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new SPTuyaDevice$DebugClosure(new Object[]{SPTuyaDevice.class.getSimpleName(), "into  sptuyadevice  update :" + numberInfoListStr, Factory.makeJP(debugPoint, null, null, "SPTuyaDevice", "into  sptuyadevice  update :" + numberInfoListStr)}).linkClosureAndJoinPoint(0)));
                }
            } else {
                tuyaDeviceBeanList = new ArrayList<>();
                tuyaDeviceBeanList.add(deviceBean);
                String numberInfoListStr = gson.toJson(tuyaDeviceBeanList);
                SPUtils.putString("THING_DEVICE_BINDED_INFO", numberInfoListStr);
                Conversions.intValue(LogAspect.aspectOf().logAround(new SPTuyaDevice$DebugClosure2(new Object[]{SPTuyaDevice.class.getSimpleName(), "into  sptuyadevice  save:" + numberInfoListStr, Factory.makeJP(debugPoint2, null, null, "SPTuyaDevice", "into  sptuyadevice  save:" + numberInfoListStr)}).linkClosureAndJoinPoint(0)));
            }
        } catch (Throwable throwable) {
            // Any Throwable from the block, such as Gson's JsonSyntaxException on malformed text,
            // leaves unchanged through rethrow without a throws clause.
            throw rethrow(throwable);
        }

    }

    // Bodies of the Log calls that LogAspect wraps.
    static final int logInfo(String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * logDebug and logDebug2 share a body but each has its own closure and join-point part, so
     * LogAspect sees the update and save messages as separate call sites.
     */
    static final int logDebug(String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    static final int logDebug2(String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    static final int logWarn(String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }



    /**
     * Replaces the first stored entry with deviceBean's devId, or appends deviceBean when none
     * matches, and then always writes the list. Synchronized on the SPTuyaDevice class, so two
     * calls of this method cannot interleave their read and write. Example: stored {devId d1,
     * child_id c7, id 5}; passing {devId d1, empty child_id} copies c7, 5, type and sub_type into
     * the passed bean, sets its userId to the current user, then stores it in place of the old
     * entry. The caller's object is changed.
     */
    public static synchronized void updateBabyDevice(TuyaDeviceBean deviceBean) {
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        boolean hasReplace = false;
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        // Missing or empty text means no entries; the bean then goes into a new list below.
        if (StringUtil.isNotEmpty(tuyaDeviceListStr)) {
            Type type = new TypeToken<List<TuyaDeviceBean>>() {
            }.getType();
            tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
            if (tuyaDeviceBeanList!= null) {
                for (int i = 0; i < tuyaDeviceBeanList.size(); i++) {
                    TuyaDeviceBean tuyaDeviceBean = tuyaDeviceBeanList.get(i);
                    // equals is called on the stored devId, so every stored entry needs a non-null
                    // devId; a null devId on deviceBean matches nothing and the bean is appended.
                    if (tuyaDeviceBean.getDevId().equals(deviceBean.getDevId())) {
                        // 更新的时候将id相同的设备id更新成children_id
                        // 查一下，是否存在child_id
                        if (StringUtil.isEmpty(deviceBean.getChild_id()) && StringUtil.isNotEmpty(tuyaDeviceBean.getChild_id())) {
                            // 获取缓存的数据。
                            deviceBean.setType(tuyaDeviceBean.getType());
                            deviceBean.setId(tuyaDeviceBean.getId());
                            deviceBean.setChild_id(tuyaDeviceBean.getChild_id());
                            // Concatenating with an empty string gives the String form of the
                            // stored sub_type for the setter.
                            deviceBean.setSub_type(tuyaDeviceBean.getSub_type() + "");
                            // The userId comes from the current user, not the stored entry; the
                            // filtered getters only return entries whose userId equals the current
                            // user's id.
                            deviceBean.setUserId(UserViewModel.getInstance().getUserId());
                        }
                        // The replacement keeps the old entry's position in the list.
                        tuyaDeviceBeanList.set(i, deviceBean);
                        hasReplace = true;
                        break;
                    }
                }
            } else {
                tuyaDeviceBeanList = new ArrayList<>();
            }
        } else {
            tuyaDeviceBeanList = new ArrayList<>();
        }
        if (!hasReplace) {
            // 更新的时候没有找到就直接把设备信息添加上去。
            tuyaDeviceBeanList.add(deviceBean);
        }
        // Written on every path, even when the stored text was empty.
        String numberInfoListStr = gson.toJson(tuyaDeviceBeanList);
        SPUtils.putString("THING_DEVICE_BINDED_INFO", numberInfoListStr);
    }


    /**
     * Removes the first stored entry whose devId equals devId; later duplicates stay. With a
     * parsed list the array is rewritten even when nothing was removed; text that parses to null
     * sets the key to an empty string; with nothing stored nothing is written.
     */
    public static void deleteTuyaDeviceByDevId(String devId) {
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;

        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        if (StringUtil.isNotEmpty(tuyaDeviceListStr)) {
            Type type = new TypeToken<List<TuyaDeviceBean>>() {
            }.getType();
            tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type); //将所有Gson字符串，直接转
            if (tuyaDeviceBeanList != null) {
                for (int i = 0; i < tuyaDeviceBeanList.size(); i++) {
                    TuyaDeviceBean tuyaDeviceBean = tuyaDeviceBeanList.get(i);
                    // A null devId makes equals return false, so nothing is removed.
                    if (tuyaDeviceBean.getDevId().equals(devId)) {
                        tuyaDeviceBeanList.remove(i);
                        break;
                    }
                }

                String numberInfoListStr = gson.toJson(tuyaDeviceBeanList);
                SPUtils.putString("THING_DEVICE_BINDED_INFO", numberInfoListStr);
            } else {
                SPUtils.putString("THING_DEVICE_BINDED_INFO","");
            }
        }
    }


    /**
     * Same removal as deleteTuyaDeviceByDevId, keyed by deviceBean's devId, but a null bean or
     * text that parses to null returns without any write.
     */
    public static void deleteBabyDevice(TuyaDeviceBean deviceBean) {
        if (deviceBean == null) return;
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;

        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        if (StringUtil.isNotEmpty(tuyaDeviceListStr)) {
            Type type = new TypeToken<List<TuyaDeviceBean>>() {
            }.getType();
            tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
            if (tuyaDeviceBeanList != null) {
                for (int i = 0; i < tuyaDeviceBeanList.size(); i++) {
                    TuyaDeviceBean tuyaDeviceBean = tuyaDeviceBeanList.get(i);
                    // 找到当前的设备，删除掉
                    if (tuyaDeviceBean.getDevId().equals(deviceBean.getDevId())) {
                        tuyaDeviceBeanList.remove(i);
                        break;
                    }
                }
            } else {
                // Unlike deleteTuyaDeviceByDevId, the stored text is left as it is here.
                return;
            }
        } else {
            // Nothing is stored yet, so there is nothing to remove and nothing is written.
            return;
        }
        String numberInfoListStr = gson.toJson(tuyaDeviceBeanList);
        SPUtils.putString("THING_DEVICE_BINDED_INFO", numberInfoListStr);
    }

    /**
     * Returns the current user's stored entries in stored order, or null when there are none; it
     * never returns an empty list. Example: entries with userIds u1, u2, u1 and current user u1
     * give the first and third entries; with no current user id the result is null.
     */
    public static List<TuyaDeviceBean> getTuyaAllDeviceList() {
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        List<TuyaDeviceBean> tuyaDeviceBeanResultList = new ArrayList<>();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        Type type = new TypeToken<List<TuyaDeviceBean>>() {
        }.getType();
        // No emptiness check first: Gson returns null for null or empty text, which the check
        // below treats as no entries.
        tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
        if (tuyaDeviceBeanList != null && !tuyaDeviceBeanList.isEmpty()) {
            for (TuyaDeviceBean tuyaDeviceBean : tuyaDeviceBeanList) {
                // 返回当前用户保存的设备。
                String userId = UserViewModel.getInstance().getUserId();
                // An entry with a null userId never matches.
                if (userId != null && !StringUtil.isEmpty(userId) && userId.equals(tuyaDeviceBean.getUserId())) {
                    tuyaDeviceBeanResultList.add( tuyaDeviceBean);
                }
            }
        }
        if (tuyaDeviceBeanResultList.isEmpty()) {
            return null;
        } else {
            return tuyaDeviceBeanResultList;
        }
    }

    /**
     * 根据childId获取添加某个孩子下面的涂鸦设备。
     * @param childId 孩子的id
     * @return 添加过的孩子下面的涂鸦设备。
     */
    public static  List<DeviceBean> getTuyaDeviceListByChildId(String childId){
        // Keeps the current user's entries whose child_id equals childId ignoring case and that
        // DeviceModel still reports as a known device. Unlike the other list getters it returns an
        // empty list, not null, when nothing matches. childId must be non-null, because
        // equalsIgnoreCase is called on it.
        try {
            List<DeviceBean> resultList = new ArrayList<>();
            List<TuyaDeviceBean> tuyaAllDeviceList = getTuyaAllDeviceList();
            if (tuyaAllDeviceList != null) {
                for (TuyaDeviceBean tuyaDeviceBean : tuyaAllDeviceList) {
                    if (childId.equalsIgnoreCase(tuyaDeviceBean.getChild_id())) {
                        // Each entry is converted with deviceBean2DeviceEntity and checked with
                        // hasDeviceByEntity; an entry that fails stays in storage and is only
                        // logged with its childId and devId.
                        if (DeviceModel.getInstance().hasDeviceByEntity(DeviceModel.getInstance().deviceBean2DeviceEntity(tuyaDeviceBean))) {
                            // Adding a TuyaDeviceBean to a List of DeviceBean compiles because
                            // TuyaDeviceBean is a DeviceBean subtype.
                            resultList.add(tuyaDeviceBean);
                        } else {
                            Conversions.intValue(LogAspect.aspectOf().logAround(new SPTuyaDevice$WarnClosure(new Object[]{SPTuyaDevice.class.getSimpleName(), "getTuyaDeviceListByChildId: 虽然找到了设备信息,但是目前不是孩子下面的设备 childId: " + childId + " devId: "  + tuyaDeviceBean.getDevId(), Factory.makeJP(warnPoint, null, null, "SPTuyaDevice", "getTuyaDeviceListByChildId: 虽然找到了设备信息,但是目前不是孩子下面的设备 childId: " + childId + " devId: "  + tuyaDeviceBean.getDevId())}).linkClosureAndJoinPoint(0)));
                        }
                    }
                }
            }

            return resultList;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Filters the current user's entries by exact, case-sensitive category, such as the
     * THING_DEVICE values above; deviceCategory must be non-null. Returns null, not an empty list,
     * when nothing matches.
     */
    public static List<TuyaDeviceBean> getTuyaDeviceListByType(String deviceCategory) {
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        List<TuyaDeviceBean> tuyaDeviceBeanResultList = new ArrayList<>();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        Type type = new TypeToken<List<TuyaDeviceBean>>() {
        }.getType();
        tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
        if (tuyaDeviceBeanList != null && tuyaDeviceBeanList.size() > 0) {
            for (TuyaDeviceBean tuyaDeviceBean : tuyaDeviceBeanList) {
                // 返回当前用户保存的设备。
                String userId = UserViewModel.getInstance().getUserId();
                if (userId != null && !StringUtil.isEmpty(userId) && userId.equals(tuyaDeviceBean.getUserId()) && deviceCategory.equals(tuyaDeviceBean.getDeviceCategory())) {
                    tuyaDeviceBeanResultList.add(tuyaDeviceBean);
                }
            }
        }
        if (tuyaDeviceBeanResultList.size() == 0) {
            return null;
        } else {
            return tuyaDeviceBeanResultList;
        }
    }
    /**
     * Same filter as getTuyaDeviceListByType with the literal "mcs" rather than the
     * THING_DEVICE_WINDOW field, so reassigning that public non-final field does not change this
     * result.
     */
    public static List<TuyaDeviceBean> getTuyaWindowDeviceList(){
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        List<TuyaDeviceBean> tuyaDeviceBeanResultList = new ArrayList<>();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        Type type = new TypeToken<List<TuyaDeviceBean>>() {
        }.getType();
        tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
        if (tuyaDeviceBeanList != null && tuyaDeviceBeanList.size() > 0) {
            for (TuyaDeviceBean tuyaDeviceBean : tuyaDeviceBeanList) {
                // 返回当前用户保存的设备。
                String userId = UserViewModel.getInstance().getUserId();
                if (userId != null && !StringUtil.isEmpty(userId) && userId.equals(tuyaDeviceBean.getUserId()) && "mcs".equals(tuyaDeviceBean.getDeviceCategory())) {
                    tuyaDeviceBeanResultList.add(tuyaDeviceBean);
                }
            }
        }
        if (tuyaDeviceBeanResultList.size() == 0) {
            return null;
        } else {
            return tuyaDeviceBeanResultList;
        }
    }
    /**
     * Same filter with the literal "ywbj", independent of THING_DEVICE_SMOKE.
     */
    public static List<TuyaDeviceBean> getTuyaSmokeDeviceList(){
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        List<TuyaDeviceBean> tuyaDeviceBeanResultList = new ArrayList<>();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        Type type = new TypeToken<List<TuyaDeviceBean>>() {
        }.getType();
        tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
        if (tuyaDeviceBeanList != null && tuyaDeviceBeanList.size() > 0) {
            for (TuyaDeviceBean tuyaDeviceBean : tuyaDeviceBeanList) {
                // 返回当前用户保存的设备。
                String userId = UserViewModel.getInstance().getUserId();
                if (userId != null && !StringUtil.isEmpty(userId) && userId.equals(tuyaDeviceBean.getUserId()) && "ywbj".equals(tuyaDeviceBean.getDeviceCategory())) {
                    tuyaDeviceBeanResultList.add(tuyaDeviceBean);
                }
            }
        }
        if (tuyaDeviceBeanResultList.size() == 0) {
            return null;
        } else {
            return tuyaDeviceBeanResultList;
        }
    }
    /**
     * Same filter with the literal "pc", independent of THING_DEVICE_POWER_STRIP.
     */
    public static List<TuyaDeviceBean> getTuyaPowerStripDeviceList(){
        Gson gson = new Gson();
        List<TuyaDeviceBean> tuyaDeviceBeanList = null;
        List<TuyaDeviceBean> tuyaDeviceBeanResultList = new ArrayList<>();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        Type type = new TypeToken<List<TuyaDeviceBean>>() {
        }.getType();
        tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr,type);
        if (tuyaDeviceBeanList != null && tuyaDeviceBeanList.size() > 0) {
            for (TuyaDeviceBean tuyaDeviceBean : tuyaDeviceBeanList) {
                // 返回当前用户保存的设备。
                String userId = UserViewModel.getInstance().getUserId();
                if (userId != null && !StringUtil.isEmpty(userId) && userId.equals(tuyaDeviceBean.getUserId()) && "pc".equals(tuyaDeviceBean.getDeviceCategory())) {
                    tuyaDeviceBeanResultList.add(tuyaDeviceBean);
                }
            }
        }
        if (tuyaDeviceBeanResultList.isEmpty()) {
            return null;
        } else {
            return tuyaDeviceBeanResultList;
        }
    }


    /**
     * Returns the first stored entry with this devId from any user, or null; there is no user
     * filter here. A null devId finds nothing.
     */
    public static TuyaDeviceBean getTuyaDeviceByDevId(String devId) {
        // 获取设备对象
        Gson gson = new Gson();

        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        if (StringUtil.isNotEmpty(tuyaDeviceListStr)) {
            Type type = new TypeToken<List<TuyaDeviceBean>>() {
            }.getType();
            List<TuyaDeviceBean> tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr, type); //将所有Gson字符串，直接转
            if (tuyaDeviceBeanList != null) {
                for (int i = 0; i < tuyaDeviceBeanList.size(); i++) {
                    TuyaDeviceBean tuyaDeviceBean = tuyaDeviceBeanList.get(i);
                    if (tuyaDeviceBean.getDevId().equals(devId)) {
                        return tuyaDeviceBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search keyed by uuid; each stored entry needs a non-null uuid because equals is called
     * on it.
     */
    public static TuyaDeviceBean getTuyaDeviceByUUID(String Uuid) {
        // 获取设备对象
        Gson gson = new Gson();
        String tuyaDeviceListStr = SPUtils.getString("THING_DEVICE_BINDED_INFO");
        if (StringUtil.isNotEmpty(tuyaDeviceListStr)) {
            Type type = new TypeToken<List<TuyaDeviceBean>>() {
            }.getType();
            List<TuyaDeviceBean> tuyaDeviceBeanList = gson.fromJson(tuyaDeviceListStr, type); //将所有Gson字符串，直接转
            if (tuyaDeviceBeanList != null) {
                for (int i = 0; i < tuyaDeviceBeanList.size(); i++) {
                    TuyaDeviceBean tuyaDeviceBean = tuyaDeviceBeanList.get(i);
                    if (tuyaDeviceBean.getUuid().equals(Uuid)) {
                        return tuyaDeviceBean;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Reads a separate key, CAMERA_DEVICE_SORT_BEAN, holding a JSON array of DeviceBean; returns
     * null when that text is empty, otherwise whatever Gson parses, which can itself be null.
     */
    public static List<DeviceBean> getSortInMultiCameraPageDevice() {
        Gson gson = new Gson();
        List<DeviceBean> deviceBeans = null;
        String deviceSortStr = SPUtils.getString("CAMERA_DEVICE_SORT_BEAN");
        if (StringUtil.isNotEmpty(deviceSortStr)) {
            Type type = new TypeToken<List<DeviceBean>>() {
            }.getType();
            deviceBeans = gson.fromJson(deviceSortStr, type); //将所有Gson字符串，直接转
        }
        return deviceBeans;
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the object is not changed; at a call written
        // as throw rethrow(x), T is inferred as RuntimeException and the compiler sees that path
        // end.
        throw (T) thrown;
    }
}

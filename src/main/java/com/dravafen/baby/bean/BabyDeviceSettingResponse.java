/*
 * Models a response that extends BaseResponse and carries one DeviceSettingBean in data; that bean
 * groups a device's int, float, long and String settings, plus an optional DeviceInfo holding a
 * String id and an Integer status. No class here validates anything: setters store what they are
 * given and getters return it. DeviceSettingBean defines value equality over its ids, most int
 * settings, both float limits, update time, signal, battery and type, and hashCode mixes exactly
 * those fields. Two beans can therefore be compared to tell whether any of those settings changed,
 * or be used as keys in hash-based collections.
 */
package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * data is null until setData runs; getData does no lazy creation, so callers reading nested
 * settings must check for null first.
 */
public class BabyDeviceSettingResponse extends BaseResponse {
    private DeviceSettingBean data;

    public DeviceSettingBean getData() {
        return data;
    }

    public void setData(DeviceSettingBean data) {
        this.data = data;
    }


    /**
     * Only the primitives get defaults here: int and long fields start at 0, float fields at 0.0f,
     * and String and DeviceInfo fields at null.
     */
    public static class DeviceSettingBean {
        /**
         * The device these settings belong to, with its id and online status.
         */
        private DeviceInfo device_info;

        /**
         * The accessor name differs from the field name device_info; both getter and setter work
         * on that single field, which equals and hashCode ignore.
         */
        public DeviceInfo getDeviceInfo() {
            return device_info;
        }

        public void setDeviceInfo(DeviceInfo device_info) {
            this.device_info = device_info;
        }

        /**
         * id and device_id are primitive ints, so a missing value reads as 0 rather than null, and
         * two beans both left at 0 match on these fields in equals.
         */
        private int id;
        private int device_id;
        private String client_id;
        /**
         * user_id is a String here, while BaseStationBean.DataBean stores its user_id as an
         * Integer.
         */
        private String user_id;
        /**
         * These int settings each take part in equals and hashCode, so changing any one of them
         * makes two otherwise equal beans unequal.
         */
        private int on_alert;
        private int null_breath_alert;
        private int face_down_alert;
        private int null_quilt_alert;
        private int t_alert;
        /**
         * Though marked deprecated, h_alert is still compared in equals and mixed into hashCode,
         * so a difference in it alone still makes beans unequal.
         */
        @Deprecated
        private int h_alert;
        /**
         * The three sensitivity values are plain ints with no range check; any int, negative
         * included, is stored as given.
         */
        private int breath_sensitivity;
        private int quilt_sensitivity;
        private int humidity_sensitivity;
        /**
         * t_high and t_low are floats, compared with Float.compare in equals, while
         * BaseStationBean.DataBean holds its limits of the same names as Strings.
         */
        private float t_high;
        private float t_low;
        private int t_check;
        private int can_wear_alert;//没有看护到宝宝的警告
        private int wear_alert;//加速度警告
        private int ble_alert;//蓝牙连接开关
        private int comp_switch;//压力比对开关
        private int act_alert;//加速度打开状态

        private int breath_check;//呼吸检测
        private int os_breath_alert;//人在床否
        private int os_breath_sensitivity;

        private int tl_alert;//温度下限报警
        private int th_alert;//温度上限报警
        private int type;

        /**
         * beep_sound and alarm_sound are left out of equals and hashCode, so beans that differ
         * only in these volumes still count as equal.
         */
        private int beep_sound;//各类提示音音量
        private int alarm_sound;//警笛音量
        /**
         * created_at, weight, height and both unit fields are Strings kept as received; none of
         * them takes part in equals or hashCode.
         */
        private String created_at;
        private String weight;
        private String height;
        private String weight_unit;
        private String height_unit;

        /**
         * lastUpdateTime, blSignal and batteryPercent are compared in equals, so two snapshots of
         * the same settings taken at different update times compare unequal.
         */
        private long lastUpdateTime;
        private int blSignal;
        /**
         * batteryPercent is a long; hashCode folds its upper and lower 32 bits together instead of
         * truncating it.
         */
        private long batteryPercent;


        /**
         * The field behind these accessors is declared just below them; like the other sound
         * levels it is ignored by equals and hashCode.
         */
        public int getSound() {
            return sound;
        }

        public void setSound(int sound) {
            this.sound = sound;
        }

        private int sound;//声光

        public int getBeep_sound() {
            return beep_sound;
        }

        public void setBeep_sound(int beep_sound) {
            this.beep_sound = beep_sound;
        }

        public int getAlarm_sound() {
            return alarm_sound;
        }

        public void setAlarm_sound(int alarm_sound) {
            this.alarm_sound = alarm_sound;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getBatteryPercent() {
            return batteryPercent;
        }

        public void setBatteryPercent(long batteryPercent) {
            this.batteryPercent = batteryPercent;
        }

        public int getBlSignal() {
            return blSignal;
        }

        public void setBlSignal(int blSignal) {
            this.blSignal = blSignal;
        }

        public int getTl_alert() {
            return tl_alert;
        }

        public void setTl_alert(int tl_alert) {
            this.tl_alert = tl_alert;
        }

        public int getTh_alert() {
            return th_alert;
        }

        public void setTh_alert(int th_alert) {
            this.th_alert = th_alert;
        }

        public int getCan_wear_alert() {
            return can_wear_alert;
        }

        public void setCan_wear_alert(int can_wear_alert) {
            this.can_wear_alert = can_wear_alert;
        }

        public int getBreath_check() {
            return breath_check;
        }

        public void setBreath_check(int breath_check) {
            this.breath_check = breath_check;
        }

        public int getOs_breath_alert() {
            return os_breath_alert;
        }

        public void setOs_breath_alert(int os_breath_alert) {
            this.os_breath_alert = os_breath_alert;
        }

        public int getOs_breath_sensitivity() {
            return os_breath_sensitivity;
        }

        public void setOs_breath_sensitivity(int os_breath_sensitivity) {
            this.os_breath_sensitivity = os_breath_sensitivity;
        }

        public int getBle_alert() {
            return ble_alert;
        }

        public void setBle_alert(int ble_alert) {
            this.ble_alert = ble_alert;
        }

        public int getComp_switch() {
            return comp_switch;
        }

        public void setComp_switch(int comp_switch) {
            this.comp_switch = comp_switch;
        }

        public int getAct_alert() {
            return act_alert;
        }

        public void setAct_alert(int act_alert) {
            this.act_alert = act_alert;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDevice_id() {
            return device_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Declared to return Object while the field and setter use String, so the returned value
         * is that String or null and callers need a cast to use String methods.
         */
        public Object getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Same shape as getWeight: a String field exposed through an Object return type.
         */
        public Object getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getOn_alert() {
            return on_alert;
        }

        public void setOn_alert(int on_alert) {
            this.on_alert = on_alert;
        }

        public int getNull_breath_alert() {
            return null_breath_alert;
        }

        public void setNull_breath_alert(int null_breath_alert) {
            this.null_breath_alert = null_breath_alert;
        }

        public int getFace_down_alert() {
            return face_down_alert;
        }

        public void setFace_down_alert(int face_down_alert) {
            this.face_down_alert = face_down_alert;
        }

        public int getNull_quilt_alert() {
            return null_quilt_alert;
        }

        public void setNull_quilt_alert(int null_quilt_alert) {
            this.null_quilt_alert = null_quilt_alert;
        }

        public int getT_alert() {
            return t_alert;
        }

        public void setT_alert(int t_alert) {
            this.t_alert = t_alert;
        }

        public int getH_alert() {
            return h_alert;
        }

        public void setH_alert(int h_alert) {
            this.h_alert = h_alert;
        }

        public int getBreath_sensitivity() {
            return breath_sensitivity;
        }

        public void setBreath_sensitivity(int breath_sensitivity) {
            this.breath_sensitivity = breath_sensitivity;
        }

        public int getQuilt_sensitivity() {
            return quilt_sensitivity;
        }

        public void setQuilt_sensitivity(int quilt_sensitivity) {
            this.quilt_sensitivity = quilt_sensitivity;
        }

        public int getHumidity_sensitivity() {
            return humidity_sensitivity;
        }

        public void setHumidity_sensitivity(int humidity_sensitivity) {
            this.humidity_sensitivity = humidity_sensitivity;
        }

        public float getT_high() {
            return t_high;
        }

        public void setT_high(float t_high) {
            this.t_high = t_high;
        }

        public float getT_low() {
            return t_low;
        }

        public void setT_low(float t_low) {
            this.t_low = t_low;
        }

        public int getT_check() {
            return t_check;
        }

        public void setT_check(int t_check) {
            this.t_check = t_check;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getWeight_unit() {
            return weight_unit;
        }

        public void setWeight_unit(String weight_unit) {
            this.weight_unit = weight_unit;
        }

        public String getHeight_unit() {
            return height_unit;
        }

        public void setHeight_unit(String height_unit) {
            this.height_unit = height_unit;
        }

        public int getWear_alert() {
            return wear_alert;
        }


        public void setWear_alert(int wear_alert) {
            this.wear_alert = wear_alert;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        /**
         * Compares the primitive fields one by one, returning false at the first difference, then
         * the two nullable Strings, and finally type. The order changes only how soon a mismatch
         * is found, not the result.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            // Checking getClass rather than instanceof means an instance of a subclass never
            // equals a plain DeviceSettingBean, which keeps the relation symmetric.
            if (o == null || getClass() != o.getClass()) return false;
            DeviceSettingBean settingBean = (DeviceSettingBean) o;
            if (id != settingBean.id) {
                return false;
            }
            if (device_id != settingBean.device_id) {
                return false;
            }
            if (on_alert != settingBean.on_alert) {
                return false;
            }
            if (null_breath_alert != settingBean.null_breath_alert) {
                return false;
            }
            if (face_down_alert != settingBean.face_down_alert) {
                return false;
            }
            if (null_quilt_alert != settingBean.null_quilt_alert) {
                return false;
            }
            if (t_alert != settingBean.t_alert) {
                return false;
            }
            if (h_alert != settingBean.h_alert) {
                return false;
            }
            if (breath_sensitivity != settingBean.breath_sensitivity) {
                return false;
            }
            if (quilt_sensitivity != settingBean.quilt_sensitivity) {
                return false;
            }
            if (humidity_sensitivity != settingBean.humidity_sensitivity) {
                return false;
            }
            // Float.compare is used instead of != so that NaN equals NaN and 0.0f differs from
            // -0.0f; with == those two cases would give the opposite answers.
            if (Float.compare(settingBean.t_high, t_high) != 0) {
                return false;
            }
            if (Float.compare(settingBean.t_low, t_low) != 0) {
                return false;
            }
            if (t_check != settingBean.t_check) {
                return false;
            }
            if (act_alert != settingBean.act_alert) {
                return false;
            }
            if (wear_alert != settingBean.wear_alert) {
                return false;
            }
            if (ble_alert != settingBean.ble_alert) {
                return false;
            }
            if (comp_switch != settingBean.comp_switch) {
                return false;
            }
            if (breath_check != settingBean.breath_check) {
                return false;
            }
            if (os_breath_alert != settingBean.os_breath_alert) {
                return false;
            }
            if (os_breath_sensitivity != settingBean.os_breath_sensitivity) {
                return false;
            }
            if (can_wear_alert != settingBean.can_wear_alert) {
                return false;
            }
            if (tl_alert != settingBean.tl_alert) {
                return false;
            }
            if (th_alert != settingBean.th_alert) {
                return false;
            }
            // lastUpdateTime is a long and is compared directly, so timestamps that differ by a
            // single unit make the beans unequal.
            if (lastUpdateTime != settingBean.lastUpdateTime) {
                return false;
            }
            if (blSignal != settingBean.blSignal) {
                return false;
            }
            if (batteryPercent != settingBean.batteryPercent) {
                return false;
            }
            // client_id and user_id may be null; two nulls count as equal, a null and a value do not.
            if (client_id != null ? !client_id.equals(settingBean.client_id) : settingBean.client_id != null) {
                return false;
            }
            if (user_id != null ? !user_id.equals(settingBean.user_id) : settingBean.user_id != null) {
                return false;
            }

            // type is compared last, and its result is returned directly because every earlier
            // check has already passed.
            return type == settingBean.type;

        }

        /**
         * Must stay in step with equals: it mixes in exactly the fields compared there. A null
         * client_id or user_id contributes 0.
         */
        public int hashCode() {
            // Seeds with id and then, for each following field, multiplies the running value by 31
            // and adds that field's hash; int overflow wraps silently, which is harmless for
            // hashing. Example: id 1 and device_id 2 give 31 * 1 + 2 = 33 before client_id is
            // mixed in.
            int result = id;
            result = 31 * result + device_id;
            result = 31 * result + (client_id != null ? client_id.hashCode() : 0);
            result = 31 * result + (user_id != null ? user_id.hashCode() : 0);
            result = 31 * result + on_alert;
            result = 31 * result + null_breath_alert;
            result = 31 * result + face_down_alert;
            result = 31 * result + null_quilt_alert;
            result = 31 * result + t_alert;
            result = 31 * result + h_alert;
            result = 31 * result + breath_sensitivity;
            result = 31 * result + quilt_sensitivity;
            result = 31 * result + humidity_sensitivity;
            // -0.0f != +0.0f is false, so both zeros hash to 0 even though Float.compare in equals
            // tells them apart; that only lets unequal beans share a hash, which the
            // equals/hashCode contract allows.
            result = 31 * result + (t_high != +0.0f ? Float.floatToIntBits(t_high) : 0);
            result = 31 * result + (t_low != +0.0f ? Float.floatToIntBits(t_low) : 0);
            result = 31 * result + t_check;
            result = 31 * result + act_alert;
            result = 31 * result + wear_alert;
            result = 31 * result + ble_alert;
            result = 31 * result + comp_switch;
            result = 31 * result + breath_check;
            result = 31 * result + os_breath_alert;
            result = 31 * result + os_breath_sensitivity;
            result = 31 * result + can_wear_alert;
            result = 31 * result + tl_alert;
            result = 31 * result + th_alert;
            // Folds the long into an int by XOR-ing the high half onto the low half. Example:
            // 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
            result = 31 * result + (int) (lastUpdateTime ^ (lastUpdateTime >>> 32));
            result = 31 * result + blSignal;
            // Same fold as lastUpdateTime, so battery values that differ only above bit 31 still
            // change the hash.
            result = 31 * result + (int) (batteryPercent ^ (batteryPercent >>> 32));
            result = 31 * result + type;
            return result;
        }

    }

    /**
     * Neither field is primitive, so both read as null until set; status must be null-checked
     * before it is unboxed.
     */
    public static class DeviceInfo {
        private String id;
        private Integer status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}

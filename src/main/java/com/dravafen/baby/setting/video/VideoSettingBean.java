/*
 * Holds one device's video and camera settings in a response object that extends BaseResponse. The
 * outer class adds a single data payload, and the nested DataDTO carries the individual values as
 * plain fields with getters and setters, with no validation or derived values. Some switches are
 * stored as int and others as String, so callers must use the matching type. VideoSettingModel
 * sends single settings back under keys that equal several of these field names.
 */
package com.dravafen.baby.setting.video;

import com.dravafen.net.BaseResponse;

/**
 * Callers reach every setting through getData(), which returns null until setData is called or the
 * field is otherwise filled.
 */
public class VideoSettingBean extends BaseResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * There is no constructor logic, so a fresh instance has every int field at 0 and every String
     * field at null. A 0 read from an int getter cannot be told apart from a value that was never
     * set.
     */
    public static class DataDTO {

        private String user_id;
        private String type;
        private String device_id;
        private String client_id;
        /**
         * online is a String rather than a boolean, so checks must compare text; the class does no
         * conversion.
         */
        private String online;
        /**
         * From indicator through private_mode the switches are int, while night_vision below is a
         * String. The types follow each declaration, not a shared convention, so check a field's
         * type before comparing it.
         */
        private int indicator;
        private int flip;
        private int osd;
        /**
         * private_mode matches VideoSettingModel.VideoSetKeyPrivateMode, as pir_switch,
         * motion_tracking and motion_switch match their keys. Because the sync call takes a String
         * value, an int read here must be converted first; for example,
         * String.valueOf(getPrivate_mode()) turns 1 into "1".
         */
        private int private_mode;
        private String night_vision;
        private int pir_switch;
        private int motion_tracking;
        private int motion_switch;
        /**
         * motion_sensitivity and decibel_sensitivity are plain ints with no range check in this
         * class, so whatever value is set is kept as given.
         */
        private int motion_sensitivity;
        private int decibel_switch;
        private int decibel_sensitivity;
        /**
         * The SD card status and the three storage amounts are Strings. Any sum, such as used plus
         * unused, needs parsing first, and nothing here keeps the three amounts consistent with
         * each other.
         */
        private String sd_status;
        private String sd_storage;
        private String sd_storage_used;
        private String sd_storage_unused;
        private int sd_record_switch;
        private int record_mode;
        /**
         * video_quality is the field with a VideoSettingModel key, VideoSetKeyVideoQuality;
         * video_clarity below has no key constant there.
         */
        private String video_quality;
        /**
         * 移动视频画质。用新的{@link #video_quality}
         */
        @Deprecated
        private String video_clarity;
        /**
         * music_switch and talk_mode are Strings even though most switches above are ints. Their
         * sync keys are VideoSetKeyMusicSwitch and VideoSetKeyTalkMode, and their values can be
         * passed to the sync call as they are.
         */
        private String music_switch;
        private String talk_mode;
        private String basic_device_volume;
        private String basic_anti_flicker;
        private String humanoid_filter;
        /**
         * activity_zone and siren_alarm_linkage are single Strings, so any structure inside them
         * is left to the caller to parse.
         */
        private String activity_zone;
        private String siren_alarm_linkage;

        /**
         * The three timestamps are kept as raw Strings with no parsing, and deleted_at stays null
         * unless it is set.
         */
        private String created_at;
        private String updated_at;
        private String deleted_at;
        private String name;
        private String device_name;
        private String firmware_ver;
        /**
         * percent is an int like the switches, so it reads 0 when never set.
         */
        private int percent;

        public String getActivity_zone() {
            return activity_zone;
        }

        public void setActivity_zone(String activity_zone) {
            this.activity_zone = activity_zone;
        }

        public String getSiren_alarm_linkage() {
            return siren_alarm_linkage;
        }

        public void setSiren_alarm_linkage(String siren_alarm_linkage) {
            this.siren_alarm_linkage = siren_alarm_linkage;
        }

        public String getVideo_quality() {
            return video_quality;
        }

        public void setVideo_quality(String video_quality) {
            this.video_quality = video_quality;
        }

        public String getTalk_mode() {
            return talk_mode;
        }

        public void setTalk_mode(String talk_mode) {
            this.talk_mode = talk_mode;
        }

        public String getBasic_device_volume() {
            return basic_device_volume;
        }

        public void setBasic_device_volume(String basic_device_volume) {
            this.basic_device_volume = basic_device_volume;
        }

        public String getBasic_anti_flicker() {
            return basic_anti_flicker;
        }

        public void setBasic_anti_flicker(String basic_anti_flicker) {
            this.basic_anti_flicker = basic_anti_flicker;
        }

        public String getHumanoid_filter() {
            return humanoid_filter;
        }

        public void setHumanoid_filter(String humanoid_filter) {
            this.humanoid_filter = humanoid_filter;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public int getIndicator() {
            return indicator;
        }

        public void setIndicator(int indicator) {
            this.indicator = indicator;
        }

        public int getFlip() {
            return flip;
        }

        public void setFlip(int flip) {
            this.flip = flip;
        }

        public int getOsd() {
            return osd;
        }

        public void setOsd(int osd) {
            this.osd = osd;
        }

        public int getPrivate_mode() {
            return private_mode;
        }

        public void setPrivate_mode(int private_mode) {
            this.private_mode = private_mode;
        }

        public String getNight_vision() {
            return night_vision;
        }

        public void setNight_vision(String night_vision) {
            this.night_vision = night_vision;
        }

        public int getPir_switch() {
            return pir_switch;
        }

        public void setPir_switch(int pir_switch) {
            this.pir_switch = pir_switch;
        }

        public int getMotion_tracking() {
            return motion_tracking;
        }

        public void setMotion_tracking(int motion_tracking) {
            this.motion_tracking = motion_tracking;
        }

        public int getMotion_switch() {
            return motion_switch;
        }

        public void setMotion_switch(int motion_switch) {
            this.motion_switch = motion_switch;
        }

        public int getMotion_sensitivity() {
            return motion_sensitivity;
        }

        public void setMotion_sensitivity(int motion_sensitivity) {
            this.motion_sensitivity = motion_sensitivity;
        }

        public int getDecibel_switch() {
            return decibel_switch;
        }

        public void setDecibel_switch(int decibel_switch) {
            this.decibel_switch = decibel_switch;
        }

        public int getDecibel_sensitivity() {
            return decibel_sensitivity;
        }

        public void setDecibel_sensitivity(int decibel_sensitivity) {
            this.decibel_sensitivity = decibel_sensitivity;
        }

        public String getSd_status() {
            return sd_status;
        }

        public void setSd_status(String sd_status) {
            this.sd_status = sd_status;
        }

        public String getSd_storage() {
            return sd_storage;
        }

        public void setSd_storage(String sd_storage) {
            this.sd_storage = sd_storage;
        }

        public String getSd_storage_used() {
            return sd_storage_used;
        }

        public void setSd_storage_used(String sd_storage_used) {
            this.sd_storage_used = sd_storage_used;
        }

        public String getSd_storage_unused() {
            return sd_storage_unused;
        }

        public void setSd_storage_unused(String sd_storage_unused) {
            this.sd_storage_unused = sd_storage_unused;
        }

        public int getSd_record_switch() {
            return sd_record_switch;
        }

        public void setSd_record_switch(int sd_record_switch) {
            this.sd_record_switch = sd_record_switch;
        }

        public int getRecord_mode() {
            return record_mode;
        }

        public void setRecord_mode(int record_mode) {
            this.record_mode = record_mode;
        }

        /**
         * Setting video_clarity or video_quality does not change the other. Code that still reads
         * video_clarity sees only what was set on it directly.
         */
        public String getVideo_clarity() {
            return video_clarity;
        }

        public void setVideo_clarity(String video_clarity) {
            this.video_clarity = video_clarity;
        }

        public String getMusic_switch() {
            return music_switch;
        }

        public void setMusic_switch(String music_switch) {
            this.music_switch = music_switch;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(String deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getFirmware_ver() {
            return firmware_ver;
        }

        public void setFirmware_ver(String firmware_ver) {
            this.firmware_ver = firmware_ver;
        }

        /**
         * getPercent returns 0 both for an unset field and for a real 0.
         */
        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}

/*
 * Holds one user's profile and account data, mostly as strings, plus two int values, a login flag
 * and a boxed Long id. Every setter assigns its field and then adds that field's name to the
 * collection returned by BaseEntity.getModifyField(), so the fields that were set can be read
 * back. The int and boolean fields default to 0 and false and can never be null, unlike the other
 * fields.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

public class UserEntity extends BaseEntity {
    private String uuid;
    private String temperatureUnitCode;
    private String birthday;
    private String nickname;
    private String mobile;
    private String email;
    private String gender;
    private String avatar;
    private String countryCode;//国家码
    private String tuyaEmail;
    /**
     * This is stored as an int rather than a boolean, and nothing in this class limits its value,
     * so any int is accepted.
     */
    private int cloudAvailable;//云服务是否可用
    private int newHome;
    private boolean isCurrentLogin;//是否正在使用中
    @BoxUnique
    private String userId;
    /**
     * The id is a boxed Long, so an object that is not yet stored can leave it null.
     */
    private Long id;
    private String userName;
    private String password;
    public String getUuid() {
        return this.uuid;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setUuid(String uuid) {
        this.uuid = uuid;
        getModifyField().add("uuid");
    }

    public String getTemperatureUnitCode() {
        return this.temperatureUnitCode;
    }

    public void setTemperatureUnitCode(String temperatureUnitCode) {
        this.temperatureUnitCode = temperatureUnitCode;
        getModifyField().add("temperatureUnitCode");
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        getModifyField().add("birthday");
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        getModifyField().add("nickname");
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        getModifyField().add("mobile");
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
        getModifyField().add("email");
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        getModifyField().add("gender");
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        getModifyField().add("avatar");
    }
    public String getCountryCode() {
        return this.countryCode;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        getModifyField().add("countryCode");
    }
    public String getTuyaEmail() {
        return this.tuyaEmail;
    }

    public void setTuyaEmail(String tuyaEmail) {
        this.tuyaEmail = tuyaEmail;
        getModifyField().add("tuyaEmail");
    }

    public int getCloudAvailable() {
        return cloudAvailable;
    }

    public void setCloudAvailable(int cloudAvailable) {
        this.cloudAvailable = cloudAvailable;
        getModifyField().add("cloudAvailable");
    }

    public int getNewHome() {
        return newHome;
    }

    public void setNewHome(int newHome) {
        this.newHome = newHome;
        getModifyField().add("newHome");
    }

    public boolean isCurrentLogin() {
        return isCurrentLogin;
    }

    /**
     * This records the field name "isCurrentLogin", not the "currentLogin" that the getter and
     * setter names suggest, so a lookup by recorded name has to use the field name.
     */
    public void setCurrentLogin(boolean currentLogin) {
        isCurrentLogin = currentLogin;
        getModifyField().add("isCurrentLogin");
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Like every setter, this records the name even when the new value equals the old one, because
     * no comparison is made.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        getModifyField().add("userName");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        getModifyField().add("password");
    }
}

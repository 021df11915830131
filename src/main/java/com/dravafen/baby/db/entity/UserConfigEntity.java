/*
 * Holds one user's MQTT connection settings, a biometric identifier and an ObjectBox id as String
 * and Long fields, each with a getter and a setter. Every setter assigns its value and then adds
 * the field's name to the collection returned by getModifyField() from BaseEntity.
 * UserConfigEntityCursor reads these getters when it writes the object to the store.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

public class UserConfigEntity extends BaseEntity {
    private String mqttUUID;//mqtt账号id
    /**
     * The port is kept as a String like the other MQTT fields, so nothing here parses it or checks
     * its range.
     */
    private String mqttPort;//mqtt端口号
    private String mqttHost;//mqtt地址
    private String mqttUsername;//mqtt用户名
    private String mqttPassword;//mqtt密码
    /**
     * The id is a boxed Long so that a new object can have no id; the id getter in
     * UserConfigEntity_ reads null as 0.
     */
    private Long id;
    @BoxUnique
    private String userId;//用户id
    private String biometricUUID;//生物属性检测id
    public String getMqttUUID() {
        return mqttUUID;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setMqttUUID(String mqttUUID) {
        this.mqttUUID = mqttUUID;
        getModifyField().add("mqttUUID");
    }

    public String getMqttPort() {
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
        getModifyField().add("mqttPort");
    }

    public String getMqttHost() {
        return mqttHost;
    }

    public void setMqttHost(String mqttHost) {
        this.mqttHost = mqttHost;
        getModifyField().add("mqttHost");
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public void setMqttUsername(String mqttUsername) {
        this.mqttUsername = mqttUsername;
        getModifyField().add("mqttUsername");
    }

    public String getMqttPassword() {
        return mqttPassword;
    }

    public void setMqttPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
        getModifyField().add("mqttPassword");
    }

    public Long getId() {
        return id;
    }

    /**
     * UserConfigEntityCursor.put also calls this with the id the store returns, so every put
     * leaves "id" among the recorded field names.
     */
    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }

    public String getBiometricUUID() {
        return biometricUUID;
    }

    public void setBiometricUUID(String biometricUUID) {
        this.biometricUUID = biometricUUID;
        getModifyField().add("biometricUUID");
    }
}

/*
 * Writes UserConfigEntity objects into an ObjectBox store. The Factory builds one cursor for each
 * transaction and cursor handle. put reads every getter and passes the values to the native
 * collect calls in two batches. The property ids come from UserConfigEntity_, so the two files
 * must agree, and the id the store assigns is written back into the entity.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserConfigEntityCursor extends Cursor<UserConfigEntity> {
    private static final UserConfigEntity_.UserConfigEntityIdGetter ID_GETTER = UserConfigEntity_.__ID_GETTER;

    private static final int __ID_userId = UserConfigEntity_.userId.id;
    private static final int __ID_biometricUUID = UserConfigEntity_.biometricUUID.id;
    private static final int __ID_mqttUUID = UserConfigEntity_.mqttUUID.id;
    private static final int __ID_mqttPort = UserConfigEntity_.mqttPort.id;
    private static final int __ID_mqttHost = UserConfigEntity_.mqttHost.id;
    private static final int __ID_mqttUsername = UserConfigEntity_.mqttUsername.id;
    private static final int __ID_mqttPassword = UserConfigEntity_.mqttPassword.id;

    @Override
    public long getId(UserConfigEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserConfigEntity entity) {
        // A property id of 0 tells the collector to skip that slot, so a null string is left
        // unwritten rather than stored.
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String biometricUUID = entity.getBiometricUUID();
        int __id3 = biometricUUID != null ? __ID_biometricUUID : 0;
        String mqttUUID = entity.getMqttUUID();
        int __id4 = mqttUUID != null ? __ID_mqttUUID : 0;
        String mqttPort = entity.getMqttPort();
        int __id5 = mqttPort != null ? __ID_mqttPort : 0;
        // The first batch passes no object id and flag 1 to open the record. The second passes
        // flag 2 to finish it, together with the id and the remaining three strings; its zero
        // slots are unused.
        collect400000(cursor, 0, 1, __id2, userId, __id3, biometricUUID, __id4, mqttUUID, __id5, mqttPort);
        Long id = entity.getId();
        int __id6 = id != null ? UserConfigEntity_.id.id : 0;
        String mqttHost = entity.getMqttHost();
        int __id7 = mqttHost != null ? __ID_mqttHost : 0;
        String mqttUsername = entity.getMqttUsername();
        int __id = mqttUsername != null ? __ID_mqttUsername : 0;
        String mqttPassword = entity.getMqttPassword();
        int __id9 = mqttPassword != null ? __ID_mqttPassword : 0;
        // A null id is passed as 0, so the store assigns a new one. For example, an entity with
        // only userId set and no id gets a fresh id, say 5, which setId copies onto it and put
        // returns.
        long insertId = collect313311(cursor, __id6 != 0 ? id.longValue() : 0, 2, __id7, mqttHost, __id, mqttUsername, __id9, mqttPassword, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(Long.valueOf(insertId));
        return insertId;
    }

    static final class Factory implements CursorFactory<UserConfigEntity> {
        @Override
        public Cursor<UserConfigEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserConfigEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public UserConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserConfigEntity_.__INSTANCE, boxStore);
    }
}

/*
 * Writes UserEntity objects into the ObjectBox store through a native cursor handle. put streams
 * the entity's properties in four calls: three batches of four strings, then a final call with the
 * object id, the last string, two ints and a boolean. That final call completes the record and
 * returns the assigned id, which is written back into the entity. Property ids come from the
 * UserEntity_ metadata, and Factory lets the store create one of these cursors for each
 * transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserEntity".
 */
public final class UserEntityCursor extends Cursor<UserEntity> {
    /**
     * Shared with UserEntity_, where a null id on the entity is reported as 0.
     */
    private final static UserEntity_.UserEntityIdGetter ID_GETTER = UserEntity_.__ID_GETTER;

    /**
     * Store-side property ids, resolved once at class load. A null value is sent with id 0
     * instead, so that slot carries no value for the record.
     */
    private final static int __ID_userId = UserEntity_.userId.id;
    private final static int __ID_userName = UserEntity_.userName.id;
    private final static int __ID_password = UserEntity_.password.id;
    private final static int __ID_isCurrentLogin = UserEntity_.isCurrentLogin.id;
    private final static int __ID_nickname = UserEntity_.nickname.id;
    private final static int __ID_mobile = UserEntity_.mobile.id;
    private final static int __ID_email = UserEntity_.email.id;
    private final static int __ID_gender = UserEntity_.gender.id;
    private final static int __ID_avatar = UserEntity_.avatar.id;
    private final static int __ID_countryCode = UserEntity_.countryCode.id;
    private final static int __ID_tuyaEmail = UserEntity_.tuyaEmail.id;
    private final static int __ID_cloudAvailable = UserEntity_.cloudAvailable.id;
    private final static int __ID_newHome = UserEntity_.newHome.id;
    private final static int __ID_birthday = UserEntity_.birthday.id;
    private final static int __ID_temperatureUnitCode = UserEntity_.temperatureUnitCode.id;
    private final static int __ID_uuid = UserEntity_.uuid.id;

    public UserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserEntity entity) {
        String userId = entity.getUserId();
        // For example, when getUserId() is null, __id1 is 0 and userId is not written; otherwise
        // id 4 from UserEntity_ travels with the string.
        int __id1 = userId != null ? __ID_userId : 0;
        String userName = entity.getUserName();
        int __id2 = userName != null ? __ID_userName : 0;
        String password = entity.getPassword();
        int __id3 = password != null ? __ID_password : 0;
        String nickname = entity.getNickname();
        int __id4 = nickname != null ? __ID_nickname : 0;

        // PUT_FLAG_FIRST opens the record. The object id is passed as 0 here because the real id
        // is only supplied in the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, userId, __id2, userName, __id3, password, __id4, nickname);

        String mobile = entity.getMobile();
        int __id5 = mobile != null ? __ID_mobile : 0;
        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        String gender = entity.getGender();
        int __id7 = gender != null ? __ID_gender : 0;
        String avatar = entity.getAvatar();
        int __id8 = avatar != null ? __ID_avatar : 0;

        // Middle batch with no flags, appended to the record opened above.
        collect400000(cursor, 0, 0, __id5, mobile, __id6, email, __id7, gender, __id8, avatar);

        String countryCode = entity.getCountryCode();
        int __id9 = countryCode != null ? __ID_countryCode : 0;
        String tuyaEmail = entity.getTuyaEmail();
        int __id10 = tuyaEmail != null ? __ID_tuyaEmail : 0;
        String birthday = entity.getBirthday();
        int __id11 = birthday != null ? __ID_birthday : 0;
        String temperatureUnitCode = entity.getTemperatureUnitCode();
        int __id12 = temperatureUnitCode != null ? __ID_temperatureUnitCode : 0;

        collect400000(cursor, 0, 0, __id9, countryCode, __id10, tuyaEmail, __id11, birthday, __id12, temperatureUnitCode);

        Long id = entity.getId();
        String uuid = entity.getUuid();
        int __id13 = uuid != null ? __ID_uuid : 0;

        // Completes the record. A null id is sent as 0, which asks the store for a new id; a
        // non-null id updates that record. The int properties are always sent with their real ids,
        // so 0 is stored as a value, not skipped. isCurrentLogin becomes 1 or 0, and the unused
        // slots are padded with 0 or null.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __id13, uuid, 0, null, 0, null, 0, null, __ID_cloudAvailable, entity.getCloudAvailable(), __ID_newHome, entity.getNewHome(), __ID_isCurrentLogin, entity.isCurrentLogin() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update this record instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Handed out through UserEntity_.__CURSOR_FACTORY so the store can build this cursor for a
     * transaction.
     */
    static final class Factory implements CursorFactory<UserEntity> {
        @Override
        public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserEntityCursor(tx, cursor, boxStore);
        }
    }
}

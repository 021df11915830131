/*
 * Binds the base DAO to the user entity's box from ObjectBox.getInstance(); every operation is
 * inherited.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 用户表DAO 封装操作表的接口<br/>
 */
public class UserDAO extends ObjBoxAbsDAO<UserEntity> {

    public UserDAO() {
        super(ObjectBox.getInstance().get().boxFor(UserEntity.class));
    }
}

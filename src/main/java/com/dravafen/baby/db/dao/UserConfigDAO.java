/*
 * Binds the base DAO to the user config entity's box from ObjectBox.getInstance(), adding nothing
 * else.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.UserConfigEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 用户配置DAO 封装操作表的接口<br/>
 */
public class UserConfigDAO extends ObjBoxAbsDAO<UserConfigEntity> {

    public UserConfigDAO() {
        super(ObjectBox.getInstance().get().boxFor(UserConfigEntity.class));
    }
}

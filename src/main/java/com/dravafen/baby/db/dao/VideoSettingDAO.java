/*
 * Binds the base DAO to the video setting entity's box from ObjectBox.getInstance(); nothing else
 * is added.
 */
package com.dravafen.baby.db.dao;

import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.baby.db.manager.ObjectBox;

/**
 * Description 视频设置DAO<br/>
 */
public class VideoSettingDAO extends ObjBoxAbsDAO<TuyaVideoSettingEntity> {
    public VideoSettingDAO() {
        super(ObjectBox.getInstance().get().boxFor(TuyaVideoSettingEntity.class));
    }
}

package com.dravafen.baby.main2.thermometer.callback;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;

/**
 * 记录操作回调
 */
public interface RecordOperatorCallback {
    /**
     * 记录被选择回调
     *
     * @param selected 被选中的数量
     */
    void onSelect(int selected);

    /**
     * 记录被删除回调
     *
     * @param record 被删除记录
     */
    void onDelete(ForeheadRecordEntity record);

    /**
     * 全部删除回调
     */
    void onEmpty();
}

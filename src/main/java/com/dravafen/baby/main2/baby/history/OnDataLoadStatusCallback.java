package com.dravafen.baby.main2.baby.history;

/**
 * 界面数据状态变更监听，用于界面加载UI
 */
public interface OnDataLoadStatusCallback {

    /**
     * 数据加载开始
     */
    void onDataLoadStart();

    /**
     * 数据加载完成
     */
    void onDataLoadFinish();

}

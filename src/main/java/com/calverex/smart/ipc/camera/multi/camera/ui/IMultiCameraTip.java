package com.calverex.smart.ipc.camera.multi.camera.ui;

/**
 * The talk and record indicators drawn over one camera cell of the multi-camera grid.
 */
public interface IMultiCameraTip {

    void startTalking();

    void prepareTalking();

    void stopTalking();

    void realStopTalking();

    void startRecord();

    void stopRecord();

    /**
     * @param groupSize how many cameras the page shows, which sets the indicators' size
     */
    void setSize(int groupSize);
}

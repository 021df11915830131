package com.calverex.smart.camera.uiview.timerrulerview;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

/**
 * What a time ruler tells its screen: a drag (the finger moving right, towards earlier times, when
 * isRight) and the time then, the time while it moves, the recorded piece it stopped in or jumped
 * to, and the finger lifted at the end of a scroll. Times are in milliseconds.
 */
public interface OnRulerMoveListener {

    void onDragRuler(boolean isRight, long currentTimeMillis);

    void onRulerMoving(long currentTimeMillis);

    void onRulerMoveFinish(long currentTimeMillis, TimePieceBean timePieceBean);

    void onActionUp();
}

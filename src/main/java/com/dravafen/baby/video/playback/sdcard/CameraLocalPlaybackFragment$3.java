/*
 * Observes the device video setting and reacts only to the private-mode switch. A value of 1 stops
 * playback and passes status 8 to handlerPlayBackProgressStatus. Any other non-null value restarts
 * the camera preview with startPreview(true, true). A null switch value is ignored without
 * logging. When the switch is set, the value is logged through LogAspect's around advice before
 * acting.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$3 implements Observer<TuyaVideoSettingEntity> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final CameraLocalPlaybackFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$3.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 286);
    }

    CameraLocalPlaybackFragment$3(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(TuyaVideoSettingEntity tuyaVideoSettingEntity) {
        try {
            if (tuyaVideoSettingEntity.getPrivateSwitch() != null) {
                String msg = "onPrivateModeChange: 勿扰模式开关发生变化 " + tuyaVideoSettingEntity.getPrivateSwitch();
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, this.fragment.TAG, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$3$AjcClosure1(new Object[]{this, this.fragment.TAG, msg, point}).linkClosureAndJoinPoint(4096)));
                // Example: switch 1 stops playback and returns before startPreview, while switch 0
                // skips the stop and restarts the preview.
                if (tuyaVideoSettingEntity.getPrivateSwitch().intValue() == 1) {
                    this.fragment.stopPlayback();
                    this.fragment.handlerPlayBackProgressStatus(8);
                    return;
                }
                this.fragment.cameraController.startPreview(true, true);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$3 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

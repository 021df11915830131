// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// Rings for a call: the SDK's own ring files are not here, so the device's default ringtone plays (looped for
// the long bell) and the vibrator runs the given pattern. stopMedia ends both.
package com.calverex.stencil.component.media;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class MediaUtils {
    private static final long[] DEFAULT_PATTERN = {1000, 1000};
    private static Ringtone ringtone;
    private static Vibrator vibrator;

    public static void playMedia(Context context, boolean shake, PlayMediaEnum media) {
        playMedia(context, shake, true, DEFAULT_PATTERN, true, media);
    }

    public static synchronized void playMedia(Context context, boolean shake, boolean sound, long[] pattern,
            boolean repeat, PlayMediaEnum media) {
        stopMedia(context);
        if (sound) {
            Uri uri = RingtoneManager.getDefaultUri(media == PlayMediaEnum.COMMON
                    ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_RINGTONE);
            ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    ringtone.setLooping(repeat && media == PlayMediaEnum.LONGBELL);
                }
                ringtone.play();
            }
        }
        if (shake) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(pattern == null ? DEFAULT_PATTERN : pattern, repeat ? 0 : -1);
            }
        }
    }

    public static synchronized void stopMedia(Context context) {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}

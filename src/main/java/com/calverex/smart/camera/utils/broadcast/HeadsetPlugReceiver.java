/*
 * Switches audio output through AudioUtils in response to wired headset plug events, Bluetooth
 * headset connection changes and the audio-becoming-noisy broadcast. onReceive stores the
 * AudioManager in a field before dispatching, and updateBluetoothIndication returns without
 * switching while that field is null, so calling it directly on a fresh receiver does nothing.
 */
package com.calverex.smart.camera.utils.broadcast;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    private AudioManager audioManager;
    private static final String TAG = "HeadsetPlugReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // A missing extra yields -1, and any state other than 0 or 1 is ignored.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    // headset unplugged
                    AudioUtils.choiceAudioModel(AppUtils.getContext());
                    break;
                case 1:
                    // headset plugged
                    AudioUtils.changeToReceiver(AppUtils.getContext());
                    break;
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing extra yields 0, which is not STATE_CONNECTED, so it switches to the
            // speaker.
            updateBluetoothIndication(intent.getIntExtra(BluetoothProfile
                    .EXTRA_STATE, 0));
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // Output moves to the speaker when audio is about to become noisy, such as when a
            // headset is pulled.
            AudioUtils.changeToSpeaker(AppUtils.getContext());
        }
    }

    public void updateBluetoothIndication(int state) {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            L.d(TAG, "BluetoothProfile.STATE_CONNECTED");
            if (audioManager == null) {
                return;
            }
            AudioUtils.changeToHeadset(AppUtils.getContext());
        } else {
            if (audioManager == null) {
                return;
            }
            AudioUtils.changeToSpeaker(AppUtils.getContext());
        }
    }
}

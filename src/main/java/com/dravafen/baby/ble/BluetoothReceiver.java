/*
 * Reacts to Bluetooth broadcasts. For adapter state changes, STATE_ON calls the application's
 * bluetoothTurnOn and STATE_OFF calls bluetoothTurnoff. Every other state, and the scan-mode and
 * device-found actions, are only logged, and every received action is logged once more at the end.
 */
package com.dravafen.baby.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;

public class BluetoothReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			
			Bundle bundle = intent.getExtras();
			// getInt returns 0 when the extra is missing, and 0 equals STATE_DISCONNECTED, so that
			// case logs "bluetooth disconnected". A null extras bundle throws.
			int btstate = bundle.getInt(BluetoothAdapter.EXTRA_STATE);
			if (btstate == BluetoothAdapter.STATE_ON) {
				DravaFenApplication.INSTANCE.bluetoothTurnOn();
				VolleyLog.e("bluetooth turned on");
			}
			else if(btstate == BluetoothAdapter.STATE_OFF){
				
				DravaFenApplication.INSTANCE.bluetoothTurnoff();
				VolleyLog.e("bluetooth turned off");
			}else if(btstate == BluetoothAdapter.STATE_TURNING_ON){
				VolleyLog.e("bluetooth is turning on");
			}else if(btstate == BluetoothAdapter.STATE_TURNING_OFF){
				VolleyLog.e("bluetooth is turning off");
			}else if(btstate == BluetoothAdapter.STATE_CONNECTED){
				VolleyLog.e("bluetooth connected");
			}else if(btstate == BluetoothAdapter.STATE_CONNECTING){
				VolleyLog.e("bluetooth is connecting");
			}else if (btstate == BluetoothAdapter.STATE_DISCONNECTED) {
				VolleyLog.e("bluetooth disconnected");
			}else if(btstate == BluetoothAdapter.STATE_DISCONNECTING){
				VolleyLog.e("bluetooth disconnecting");
			}
		} else if (action.equals(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)) {

		} else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
			

		}
		
		VolleyLog.e("action="+action);

	}

}

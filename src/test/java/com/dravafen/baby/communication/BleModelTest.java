/*
 * Runs BleModel's scan on Robolectric's Bluetooth shadows with a hand-built advertisement. The
 * test then waits for the registered IBLEConnectCallback to hear onConnectStart. CentralManager is
 * initialised and the adapter enabled before the scan. The ScanResult is handed to every
 * ScanCallback the shadow LE scanner holds, because the test itself plays the part of the radio.
 */
package com.dravafen.baby.communication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.dravafen.baby.ble.protocol.IBLEConnectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingerz.flipble.central.CentralManager;

/** BleModel's register scan on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BleModelTest {

    @Test
    public void theFirstSensorTheScanFindsIsHandedToAConnectorThatConnectsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CentralManager.getInstance().init(app);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must be effectively final.
        boolean[] connecting = {false};
        IBLEConnectCallback callback = new IBLEConnectCallback() {
            @Override
            public void onConnectStart() {
                connecting[0] = true;
            }
        };
        BleModel.getInstance().registerBleConnectCallback(callback);

        BleModel.getInstance().scan(1, 3, 2);
        // flags; the sensor's service 0000CA20; its service data: one byte, then the 16-byte device uuid
        byte[] advertisement = {2, 1, 6, 3, 3, 0x20, (byte) 0xCA, 20, 0x16, 0x20, (byte) 0xCA, 9,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // parseFromBytes is hidden from apps, so it is called by reflection, with null as the
        // target because it is static.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, advertisement);
        // -50 is the RSSI and 0 the timestamp in nanoseconds.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), record, -50, 0);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, result);
        }
        // The connect may start after onScanResult returns. The loop therefore idles the main
        // looper and sleeps, for up to 100 rounds of about 50 ms, until the callback has fired.
        for (int i = 0; i < 100 && !connecting[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(connecting[0]);
    }
}

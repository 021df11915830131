/*
 * Feeds raw sensor packets to BleDataParser and checks both of its outputs: the real-time LiveData
 * kept per client id, and BabyAlertPackage events on the default EventBus. Each test registers
 * this instance before it runs and unregisters it after, so alerts holds only the current test's
 * events. breath builds an 11-byte packet with a fixed header and puts the rate and flag in bytes
 * 5 and 6.
 */
package com.dravafen.baby.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Real-time packets of a Bluetooth baby sensor as the sensor's notify characteristic hands them to
 * BleModel.onData: byte 0 holds the record type in its top five bits, bytes 0-1 the status in bits
 * 6-10, bytes 2-4 the time; a breath packet (type 8, status 5) has the rate in byte 5 and the
 * wear/posture flag in byte 6.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDataParserTest {

    private final List<BabyAlertPackage> alerts = new ArrayList<>();

    @Subscribe
    public void onAlert(BabyAlertPackage alert) {
        // EventBus delivers on the posting thread by default. The alarm tests therefore see alerts
        // right after parseRecordData returns, without idling the looper.
        alerts.add(alert);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps a finished test instance from collecting alerts posted by later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    private static DeviceBean sensor(String clientId) {
        DeviceBean device = new DeviceBean();
        device.setId("dev-" + clientId);
        device.setClient_id(clientId);
        // 3.4.10 is the baseline firmware here. The pause test raises it to 3.4.13 to get the
        // no-alarm behaviour.
        device.setType(1);
        device.setFirmware_ver("3.4.10");
        return device;
    }

    private static byte[] breath(int rate, int flag) {
        // Bytes 0 and 1 carry the breath header described in the class comment, and the time and
        // trailing bytes stay zero. A rate of 190 is stored as the signed byte -66, so the first
        // test also shows that byte 5 is read as unsigned.
        return new byte[]{0x41, 0x40, 0, 0, 0, (byte) rate, (byte) flag, 0, 0, 0, 0};
    }

    @Test
    public void aBreathPacketBecomesTheSensorsRealTimeRateAndWearState() {
        new BleDataParser(sensor("c-rate")).parseRecordData(breath(190, 1));
        // The real-time value reaches the LiveData through the main looper, so the looper is idled
        // before the value is read.
        shadowOf(Looper.getMainLooper()).idle();

        BabyRealTimeData data = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel("c-rate")
                .getBabyRealTimeDataLiveData().getValue();
        assertEquals(Integer.valueOf(190), data.getNum());
        // Flag 1 in byte 6 comes out as online state 1.
        assertEquals(1, data.getOnline());
    }

    @Test
    public void noBreathWhileWornRaisesOneBreathingAlarmInFiveMinutes() {
        BleDataParser parser = new BleDataParser(sensor("c-alarm"));

        parser.parseRecordData(breath(30, 1));
        // A nonzero rate while worn posts no alert.
        assertTrue(alerts.isEmpty());

        parser.parseRecordData(breath(0, 1));
        assertEquals(1, alerts.size());
        // The first zero rate posts one alert, and it must carry mode 9. An identical packet right
        // after adds nothing, so this parser suppresses the repeat.
        assertEquals(9, alerts.get(0).getMode());

        parser.parseRecordData(breath(0, 1));
        assertEquals(1, alerts.size());
    }

    @Test
    public void twoSensorsWithNoBreathEachRaiseTheirOwnAlarm() {
        new BleDataParser(sensor("c-first")).parseRecordData(breath(0, 1));
        // Two parsers for different client ids alert once each, so the suppression seen above does
        // not carry over from one client id to the other.
        new BleDataParser(sensor("c-second")).parseRecordData(breath(0, 1));

        assertEquals(2, alerts.size());
    }

    @Test
    public void aBreathPauseOnNewerFirmwareIsShownWithoutAnAlarm() {
        DeviceBean device = sensor("c-pause");
        device.setFirmware_ver("3.4.13");
        BleDataParser parser = new BleDataParser(device);
        List<Integer> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every value set on the LiveData,
        // including the one it already holds when observing starts.
        DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel("c-pause")
                .getBabyRealTimeDataLiveData().observeForever(data -> shown.add(data.getNum()));

        parser.parseRecordData(breath(30, 1));
        shadowOf(Looper.getMainLooper()).idle();
        parser.parseRecordData(breath(0, 1));
        shadowOf(Looper.getMainLooper()).idle();

        // the placeholder, then each packet's rate
        assertEquals(Arrays.asList(-1, 30, 0), shown);
        // On 3.4.13 the zero rate is still shown as 0, yet no alert is posted, unlike the same
        // packets on 3.4.10.
        assertTrue(alerts.isEmpty());
    }
}

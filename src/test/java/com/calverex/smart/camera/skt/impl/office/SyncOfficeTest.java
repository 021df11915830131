/*
 * Exercises SyncOffice, which runs camera tasks for one device in the order they are delivered.
 * Each task is an EventMsg for the MUTE event that carries a "mute" parameter, a camera holder and
 * the shared observer. The holder's P2P object records each mute it gets, and the observer records
 * how each task ended. Tests deliver tasks and then drain the main looper, with idle or idleFor,
 * so queued and timed steps run before the recorded mutes and end codes are compared.
 */
package com.calverex.smart.camera.skt.impl.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.skt.api.ITaskObserver;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;
import com.calverex.smart.camera.skt.api.msg.EventMsg;
import com.calverex.smart.camera.skt.api.msg.ICameraHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SyncOfficeTest {

    /** Records how each task ends: "EVENT:code". */
    private final List<String> ends = new ArrayList<>();
    /**
     * Mute values in the order the camera received them.
     */
    private final List<Integer> mutes = new ArrayList<>();

    private final ITaskObserver observer = new ITaskObserver() {
        @Override
        public void onTaskEnd(String devId, ThingCameraEvent event, Map<String, Object> params, int code, Object data) {
            ends.add(event + ":" + code);
        }
    };

    /** A camera that takes every mute it is told and answers at once. */
    private final ICameraHolder holder = () -> new IThingSmartCameraP2P<Object>() {
        @Override
        public void setMute(int mute, OperationDelegateCallBack callBack) {
            mutes.add(mute);
            // The camera answers synchronously inside setMute, so each task ends before the office
            // moves on.
            callBack.onSuccess(0, 0, "muted");
        }
    };

    private EventMsg mute(Object value) {
        return mute(value, holder);
    }

    private EventMsg mute(Object value, ICameraHolder camera) {
        Map<String, Object> params = new HashMap<>();
        params.put("mute", value);
        // Runnable::run executes the work directly on the calling thread, which keeps the order
        // fixed under the test looper.
        return new EventMsg("dev1", ThingCameraEvent.MUTE, params, false, observer, camera, Runnable::run);
    }

    @Test
    public void queuedTasksRunOneAfterAnotherAndTheCameraGetsTheMute() {
        SyncOffice office = new SyncOffice("dev1");
        office.deliver(mute(1));
        office.deliver(mute(0));
        // Draining the main looper lets both queued tasks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1, 0), mutes);
        assertEquals(List.of("MUTE:0", "MUTE:0"), ends);
    }

    @Test
    public void aMuteThatIsNoNumberEndsWithAnIllegalArgumentAndTheNextTaskStillRuns() {
        SyncOffice office = new SyncOffice("dev1");
        office.deliver(mute(true));
        office.deliver(mute(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1), mutes);
        // The Boolean mute of the first task never reaches the camera, and that task ends with
        // code -1310. The second task still runs and ends with 0.
        assertEquals(List.of("MUTE:-1310", "MUTE:0"), ends);
    }

    @Test
    public void aLateAnswerAfterATimeoutDoesNotStartATaskWhileTheNextOneRuns() {
        // Callbacks are kept unanswered, so the test decides when the camera replies.
        List<OperationDelegateCallBack> answers = new ArrayList<>();
        ICameraHolder slow = () -> new IThingSmartCameraP2P<Object>() {
            @Override
            public void setMute(int mute, OperationDelegateCallBack callBack) {
                mutes.add(mute);
                answers.add(callBack);
            }
        };
        SyncOffice office = new SyncOffice("dev1");
        office.deliver(mute(1, slow));
        shadowOf(Looper.getMainLooper()).idle();
        office.deliver(mute(0, slow));
        office.deliver(mute(2, slow));
        // In this test, ten seconds is long enough for the first task to end with timeout code
        // -4001 and for the office to pass mute 0 to the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        answers.get(0).onSuccess(0, 0, "muted");
        shadowOf(Looper.getMainLooper()).idle();

        // After the late answer and a drain, the camera has still received only 1 and 0, so the
        // third task, mute 2, has not started. The ends list holds the -4001 timeout and a single
        // end with code 0.
        assertEquals(List.of(1, 0), mutes);
        assertEquals(List.of("MUTE:-4001", "MUTE:0"), ends);
    }
}

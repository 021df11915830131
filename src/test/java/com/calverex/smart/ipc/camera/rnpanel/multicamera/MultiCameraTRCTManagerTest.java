/*
 * Checks that MultiCameraTRCTManager, built on a ReactApplicationContext, answers calls through
 * the callbacks it is given. isConnected for cam1 reports false. obtainCameraConfig with only a
 * devId answers -1 through its second callback. Both answers are read right after the call, so
 * each callback must run before the method returns.
 */
package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiCameraTRCTManagerTest {

    /**
     * Collects the argument arrays passed to the callbacks. JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<Object[]> answers = new ArrayList<>();

    private static MultiCameraTRCTManager manager() {
        return new MultiCameraTRCTManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void jsAskingWhetherACameraIsConnectedGetsItsAnswerThroughTheCallback() {
        // The callback must be called exactly once, with false as its first argument.
        manager().isConnected(JavaOnlyMap.of("devId", "cam1"), args -> answers.add(args));

        assertEquals(1, answers.size());
        assertEquals(false, answers.get(0)[0]);
    }

    @Test
    public void aConfigRequestNamingNothingFailsWithMinusOne() {
        // The first callback calls fail(), so reaching it fails the test. Only the second callback
        // may answer, and its first argument must be -1.
        manager().obtainCameraConfig(JavaOnlyMap.of("devId", "cam1"), args -> fail(), args -> answers.add(args));

        assertEquals(1, answers.size());
        assertEquals(-1, answers.get(0)[0]);
    }
}

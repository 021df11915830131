/*
 * Checks that TimePieceTool.binarySearch returns null when the play time lies past the end of the
 * last piece. With pieces 0..10 and 20..30, time 40 falls in neither and no later piece exists.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePieceToolTest {

    @Test
    public void aPlayTimeAfterTheLastPieceFindsNoPiece() {
        // The callers then start from the day's first piece.
        assertNull(TimePieceTool.binarySearch(Arrays.asList(
                new TimePieceBean(0, 10, 0), new TimePieceBean(20, 30, 0)), 40));
    }
}

/*
 * Checks that the seek bar maps its selection onto the time scale set on it. Over the 3600-second
 * scale, 25 and 75 out of 100 give start + 900 and start + 2700.
 */
package com.dravafen.baby.camera.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRangeSelectSeekBarTest {

    @Test
    public void theSelectedRangeIsTheThumbsShareOfTheShownHourToTheSecond() {
        VideoRangeSelectSeekBar bar = new VideoRangeSelectSeekBar(RuntimeEnvironment.getApplication());
        bar.initData(0, 100, 100, "", 25, 75);
        bar.setTimeScale(1_700_000_000, 1_700_003_600);

        assertEquals(1_700_000_900L, bar.getLeftSelectTime());
        assertEquals(1_700_002_700L, bar.getRightSelectTime());
    }
}

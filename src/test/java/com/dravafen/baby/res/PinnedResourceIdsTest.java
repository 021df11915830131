/*
 * Checks that resource ids written as literal numbers still resolve to the expected entry names,
 * and that the raw id opens a sound stream holding at least one byte.
 */
package com.dravafen.baby.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Resource numbers the code holds as literals: the default scenes keep their icons as numbers
 * (ScenesFragment, ScenesAddDefaultActivity), the push receiver its sound (DravaFenJpushReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void theNumbersInTheCodeNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName throws when a number names no resource, so both a missing id and
        // one that now points elsewhere fail here.
        assertEquals("ic_scenes_change_diaper", res.getResourceEntryName(Integer.parseInt("2131689911")));
        assertEquals("ic_scenes_feeding", res.getResourceEntryName(Integer.parseInt("2131689912")));
        assertEquals("ic_scenes_wakeup", res.getResourceEntryName(Integer.parseInt("2131689915")));
        assertEquals("ic_scenes_sleep", res.getResourceEntryName(Integer.parseInt("2131689914")));
        assertEquals("raw", res.getResourceTypeName(2131099649));
        try (InputStream sound = res.openRawResource(2131099649)) {
            // read returns -1 on an empty stream, so this requires the raw file to hold at least
            // one byte.
            assertTrue(sound.read() >= 0);
        }
    }
}

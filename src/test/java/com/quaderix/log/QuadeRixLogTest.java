/*
 * Robolectric test of QuadeRixLog's file output. After setContext and initLog, one line is logged
 * with i() and one with TUYA_TAG. Both lines, and the version passed to initLog, are expected in
 * the logcat folder of the external cache, while the tuyaIPC folder must hold the tagged line
 * only.
 */
package com.quaderix.log;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QuadeRixLogTest {

    @Test
    public void linesGoToTheLogFileAndTuyaLinesAlsoToTheirOwn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QuadeRixLog.setContext(context);
        QuadeRixLog.initLog(true, "v1", "2024-06-24 15");
        QuadeRixLog.i("baby sensor connected");
        QuadeRixLog.w(QuadeRixLog.TUYA_TAG, "camera preview started");

        File cache = context.getExternalCacheDir();
        String main = waitFor(new File(cache, "logcat"), "camera preview started");
        assertTrue(main, main.contains("baby sensor connected"));
        assertTrue(main, main.contains("v1"));
        String tuya = waitFor(new File(cache, "tuyaIPC"), "camera preview started");
        assertTrue(tuya, !tuya.contains("baby sensor connected"));
    }

    /** The files are written on the log's own thread: wait until the folder holds the text. */
    private static String waitFor(File folder, String text) throws Exception {
        String all = "";
        // Up to 300 reads, 10 ms apart (about 3 s). Each round joins the text of every file in the
        // folder, and a folder not yet created reads as empty text.
        for (int i = 0; i < 300 && !all.contains(text); i++) {
            Thread.sleep(10);
            StringBuilder sb = new StringBuilder();
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
            all = sb.toString();
        }
        // The failure message shows the folder and all the text found in it so far.
        assertTrue(folder + ": " + all, all.contains(text));
        return all;
    }
}

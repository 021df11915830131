/*
 * Checks that ensureDirCache creates a cache folder with a .nomedia marker file, while
 * ensureNonMediaDirectory leaves an existing folder without one.
 */
package com.dravafen.baby.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheUtilTest {

    @Test
    public void aNewCacheFolderGetsANoMediaMarker() throws IOException {
        File dir = FileCacheUtil.ensureDirCache("/dravafen-cache-test");

        assertTrue(dir.isDirectory());
        assertTrue(new File(dir, ".nomedia").exists());
    }

    @Test
    public void anExistingFolderIsLeftWithoutMarker() throws IOException {
        // getDirCache does not create the folder, since mkdirs still has to succeed here.
        File dir = FileCacheUtil.getDirCache("/dravafen-existing-test");
        assertTrue(dir.mkdirs());

        FileCacheUtil.ensureNonMediaDirectory(dir);

        assertFalse(new File(dir, ".nomedia").exists());
    }
}

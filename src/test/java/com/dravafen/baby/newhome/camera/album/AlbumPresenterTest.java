/*
 * Creates four empty files in the app's external Pictures/Sense-U directory and asks
 * AlbumPresenter.getAlbumList for the album. The album must list only the shared files, newest
 * first.
 */
package com.dravafen.baby.newhome.camera.album;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.dravafen.baby.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumPresenterTest {

    @Test
    public void theAlbumListsSharedVideosAndPhotosNewestFirstWithoutVideoThumbnails() throws Exception {
        AppContext.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Sense-U");
        dir.mkdirs();
        for (String name : new String[]{"videoshare_100.mp4", "videoshare_100.jpg", "videoshare_200.jpg", "snapshot_300.jpg"}) {
            new File(dir, name).createNewFile();
        }

        List<File> album = new AlbumPresenter().getAlbumList();

        // Of the four files only two are listed. The snapshot is left out, and videoshare_100.jpg,
        // which has the same base name as the video, is not listed on its own.
        assertEquals(2, album.size());
        assertEquals("videoshare_200.jpg", album.get(0).getName());
        assertEquals("videoshare_100.mp4", album.get(1).getName());
    }
}

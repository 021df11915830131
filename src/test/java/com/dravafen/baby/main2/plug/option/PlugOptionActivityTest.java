/*
 * Checks that PlugOptionActivity.start puts the client id, id and name into the intent under
 * "client_id", "id" and "name". It also checks that the screen built from that intent closes on
 * its back button.
 */
package com.dravafen.baby.main2.plug.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlugOptionActivityTest {

    @Test
    public void opensWithThePlugExtrasAndBackCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlugOptionActivity.Companion.start(host, "client-1", "7", "Lamp");
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("client-1", started.getStringExtra("client_id"));
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("Lamp", started.getStringExtra("name"));

        // The screen is built from the very intent that start produced, so it reads the extras
        // checked above.
        PlugOptionActivity screen = Robolectric.buildActivity(PlugOptionActivity.class, started).setup().get();
        screen.findViewById(R.id.imgvBack).performClick();

        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        assertTrue(screen.isFinishing());
    }
}

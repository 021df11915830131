package com.calverex.smart.uispecs.component.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiPullHeaderLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<>();
    private final SwipeToLoadLayout2 layout = new SwipeToLoadLayout2(context);
    private final MultiPullHeaderLayout header = new MultiPullHeaderLayout(context);

    {
        layout.addView(header);
        header.setAnimationListener(new MultiPullAnimationListener() {
            @Override
            public void onPrepare() {
                told.add("prepare");
            }

            @Override
            public void onStartScroll2Bottom(int duration) {
                told.add("scroll " + duration);
            }

            @Override
            public void onHitBottom() {
                told.add("bottom");
            }
        });
    }

    @Test
    public void aPullFarPastTheRefreshOpensTheSecondStage() {
        assertTrue(header.onRefreshRelease(layout, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[scroll 500, bottom]", told.toString());
    }

    @Test
    public void aShortPullIsLeftToTheRefresh() {
        assertFalse(header.onRefreshRelease(layout, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[]", told.toString());
    }
}

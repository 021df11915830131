/*
 * Sorts three notices with OnlyDealDataComparator, using record times given as millisecond
 * strings, and expects the newest first.
 */
package com.dravafen.baby.newhome.notices;

import static org.junit.Assert.assertEquals;

import com.dravafen.baby.db.entity.NotificationInfoEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeOrderTest {

    private static NotificationInfoEntry notice(String recordTime) {
        NotificationInfoEntry entry = new NotificationInfoEntry();
        entry.setRecordTime(recordTime);
        return entry;
    }

    @Test
    public void theNoticeListShowsTheNewestNoticeFirst() {
        List<NotificationInfoEntry> notices = new ArrayList<>();
        // The times are 0, 300000 and 100000 ms past the same base, in that order, so the sort has
        // to move every entry.
        notices.add(notice("1700000000000"));
        notices.add(notice("1700000300000"));
        notices.add(notice("1700000100000"));

        // OnlyDealDataComparator is used through its invoke method, wrapped in a Java lambda so
        // List.sort can take it as a Comparator.
        notices.sort((a, b) -> OnlyDealDataComparator.INSTANCE.invoke(a, b));

        assertEquals("1700000300000", notices.get(0).getRecordTime());
        assertEquals("1700000100000", notices.get(1).getRecordTime());
        assertEquals("1700000000000", notices.get(2).getRecordTime());
    }
}

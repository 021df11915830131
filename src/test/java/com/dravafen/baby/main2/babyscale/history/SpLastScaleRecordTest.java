/*
 * Checks the per-child "last record" store, which is kept in shared preferences through SPUtils.
 * The first test writes a weighing and then a height for the same child, and expects the second
 * write to merge into the first rather than replace it. The second test covers clearing a child
 * and writing with a null or empty child id. Both tests reach the store through its single
 * companion instance, so they share it.
 */
package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpLastScaleRecordTest {

    @Before
    public void setUp() {
        // Runs before each test, because every read and write of the store goes through SPUtils
        // and needs the application context.
        SPUtils.initContent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWeighingIsKeptPerChildAndLaterValuesMergeIntoIt() {
        // The first record's weight unit is expected to come from this scale setting, not from the
        // empty unit argument below.
        SPUtils.putString("BABY_SCALE_WEIGHT_UNIT", "kg");
        SpLastScaleRecord records = SpLastScaleRecord.Companion.getSInstance();

        // The value arguments run as weight, weight unit, height, height unit, then two more. The
        // later call shows that the third and fourth carry height and its unit.
        records.setLastRecord("child1", "6.1", "", "", "", "", "");
        LastRecordBean first = records.getLastRecord("child1");
        // The first record takes its units from the scale settings; height and hc are not measured yet.
        assertEquals("6.1", first.getWeight());
        assertEquals("kg", first.getWeightUnit());
        assertEquals("--", first.getHeight());
        assertEquals("inches", first.getHcUnit());

        // Only height and its unit are given here. The empty fields must keep the earlier weight,
        // so "6.1" survives the merge.
        records.setLastRecord("child1", "", "", "60.2", "cm", "", "");
        LastRecordBean merged = records.getLastRecord("child1");
        assertEquals("6.1", merged.getWeight());
        assertEquals("60.2", merged.getHeight());
        assertEquals("cm", merged.getHeightUnit());
        // A child that was never written gives null, not an empty bean.
        assertNull(records.getLastRecord("child2"));
    }

    @Test
    public void aClearedChildHasNoLastRecordAndAMissingChildIdStoresNothing() {
        SpLastScaleRecord records = SpLastScaleRecord.Companion.getSInstance();
        records.setLastRecord("child3", "7.0", "lbs", "", "", "", "");
        // Clearing removes the record entirely, so a read gives null rather than a bean full of
        // "--" values.
        records.clearLastRecord("child3");
        assertNull(records.getLastRecord("child3"));

        records.setLastRecord(null, "7.0", "lbs", "", "", "", "");
        records.setLastRecord("", "7.0", "lbs", "", "", "", "");
        // Neither the null id nor the empty id may leave a record behind. The test also checks the
        // text "null", which is what a null id turned into a string would read.
        assertNull(records.getLastRecord(""));
        assertNull(records.getLastRecord("null"));
    }
}

/*
 * Parses sleep records from JSON with SleepData's two factories. parseBabyJsonObject takes the
 * owner from baby_id and parseJsonObject takes it from uid. record builds a record with fixed
 * values and a chosen owner key, so the tests vary only the id and the owner.
 */
package com.dravafen.baby.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepDataTest {

    /**
     * posture_type is JSON null, which the baby parser is expected to leave as -1.
     */
    private static JSONObject record(String id, String ownerKey, String owner) throws JSONException {
        return new JSONObject()
                .put("id", id)
                .put(ownerKey, owner)
                .put("duration", 600)
                .put("create_time", "2024-01-01 08:00:00")
                .put("sleep_type", 2)
                .put("start_time", "2024-01-01 07:50:00")
                .put("posture_type", JSONObject.NULL);
    }

    @Test
    public void aBabyRecordTakesItsOwnerFromBabyIdAndANullPostureStaysMinusOne() throws JSONException {
        SleepData data = SleepData.parseBabyJsonObject(record("7", "baby_id", "b1"));

        assertEquals("b1", data.getUid());
        assertEquals(2, data.getSleep_type());
        assertEquals(-1, data.getPosture_type());
    }

    @Test
    public void recordsOfOtherOwnersWithTheSameValuesAreEqual() throws JSONException {
        SleepData first = SleepData.parseJsonObject(record("1", "uid", "u1"));
        SleepData second = SleepData.parseJsonObject(record("2", "uid", "u2"));

        // Records that differ only in id and owner compare equal and have equal hashes, so equals
        // and hashCode leave both fields out.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
    }

    @Test(expected = JSONException.class)
    public void aRecordWithoutItsOwnerKeyIsRejected() throws JSONException {
        // Under the baby_id key the record has no uid, so parseJsonObject throws JSONException.
        SleepData.parseJsonObject(record("1", "baby_id", "b1"));
    }
}

/*
 * Keeps, per child, the latest weight, length and head measurement with their units as Gson JSON
 * in shared preferences. The key is a fixed prefix plus the child id. setLastRecord reads the
 * stored record or builds a default one, overwrites only the fields given non-empty values, and
 * writes it back. clearLastRecord stores an empty string, which both other methods treat as no
 * record.
 */
package com.dravafen.baby.main2.babyscale.history

import android.text.TextUtils
import com.google.gson.Gson
import com.dravafen.baby.utils.sp.SPUtils

class SpLastScaleRecord {
    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking, so first access is expected from one thread.
         */
        val sInstance: SpLastScaleRecord by lazy(LazyThreadSafetyMode.NONE) {
            SpLastScaleRecord()
        }
    }

    fun setLastRecord(
        childId: String?,
        weight: String,
        weightUnit: String,
        height: String,
        heightUnit: String,
        hc: String,
        hcUnit: String
    ) {
        // Empty or null ids are ignored, so nothing is stored under the bare prefix.
        if (TextUtils.isEmpty(childId)) {
            return
        }
        val allSpLastRecordInMemory = SPUtils.getString(
            "BABY_SCALE_LAST_RECORD" + childId)
        var iLastRecord: LastRecordBean
        if (allSpLastRecordInMemory == null || allSpLastRecordInMemory.isEmpty()) {
            val sUnitWeight: String = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "lbs")
            val sUnitHeight: String = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "inches")
            // A fresh record takes the stored preferred units, defaulting to lbs and inches, and
            // also uses the height unit for head size.
            iLastRecord = LastRecordBean("0.00", sUnitWeight, "--", sUnitHeight, "--", sUnitHeight)
        } else {
            iLastRecord =
                Gson().fromJson(allSpLastRecordInMemory, LastRecordBean::class.java)
        }
        // Empty arguments leave the saved value alone: a call giving only height "52" and unit
        // "cm" keeps the previous weight and head size.
        if (!TextUtils.isEmpty(weight)) {
            iLastRecord.weight = weight
        }
        if (!TextUtils.isEmpty(weightUnit)) {
            iLastRecord.weightUnit = weightUnit
        }
        if (!TextUtils.isEmpty(height)) {
            iLastRecord.height = height
        }
        if (!TextUtils.isEmpty(heightUnit)) {
            iLastRecord.heightUnit = heightUnit
        }
        if (!TextUtils.isEmpty(hc)) {
            iLastRecord.hc = hc
        }
        if (!TextUtils.isEmpty(hcUnit)) {
            iLastRecord.hcUnit = hcUnit
        }
        SPUtils.putString(
            "BABY_SCALE_LAST_RECORD" + childId, Gson().toJson(
                iLastRecord
            )
        )
    }

    fun getLastRecord(childId: String): LastRecordBean? {
        val allSpLastRecordInMemory = SPUtils.getString(
            "BABY_SCALE_LAST_RECORD" + childId)
        if (TextUtils.isEmpty(allSpLastRecordInMemory)) {
            return null
        }
        return Gson().fromJson<LastRecordBean>(
            allSpLastRecordInMemory,
            LastRecordBean::class.java
        )
    }

    fun clearLastRecord(childId: String?) {
        if (TextUtils.isEmpty(childId)) {
            return
        }
        SPUtils.putString(
            "BABY_SCALE_LAST_RECORD" + childId, ""
        )
    }
}

/*
 * Holds upload progress values (percent, average speed, current part and total parts) as a
 * DfuProgress subtype that Android can pass between components through a Parcel.
 */
package com.dravafen.baby.dfu

import android.os.Parcel
import android.os.Parcelable

data class Uploading(val progress: Int = 0, val avgSpeed: Float = 0f, val currentPart: Int=0, val partsTotal:Int=0)
    : DfuProgress(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progress)
        parcel.writeFloat(avgSpeed)
        parcel.writeInt(currentPart)
        parcel.writeInt(partsTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Uploading> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them (Int, Float, Int, Int);
         * changing either order alone would scramble the values.
         */
        override fun createFromParcel(parcel: Parcel): Uploading {
            return Uploading(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Uploading?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Flattens an advertisement response into a Parcel and rebuilds it, writing and reading the fields
 * in one fixed order: code, Data count, each Data's fields, then msg.
 */
package com.dravafen.baby.advertisement

import android.os.Parcel
import android.os.Parcelable

data class AdvertisementRequestBean(
    val code: Int,
    val data: List<Data>,
    val msg: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The count goes first so createFromParcel knows how many Data entries to read back; an
        // empty list writes just 0.
        parcel.writeInt(data.size)
        for (item in this.data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdvertisementRequestBean> {
        override fun createFromParcel(parcel: Parcel): AdvertisementRequestBean {
            val code = parcel.readInt()
            val dataSize = parcel.readInt()
            val data = ArrayList<Data>(dataSize)
            for (i in 0 until dataSize) {
                data.add(Data.CREATOR.createFromParcel(parcel))
            }
            val msg = parcel.readString()
            // Throws if the parcel held a null msg.
            return AdvertisementRequestBean(code, data, msg!!)
        }

        override fun newArray(size: Int): Array<AdvertisementRequestBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementRequestBean> = Creator()
    }
}

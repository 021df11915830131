/*
 * Parcels one ad slot: its ads list, can_close, id and position, read back in exactly the order
 * writeToParcel wrote them; nested ads are written by each AdvertisementBean and read by its
 * CREATOR, so those two must match.
 */
package com.dravafen.baby.advertisement

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val ads: List<AdvertisementBean>,
    val can_close: Int,
    val id: Int,
    val position: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each ad's fields follow with no separator, so this count is the only way to know where
        // can_close begins.
        parcel.writeInt(ads.size)
        for (ad in this.ads) {
            ad.writeToParcel(parcel, flags)
        }
        parcel.writeInt(can_close)
        parcel.writeInt(id)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            val adsSize = parcel.readInt()
            val ads = ArrayList<AdvertisementBean>(adsSize)
            for (i in 0 until adsSize) {
                ads.add(AdvertisementBean.CREATOR.createFromParcel(parcel))
            }
            val canClose = parcel.readInt()
            val id = parcel.readInt()
            val position = parcel.readString()
            // Throws if a null position string was parceled.
            return Data(ads, canClose, id, position!!)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}

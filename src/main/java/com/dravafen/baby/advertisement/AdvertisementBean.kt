/*
 * A Parcelable ad record that is passed through fragment arguments. writeToParcel writes id,
 * image, type and url in that order, and CREATOR reads them back in the same order. Changing the
 * order on one side without the other would misalign the fields.
 */
package com.dravafen.baby.advertisement

import android.os.Parcel
import android.os.Parcelable

data class AdvertisementBean(
    val id: Int,
    val image: String,
    val type: Int,
    val url: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertisementBean> {
            override fun createFromParcel(parcel: Parcel): AdvertisementBean {
                // Reading fails on the !! if either string comes back null, which a parcel written
                // by writeToParcel from non-null fields does not produce.
                return AdvertisementBean(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AdvertisementBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package com.dravafen.baby.dialog

import android.os.Parcel
import android.os.Parcelable

class OptionDataImpl(val title:String,private val desc:String,val value:Int,val selected:Boolean = false):OptionData,Parcelable{

    /**
     * Fields are read in the same order writeToParcel writes them. The !! throws if either string
     * was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun getDisplayTitle(): String {
        return title
    }

    override fun getItemDesc(): String {
        return desc
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(value)
        // selected is stored as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionDataImpl> {
        override fun createFromParcel(parcel: Parcel): OptionDataImpl {
            return OptionDataImpl(parcel)
        }

        override fun newArray(size: Int): Array<OptionDataImpl?> {
            return arrayOfNulls(size)
        }
    }

}

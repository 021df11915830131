/*
 * Implements OptionData as a Parcelable that holds a title, a description, an integer value and a
 * selection flag. The parcel constructor reads string, string, int, byte in the same order
 * writeToParcel writes them, so changing one order without the other breaks the read.
 */
package com.dravafen.baby.dialog

import android.os.Parcel
import android.os.Parcelable

class OptionDataImpl(val title:String,private val desc:String,val value:Int,override val isSelected:Boolean = false):OptionData,Parcelable{

    /**
     * Both strings are asserted non-null, so a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * value is not part of OptionData, so callers need an OptionDataImpl to read it.
     */
    override val displayTitle: String
        get() = title

    override val itemDesc: String
        get() = desc

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(value)
        // isSelected is stored as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isSelected) 1 else 0)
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

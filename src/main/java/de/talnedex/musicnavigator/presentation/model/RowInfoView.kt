package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of the info page of a context menu; value is null for layout rows such as SPACE.
 */
data class RowInfoView(
    val key: RowInfoKeyView,
    val value: String? = null
) : Parcelable {

    /**
     * Empty means the EMPTY key; a null value alone does not count.
     */
    fun isEmpty() = key == RowInfoKeyView.EMPTY

    override fun describeContents(): Int = 0

    /**
     * The key travels by enum name; createFromParcel reads the fields back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key.name)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<RowInfoView> {
        /**
         * valueOf throws on an unknown key name; the value may come back null.
         */
        override fun createFromParcel(parcel: Parcel): RowInfoView =
            RowInfoView(RowInfoKeyView.valueOf(parcel.readString()!!), parcel.readString())

        override fun newArray(size: Int): Array<RowInfoView?> = arrayOfNulls(size)
    }
}

/*
 * Describes one fragment in a navigation stack by depth, state, fullscreen flag, tag and optional
 * browse row, and lets it pass through an Android Parcel. Fields are written and read back in one
 * fixed order, so writeToParcel and createFromParcel must change together.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class FragmentDescriptor(
    var depth: Int,
    var fragmentState: FragmentState,
    var fullscreen: Boolean,
    val tag: String,
    val browseRow: FragmentRow? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(depth)
        // The state travels by enum name, and valueOf throws if the name matches no constant.
        parcel.writeString(fragmentState.name)
        parcel.writeInt(if (fullscreen) 1 else 0)
        parcel.writeString(tag)
        parcel.writeParcelable(browseRow,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FragmentDescriptor> {
        override fun createFromParcel(parcel: Parcel): FragmentDescriptor {
            return FragmentDescriptor(
                parcel.readInt(),
                FragmentState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(FragmentDescriptor::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FragmentDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}

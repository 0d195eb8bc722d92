/*
 * Describes one playable source for the presentation layer and lets Android hand it between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the nested
 * Creator, published through CREATOR, reads them back in exactly that order to rebuild the object.
 * The two sequences must always change together.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PlaySourceView(val id: Int,
                          val selectCommand: Int,
                          val name: String,
                          val mediaType: MediaTypeView = MediaTypeView.UNDEFINED,
                          val favorite: Boolean = true,
                          val deviceId: String? = null,
                          val browsable: Boolean,
                          val available: Boolean,
                          val customIcon: SourceIconView? = null,
                          val fullColorIcon: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(selectCommand)
        parcel.writeString(name)
        // The enum travels as its name and is restored with MediaTypeView.valueOf, which throws on
        // a name it does not know.
        parcel.writeString(mediaType.name)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(deviceId)
        parcel.writeInt(if (browsable) 1 else 0)
        parcel.writeInt(if (available) 1 else 0)
        // A leading 0 or 1 tells the reader whether an icon name follows, so it knows whether to
        // read one more string.
        if (customIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(customIcon.name)
        }
        parcel.writeInt(if (fullColorIcon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlaySourceView> {
        /**
         * The !! calls throw if a required string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PlaySourceView {
            return PlaySourceView(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                MediaTypeView.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                customIcon = if (parcel.readInt() == 0) {
                    null
                } else {
                    SourceIconView.valueOf(parcel.readString()!!)
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlaySourceView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaySourceView> = Creator()
    }
}

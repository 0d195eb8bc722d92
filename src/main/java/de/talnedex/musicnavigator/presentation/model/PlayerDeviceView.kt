/*
 * Describes a discovered player device for the presentation layer and makes it Parcelable.
 * writeToParcel writes the fields in declaration order, and the nested Creator, exposed as
 * CREATOR, reads them back in the same order. setup and connectionState are mutable, so a parcel
 * carries whatever values they hold when it is written.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerDeviceView(val uuid: String,
                            val ip: String,
                            val friendlyName: String,
                            val modelName: String,
                            val modelDescription: String,
                            val modelNumber: String,
                            val manufacturer: String,
                            val iconUrl: String?,
                            val smallIconUrl: String?,
                            val defaultIcon: DefaultDeviceIcon,
                            var setup: Boolean = false,
                            var connectionState: ConnectionStateView = ConnectionStateView.DISCONNECTED
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(ip)
        parcel.writeString(friendlyName)
        parcel.writeString(modelName)
        parcel.writeString(modelDescription)
        parcel.writeString(modelNumber)
        parcel.writeString(manufacturer)
        // The two icon URLs are the only nullable strings. writeString accepts null and readString
        // returns it. The other strings are read back with !!, which throws if a null arrives.
        parcel.writeString(iconUrl)
        parcel.writeString(smallIconUrl)
        // Enums are sent as their names and restored through valueOf, which throws on an unknown
        // name.
        parcel.writeString(defaultIcon.name)
        // setup is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (setup) 1 else 0)
        parcel.writeString(connectionState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlayerDeviceView> {
        override fun createFromParcel(parcel: Parcel): PlayerDeviceView {
            return PlayerDeviceView(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                DefaultDeviceIcon.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                ConnectionStateView.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlayerDeviceView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field that the Android framework can find.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerDeviceView> = Creator()
    }

}

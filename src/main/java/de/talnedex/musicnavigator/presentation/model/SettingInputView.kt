/*
 * Editable text or password settings row that Android can pass through a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the same seven fields in the same order, or every later
 * field reads back wrong.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class SettingInputView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val value: String?,
    val default: String,
    val type: SettingInputViewType,
    val maxLength: Int,
) : SettingEditableView(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingInputView> = Creator()
    }

    class Creator : Parcelable.Creator<SettingInputView> {
        /**
         * The fields are read in the order they were written. path, name, default and type throw
         * if they are null because of !!, while value may be null.
         */
        override fun createFromParcel(parcel: Parcel) = SettingInputView(
            path = parcel.readString()!!,
            name = parcel.readString()!!,
            disabled = (parcel.readInt() != 0),
            value = parcel.readString(),
            default = parcel.readString()!!,
            type = SettingInputViewType.valueOf(parcel.readString()!!),
            maxLength = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SettingInputView?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(value)
        parcel.writeString(default)
        parcel.writeString(type.name)
        parcel.writeInt(maxLength)
    }
}

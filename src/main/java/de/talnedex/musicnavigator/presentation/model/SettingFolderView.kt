package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row that opens a settings page of its own; value is the current choice shown beside it, if
 * any. It travels in the fragment descriptor of the page it opens.
 */
data class SettingFolderView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val value: String? = null,
) : SettingModelView(), FragmentRow {

    /**
     * The folder's own path serves as its fragment row path.
     */
    override val rowPath get() = path

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        // disabled travels as an int, 1 or 0; any non-zero reads back as true.
        out.writeInt(if (disabled) 1 else 0)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SettingFolderView> {
        /**
         * path and name are read back with !!, so both must be non-null when written; value may be
         * null.
         */
        override fun createFromParcel(parcel: Parcel): SettingFolderView =
            SettingFolderView(
                path = parcel.readString()!!,
                name = parcel.readString()!!,
                disabled = parcel.readInt() != 0,
                value = parcel.readString()
            )

        override fun newArray(size: Int): Array<SettingFolderView?> = arrayOfNulls(size)
    }
}

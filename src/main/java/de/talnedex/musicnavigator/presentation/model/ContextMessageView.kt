package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * UI-facing context message state: a title, optional body text and the message's button actions.
 */
data class ContextMessageView(
    /** Path of the message source. */
    val path: String,
    /** Dialog heading. */
    val title: String,
    /** Optional body text. */
    val text: String? = null,
    /** Button actions. */
    val actions: List<ContextActionView>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(title)
        // The nullable text is written directly; readString returns null for it on the read side.
        out.writeString(text)
        out.writeInt(actions.size)
        actions.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ContextMessageView> {
        override fun createFromParcel(parcel: Parcel): ContextMessageView =
            ContextMessageView(parcel.readString()!!, parcel.readString()!!, parcel.readString(), List(parcel.readInt()) { ContextActionView.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<ContextMessageView?> = arrayOfNulls(size)
    }
}

/*
 * Carries a context menu's source path, title, optional row and actions through a Parcel;
 * createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** UI-facing context menu state. */
data class ContextMenuView(
    /** Path of the menu source. */
    val path: String,
    /** Title shown in the menu header. */
    val title: String,
    /** Optional row the menu refers to. */
    val row: BrowseRowView?,
    /** Menu actions. */
    val actions: List<ContextActionView>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(title)
        // A 0/1 flag precedes the row, so a null row writes only the 0.
        if (row == null) out.writeInt(0) else { out.writeInt(1); row.writeToParcel(out, flags) }
        // The count comes first so the reader knows how many action records follow; two actions
        // write 2, then two records.
        out.writeInt(actions.size)
        actions.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ContextMenuView> {
        override fun createFromParcel(parcel: Parcel): ContextMenuView {
            val path = parcel.readString()!!
            val title = parcel.readString()!!
            val row = if (parcel.readInt() == 0) null else BrowseRowView.CREATOR.createFromParcel(parcel)
            val actions = List(parcel.readInt()) { ContextActionView.CREATOR.createFromParcel(parcel) }
            return ContextMenuView(path, title, row, actions)
        }

        override fun newArray(size: Int): Array<ContextMenuView?> = arrayOfNulls(size)
    }
}

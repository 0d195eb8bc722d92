package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * UI-facing projection of a context action: what the menu needs to render and dispatch it.
 * The composite [actionKey] combines the action's [path] and [id].
 */
data class ContextActionView(
    /** Action id; only unique together with [path], see [actionKey]. */
    val id: String,
    /** Path that provided this action. */
    val path: String,
    /** Action type. */
    val type: ContextActionTypeView,
    /** Human-readable label. */
    val name: String,
    /** Action icon. */
    val icon: ContextActionIconView,
    /** Whether the action is currently dispatchable. */
    val enabled: Boolean = true,
    /** Optional checkbox/switch value. */
    val value: String? = null,
    /** Whether the action should be rendered at all. */
    val show: Boolean = true,
    /** Whether this action is shown expanded. */
    val expanded: Boolean = false,
    /** Whether this is a child row rather than a top-level action. */
    val isChild: Boolean = false,
    /** Ids of the child actions grouped under this row. */
    val childActions: List<String>? = null,
) : Parcelable {
    /**
     * For path "a/b" and id "play" the key is "a/b:play"; an id alone can repeat across paths.
     */
    val actionKey: String get() = "$path:$id"

    override fun describeContents(): Int = 0
    /**
     * Field order here must match createFromParcel exactly, since the parcel carries no field
     * names; reordering one side misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(path)
        // Enums travel by constant name, so renaming a ContextActionTypeView or
        // ContextActionIconView constant makes valueOf throw when reading an older parcel.
        out.writeString(type.name)
        out.writeString(name)
        out.writeString(icon.name)
        // Booleans are written as ints; the reader treats any non-zero value as true.
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(value)
        out.writeInt(if (show) 1 else 0)
        out.writeInt(if (expanded) 1 else 0)
        out.writeInt(if (isChild) 1 else 0)
        // A null childActions list round-trips as null, which createStringArrayList preserves
        // rather than turning into an empty list.
        out.writeStringList(childActions)
    }

    companion object CREATOR : Parcelable.Creator<ContextActionView> {
        override fun createFromParcel(parcel: Parcel): ContextActionView =
            ContextActionView(
                id = parcel.readString()!!,
                path = parcel.readString()!!,
                type = ContextActionTypeView.valueOf(parcel.readString()!!),
                name = parcel.readString()!!,
                icon = ContextActionIconView.valueOf(parcel.readString()!!),
                enabled = parcel.readInt() != 0,
                value = parcel.readString(),
                show = parcel.readInt() != 0,
                expanded = parcel.readInt() != 0,
                isChild = parcel.readInt() != 0,
                childActions = parcel.createStringArrayList(),
            )

        override fun newArray(size: Int): Array<ContextActionView?> = arrayOfNulls(size)
    }
}

/*
 * Holds one row of a browse list as an immutable value and carries it between Android components
 * through a Parcel. writeToParcel writes all fields in constructor order, and the nested Creator
 * reads them back positionally in that same order, so any field change must touch both. The row
 * also builds detail and stream-quality texts for list and grid display, some of them through the
 * FragmentRow and MetadataContainer overrides.
 */
package de.talnedex.musicnavigator.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only path, index, type and name are required; a row built without isPlaceholder counts as a
 * placeholder.
 */
data class BrowseRowView(
    val path: String,
    val index: Int,
    val type: BrowseRowViewType,
    val name: String,
    val link: String? = null,
    val contentFormat: MimeTypeView? = null,
    val streamInfo: String? = null,
    val streamQuality: StreamQualityView? = null,
    val duration: Long? = null,
    val detail1: String? = null,
    val detail2: String? = null,
    val albumArtUrlSmall: String? = null,
    val albumArtUrlMedium: String? = null,
    val albumArtUrlLarge: String? = null,
    val albumArtUrlExtra: List<String> = listOf(),
    val hasContextMenu: Boolean = false,
    val isPlaceholder: Boolean = true,
    val disabled: Boolean = false,
    val info: List<RowInfoView>? = null,
    val tags: List<AirableTagView> = listOf(),
    val singleViewBrowse: Boolean = false,
): Parcelable, FragmentRow, MetadataContainer {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(index)
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(link)
        // Non-string nullable values get a 0/1 presence flag first, because the reader checks the
        // flag before reading the value; strings need no flag since writeString carries null
        // itself.
        contentFormat.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    // Enums travel by name and are read back with valueOf, so renaming a constant
                    // breaks rows that are already parcelled.
                    parcel.writeString(this.name)
                }
            }
        }
        parcel.writeString(streamInfo)
        streamQuality.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeParcelable(this, flags)
                }
            }
        }
        duration.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeLong(this)
                }
            }
        }
        parcel.writeString(detail1)
        parcel.writeString(detail2)
        parcel.writeString(albumArtUrlSmall)
        parcel.writeString(albumArtUrlMedium)
        parcel.writeString(albumArtUrlLarge)
        parcel.writeStringList(albumArtUrlExtra)
        // Booleans are written as ints; the reader treats any non-zero value as true.
        parcel.writeInt(if (hasContextMenu) 1 else 0)
        parcel.writeInt(if (isPlaceholder) 1 else 0)
        parcel.writeInt(if (disabled) 1 else 0)
        info.apply {
            when (this) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    // Writes the count before the items so the reader knows how many RowInfoView
                    // entries to rebuild.
                    parcel.writeInt(size)
                    for (rowInfoView in this) rowInfoView.writeToParcel(parcel, flags)

                }
            }
        }
        // The tags list is non-null, so it gets a count but no presence flag.
        parcel.writeInt(tags.size)
        for (tag in tags) parcel.writeString(tag.name)
        parcel.writeInt(if (singleViewBrowse) 1 else 0)

    }
    override fun describeContents(): Int {
        return 0
    }

    override val rowPath get() = path

    override fun detail1() = name
    /**
     * The interface's details are shifted by one: detail1() is the name, detail2() is the detail1
     * field and detail3() is the detail2 field.
     */
    override fun detail2(): String = detail1 ?: ""
    override fun detail3(): String = detail2 ?: ""
    /**
     * Joins the non-empty details, e.g. "Rock" and "" give "Rock", and "Rock" and "1999" give
     * "Rock • 1999"; both empty give "".
     */
    override fun detailsRow(): String {
               val detail1 = detail1 ?: ""
               val detail2 = detail2 ?: ""
        return when {
            detail1.isNotEmpty() || detail2.isNotEmpty() -> when {
                detail1.isEmpty() -> detail2
                detail2.isEmpty() -> detail1
                else -> "$detail1 • $detail2"
            }
            else -> ""
        }
    }

    /**
     * Same joining as detailsRow, but with a different separator character between the two
     * details.
     */
    val detailsForBrowseList: String
        get() {
            val detail1 = detail1 ?: ""
            val detail2 = detail2 ?: ""
            return when {
                detail1.isNotEmpty() || detail2.isNotEmpty() -> when {
                    detail1.isEmpty() -> detail2
                    detail2.isEmpty() -> detail1
                    else -> "$detail1 ・ $detail2"
                }
                else -> ""
            }
    }

    /**
     * Rows count as the same when path and index match, even if their other fields differ; null
     * never matches.
     */
    fun isSameRow(other: BrowseRowView?): Boolean {
        if (other == null) return false
        return path == other.path && index == other.index
    }

    /**
     * Uses the quality's list text when there is one, otherwise the raw streamInfo, which may be
     * null.
     */
    val streamInfoList: String?
        get() {
            val list = streamQuality?.infoList
            return when {
                list != null -> list
                else -> streamInfo
            }
        }

    val streamInfoGrid: String?
        get() {
            val grid = streamQuality?.infoGrid
            return when {
                grid != null -> grid
                else -> {
                    // Without a quality grid text, split the plain stream info over several lines
                    streamInfo?.let {
                        // "FLAC 44.1kHz" becomes "FLAC\n44.1kHz", and "MP3, 320kbps" becomes
                        // "MP3\n320kbps"; replace changes every occurrence, not just the first.
                        when {
                            "kHz" in streamInfo ->
                                streamInfo.replace("FLAC ", "FLAC\n")
                            else -> streamInfo.replace(", ", "\n")
                        }
                    }
                }
            }
        }

    class Creator : Parcelable.Creator<BrowseRowView> {
        override fun createFromParcel(parcel: Parcel): BrowseRowView {
            // Arguments are positional and follow writeToParcel's order; a null path, type or name
            // throws at the !! checks.
            return BrowseRowView(
                parcel.readString()!!,
                parcel.readInt(),
                BrowseRowViewType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else MimeTypeView.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readParcelable(StreamQualityView::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                         val size = parcel.readInt()
                    ArrayList<RowInfoView>().apply {
                        // Each info entry is read with RowInfoView's own CREATOR, matching the
                        // item-level writeToParcel used when writing.
                        for (i in 0 until size) add(RowInfoView.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                ArrayList<AirableTagView>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) add(AirableTagView.valueOf(parcel.readString()!!))
                },
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BrowseRowView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseRowView> = Creator()
    }
}

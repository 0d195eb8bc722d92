/*
 * Holds one browse-list row from a device, with its item number, preset number and raw name bytes.
 */
package de.talnedex.musicnavigator.data.model

data class DeviceBrowseRowEntity(
    val itemNo: Int,
    val presetNo: Int,
    val name: ByteArray,
) {
    // Compares the name by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceBrowseRowEntity

        if (itemNo != other.itemNo) return false
        if (presetNo != other.presetNo) return false
        if (!name.contentEquals(other.name)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemNo
        result = 31 * result + presetNo
        // Uses the array's content hash so rows that are equal under equals also hash alike; the
        // default array hash differs per instance.
        result = 31 * result + name.contentHashCode()
        return result
    }
}

package de.talnedex.musicnavigator.data.model.tunnel

/**
 * The RDS programme service name of a tuner source, as the device sends it (UTF-8 bytes).
 */
data class RdsPsEntity(val sourceId: Int, val name: ByteArray) {
    // Compares the name by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RdsPsEntity

        if (sourceId != other.sourceId) return false
        if (!name.contentEquals(other.name)) return false

        return true
    }

    /**
     * This hash matches equals by using the array's content hash. The default array hash goes by
     * reference and would break hash sets.
     */
    override fun hashCode(): Int {
        var result = sourceId
        result = 31 * result + name.contentHashCode()
        return result
    }
}

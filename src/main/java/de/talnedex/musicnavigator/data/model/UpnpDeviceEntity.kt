package de.talnedex.musicnavigator.data.model

data class UpnpDeviceEntity(
    val type: String,
    val uuid: String,
    val ip: String,
    val port: Int,
    val friendlyName: String,
    val modelName: String,
    val modelDescription: String,
    val modelNumber: String,
    val manufacturer: String,
    val manufacturerUrl: String,
    val iconUrl: String?,
    val smallIconUrl: String?,
    var removed: Boolean = false,
    var answersLost: Int = 0
) {
    // Devices are identified by their UUID alone, ignoring case
    override fun equals(other: Any?): Boolean {
        if (other == null) { return false }
        // Only another UpnpDeviceEntity can be equal; any other type compares unequal.
        if (other !is UpnpDeviceEntity) { return false }
        // Matching ignores case, so "ABC-1" and "abc-1" count as the same device even when ip,
        // port or names differ. Changing removed or answersLost never changes equality.
        return uuid.equals(other.uuid, ignoreCase = true)
    }

    // Equal devices hash alike: the hash code comes from the UUID alone, in one case
    override fun hashCode(): Int = uuid.lowercase().hashCode()
}

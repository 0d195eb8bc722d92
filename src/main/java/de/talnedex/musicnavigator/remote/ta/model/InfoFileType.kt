package de.talnedex.musicnavigator.remote.ta.model

/**
 * Enum representation of supported [InfoFileMetadata.fileType]
 */
enum class InfoFileType(private val value: String) {
    /**
     * The string argument is the wire value matched by forValue, not the constant name.
     */
    MANUAL("DeviceManuals"),
    TUTORIAL("Tutorials");

    fun getValue(): String {
        return value
    }

    companion object {
        /**
         * Search for [InfoFileType] based on [InfoFileType.value].
         *
         * This method can be used to ensure type safety based on strings.
         */
        fun forValue(value: String): InfoFileType {
            // Matching is exact and case sensitive. An unknown or empty value throws
            // IllegalArgumentException rather than returning null.
            return InfoFileType.values()
                .firstOrNull { it.getValue() == value }
                ?: throw IllegalArgumentException("Can't found InfoFileType for value $value")
        }
    }
}

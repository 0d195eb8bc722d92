package de.talnedex.musicnavigator.domain.model

/**
 * Per model number, the languages the device can be set to.
 */
object CarusoDevice {
    /**
     * Model "1.0" accepts every DeviceLanguage, including any value added later.
     */
    val SUPPORTED_LANGUAGES: Map<String, List<DeviceLanguage>> = mapOf(
        "1.0" to DeviceLanguage.values().toList()
    )
}

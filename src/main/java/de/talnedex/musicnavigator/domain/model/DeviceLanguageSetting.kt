package de.talnedex.musicnavigator.domain.model

/** The device languages that can be chosen, and the one currently set. */
data class DeviceLanguageSetting(
    val supportedLanguages: List<DeviceLanguage>,
    val currentLanguage: DeviceLanguage,
)

/*
 * Fixed set of seven device languages; DeviceLanguageSetting draws both its supported list and its
 * current language from these.
 */
package de.talnedex.musicnavigator.domain.model

enum class DeviceLanguage {
    GERMAN,
    ENGLISH,
    FRENCH,
    ITALIAN,
    SPANISH,
    CHINESE,
    KOREAN,
}

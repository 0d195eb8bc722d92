/*
 * Lists the two input kinds a setting can take: plain text or password.
 */
package de.talnedex.musicnavigator.data.model

enum class SettingInputTypeEntity {
    TEXT,
    PASSWORD
}

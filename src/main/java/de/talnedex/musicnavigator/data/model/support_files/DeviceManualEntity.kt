/*
 * Groups one device's manual: its titles, a list of reference strings, an update URL and its
 * content entries.
 */
package de.talnedex.musicnavigator.data.model.support_files

data class DeviceManualEntity(
    val deviceId: String,
    val title: String,
    val refTitle: String,
    val refs: List<String>,
    val updateUrl: String,
    val entries: List<SupportFileContentEntryEntity>
)

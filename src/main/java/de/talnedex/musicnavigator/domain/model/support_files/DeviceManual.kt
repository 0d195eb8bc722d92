/*
 * Describes one device's manual: its identifiers, titles, reference keys, an update URL and its
 * content entries.
 */
package de.talnedex.musicnavigator.domain.model.support_files

data class DeviceManual(
    val deviceId: String,
    val title: String,
    val refTitle: String,
    val refs: List<String>,
    val updateUrl: String,
    val entries: List<SupportFileContentEntry>
)

/*
 * Remote model of one device's manual, with references, update link and ordered content items.
 */
package de.talnedex.musicnavigator.remote.ta.model

data class DeviceManual(
    val deviceId: String,
    val title: String,
    val refTitle: String,
    val refs: List<String>,
    val updateUrl: String,
    val content: List<DeviceManualContent>
) : InfoFileResourceContent

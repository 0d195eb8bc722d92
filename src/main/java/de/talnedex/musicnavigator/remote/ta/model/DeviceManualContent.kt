/*
 * A titled link within a device manual, indexed by list position.
 */
package de.talnedex.musicnavigator.remote.ta.model

data class DeviceManualContent(
    val title: String,
    val url: String
) : InfoFileResourceContent

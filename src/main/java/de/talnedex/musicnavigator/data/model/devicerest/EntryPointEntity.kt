/*
 * Groups the device REST entry point: its own link, four lists of ApiLinkEntity, an API version
 * and a monitor port.
 */
package de.talnedex.musicnavigator.data.model.devicerest

data class EntryPointEntity(
    val self: String,
    val airableLinks: List<ApiLinkEntity>,
    val recoveryData: List<ApiLinkEntity>,
    val networkConfig: List<ApiLinkEntity>,
    val audioSources: List<ApiLinkEntity>,
    val apiVersion: String,
    val monitorPort: Int
)

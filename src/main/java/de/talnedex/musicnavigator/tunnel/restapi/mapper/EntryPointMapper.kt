/*
 * Converts the device's REST entry point into the data-layer entity. The airable, recovery,
 * network-config and audio-source link lists all pass through the same link mapper, and self,
 * apiVersion and monitorPort are copied directly.
 */
package de.talnedex.musicnavigator.tunnel.restapi.mapper

import de.talnedex.musicnavigator.data.model.devicerest.ApiLinkEntity
import de.talnedex.musicnavigator.data.model.devicerest.EntryPointEntity
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiLink
import de.talnedex.musicnavigator.tunnel.restapi.model.EntryPoint

object EntryPointMapper {

    fun mapToEntity(entryPoint: EntryPoint): EntryPointEntity {
        return EntryPointEntity(
                entryPoint.self,
                entryPoint.airableLinks.map { mapLinkToEntity(it) },
                entryPoint.recoveryData.map { mapLinkToEntity(it) },
                entryPoint.networkConfig.map { mapLinkToEntity(it) },
                entryPoint.audioSources.map { mapLinkToEntity(it) },
                entryPoint.apiVersion,
                entryPoint.monitorPort
        )
    }

    /**
     * This is the one mapping shared by all four link lists. A field added to ApiLinkEntity is set
     * here once and reaches every list, and the templated flag is passed through unchanged.
     */
    private fun mapLinkToEntity(apiLink: ApiLink): ApiLinkEntity =
            ApiLinkEntity(
                    apiLink.link,
                    apiLink.title,
                    apiLink.name,
                    apiLink.templated
            )
}

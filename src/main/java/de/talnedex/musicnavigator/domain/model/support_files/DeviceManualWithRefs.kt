/*
 * Pairs a manual with a reference map, which defaults to empty when none is given.
 */
package de.talnedex.musicnavigator.domain.model.support_files

data class DeviceManualWithRefs(
    val manual: DeviceManual,
    val refs: Map<String, String> = mapOf()
)

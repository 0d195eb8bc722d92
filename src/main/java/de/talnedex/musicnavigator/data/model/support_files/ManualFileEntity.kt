/*
 * A support file whose payload is a list of device manuals; its metadata overrides the property
 * that SupportFileEntity declares.
 */
package de.talnedex.musicnavigator.data.model.support_files

data class ManualFileEntity(
    override val metadata: SupportFileMetadataEntity,
    val manuals: List<DeviceManualEntity>
) : SupportFileEntity

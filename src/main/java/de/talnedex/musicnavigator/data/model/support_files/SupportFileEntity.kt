package de.talnedex.musicnavigator.data.model.support_files

/**
 * A manuals or tutorials file with its metadata.
 */
interface SupportFileEntity {
    /**
     * Every kind of support file gives its metadata through this one property.
     */
    val metadata: SupportFileMetadataEntity
}

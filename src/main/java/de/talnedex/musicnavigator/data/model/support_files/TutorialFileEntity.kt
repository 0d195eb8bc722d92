/*
 * Pairs support-file metadata with the tutorial groups that the file contains.
 */
package de.talnedex.musicnavigator.data.model.support_files

data class TutorialFileEntity(override val metadata: SupportFileMetadataEntity, val tutorials: List<TutorialGroupEntity>) : SupportFileEntity

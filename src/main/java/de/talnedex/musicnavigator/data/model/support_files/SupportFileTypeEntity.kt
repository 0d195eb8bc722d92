/*
 * The two kinds of support file that SupportFileMetadataEntity.type can hold: manuals and
 * tutorials.
 */
package de.talnedex.musicnavigator.data.model.support_files

enum class SupportFileTypeEntity {
    MANUAL, TUTORIAL
}

/*
 * Tells apart the two kinds of info file: manuals and tutorials.
 */
package de.talnedex.musicnavigator.domain.model.support_files

enum class InfoFileType {
    MANUAL,
    TUTORIAL
}

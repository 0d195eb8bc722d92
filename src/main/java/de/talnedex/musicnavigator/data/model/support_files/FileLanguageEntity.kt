/*
 * Fixed set of five language codes that a support file's metadata can carry.
 */
package de.talnedex.musicnavigator.data.model.support_files

enum class FileLanguageEntity {
    EN, DE, IT, FR, KR
}

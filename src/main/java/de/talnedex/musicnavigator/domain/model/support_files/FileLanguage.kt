/*
 * Enumerates the five file languages: EN, DE, IT, FR and KR.
 */
package de.talnedex.musicnavigator.domain.model.support_files

enum class FileLanguage {
    EN,
    DE,
    IT,
    FR,
    KR
}

/*
 * Three grid sizes for browse layouts, from SMALL through NORMAL to BIG.
 */
package de.talnedex.musicnavigator.domain.model

enum class BrowseGridSize {
    SMALL,
    NORMAL,
    BIG
}

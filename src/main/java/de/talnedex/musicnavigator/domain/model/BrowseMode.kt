/*
 * Two layouts for browse content: list or grid.
 */
package de.talnedex.musicnavigator.domain.model

enum class BrowseMode { LIST, GRID }

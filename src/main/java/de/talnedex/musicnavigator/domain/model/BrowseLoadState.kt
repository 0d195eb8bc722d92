/*
 * Lists the four load states used by browse code.
 */
package de.talnedex.musicnavigator.domain.model

enum class BrowseLoadState { LOADING, READY, COMPLETED, WINDOW_COMPLETED }

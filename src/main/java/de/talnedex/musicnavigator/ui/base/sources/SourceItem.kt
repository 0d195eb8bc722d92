package de.talnedex.musicnavigator.ui.base.sources

import de.talnedex.musicnavigator.presentation.model.PlaySourceView

/**
 * Holds the source object itself; the adapter finds moved sources by identity.
 */
class SourceItem(val source: PlaySourceView) : SourcesAdapterItem(TYPE_SOURCE)

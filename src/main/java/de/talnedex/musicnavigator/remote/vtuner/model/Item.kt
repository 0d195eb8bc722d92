package de.talnedex.musicnavigator.remote.vtuner.model

/**
 * Bindet die untypisierte Item-Klasse an typisierte Subklassen.
 */
data class Item(
        val typedItem: TypedItem
)

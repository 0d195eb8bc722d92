package de.talnedex.musicnavigator.remote.airable.model

/**
 * Composite remote identifier; all three parts together identify one resource.
 */
data class Id(
    val serviceType: String,
    val dataType: String,
    val id: String,
)

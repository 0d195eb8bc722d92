package de.talnedex.musicnavigator.domain.model

/**
 * The skips left in a program queue. A program that reports no skip data is unknownIndex and
 * not limited.
 */
data class ProgramSkip(
    val available: Int? = null,
    val url: String? = null,
    val unknownIndex: Boolean = false,
    val infinite: Boolean = unknownIndex
)

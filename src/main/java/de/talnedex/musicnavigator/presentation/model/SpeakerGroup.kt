/*
 * Identifies one of two speaker groups, SP_A or SP_B.
 */
package de.talnedex.musicnavigator.presentation.model

enum class SpeakerGroup {
    SP_A,
    SP_B
}

/*
 * Gives the two horizontal directions a move can take.
 */
package de.talnedex.musicnavigator.presentation.model

enum class MoveDirections {
    RIGHT,
    LEFT
}

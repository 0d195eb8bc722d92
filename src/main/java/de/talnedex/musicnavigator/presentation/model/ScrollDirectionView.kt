package de.talnedex.musicnavigator.presentation.model

/**
 * Direction the browse list was scrolled in when rows were requested; constant names match
 * ScrollDirection.
 */
enum class ScrollDirectionView { UP, DOWN }

/*
 * Pairs a browse configuration with the persistence target it belongs to.
 */
package de.talnedex.musicnavigator.domain.model

data class BrowseConfigurationContainer(val configuration: BrowseConfiguration, val target: BrowseConfigurationTarget)

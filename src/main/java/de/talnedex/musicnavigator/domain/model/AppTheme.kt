/*
 * Enumerates the two themes an app appearance setting can take.
 */
package de.talnedex.musicnavigator.domain.model

enum class AppTheme {
	DARK,
	LIGHT
}

/*
 * The three visibility states a SettingEntity holds in its show field.
 */
package de.talnedex.musicnavigator.data.model.tunnel

enum class SettingVisibility {
	HIDDEN,
	VISIBLE,
	NOT_ACCESSIBLE
}

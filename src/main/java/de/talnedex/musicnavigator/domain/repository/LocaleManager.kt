package de.talnedex.musicnavigator.domain.repository

/**
 * The language the app runs in, followed while the app is in the foreground.
 */
interface LocaleManager {
    /**
     * The current locale as a language tag, such as "de-AT".
     */
    fun getCurrentLocale(): String
    /**
     * Called in pairs with onAppStop as the app enters and leaves the foreground.
     */
    fun onAppStart()
    fun onAppStop()
}

/*
 * Keeps the language tag of the first configured locale in a field. The field is read on
 * construction and on each app start, and it is refreshed by a locale-change receiver that is
 * registered on start and unregistered on stop. getCurrentLocale only returns the field, so
 * between a stop and the next start it keeps the last value read. The registered flag turns a
 * repeated start or stop into a no-op.
 */
package de.talnedex.musicnavigator.ui.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.os.ConfigurationCompat

import de.talnedex.musicnavigator.domain.repository.LocaleManager

import java.util.Locale

import timber.log.Timber

/**
 * The language the app runs in, taken from the configuration; while the app is started it follows
 * the system's language changes.
 */
class LocaleManagerImpl(
    private val context: Context
) : LocaleManager {

    /**
     * Volatile, so a value written by the receiver or by onAppStart is visible to readers on any
     * thread.
     */
    @Volatile
    private var currentLocale: String = readLocale()
    /**
     * Prevents double registration and unregistering a receiver that is not registered, which
     * makes unregisterReceiver throw IllegalArgumentException.
     */
    private var registered = false

    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            currentLocale = readLocale()
            Timber.d("onLocaleChanged: $currentLocale")
        }
    }

    override fun getCurrentLocale(): String = currentLocale

    override fun onAppStart() {
        // Read again first, since a change made while stopped reached no receiver.
        currentLocale = readLocale()
        if (!registered) {
            context.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
            registered = true
        }
    }

    override fun onAppStop() {
        if (registered) {
            context.unregisterReceiver(localeReceiver)
            registered = false
        }
    }

    private fun readLocale(): String {
        val locales = ConfigurationCompat.getLocales(context.resources.configuration)
        // An empty locale list falls back to the JVM default; for a list such as [de-DE, en-US],
        // "de-DE" is taken.
        val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
        // Gives a BCP 47 tag with hyphens, such as "en-US" and not "en_US".
        return locale.toLanguageTag()
    }
}

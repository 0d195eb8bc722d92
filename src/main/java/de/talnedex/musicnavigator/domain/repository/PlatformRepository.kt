package de.talnedex.musicnavigator.domain.repository

/**
 * Facts about the phone or tablet the app runs on.
 */
interface PlatformRepository {
    /**
     * A plain Boolean, not a stream, so callers read it when they need it.
     */
    fun isDeviceTablet(): Boolean
}

/*
 * Declares the app's stored settings. Each setting is read as an RxJava Flowable, so callers can
 * observe changes over time. Each setting is written with a setter that returns nothing.
 */
package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseMode

import io.reactivex.Completable
import io.reactivex.Flowable

interface AppSettingsRepository {
    fun getAppTheme(): Flowable<AppTheme>
    fun setAppTheme(theme: AppTheme)
    fun getBrowserMode(): Flowable<BrowseMode>
    fun setBrowseMode(mode: BrowseMode)
    fun getBrowseGridSize(): Flowable<BrowseGridSize>
    fun setBrowseGridSize(gridSize: BrowseGridSize)
    fun getBrowseFullscreen(): Flowable<Boolean>
    fun setBrowseFullscreen(fullscreen: Boolean)
    fun isFastConnect(): Flowable<Boolean>
    fun setFastConnect(enabled: Boolean)
    /**
     * Reset is the only call here that returns a Completable, so callers can wait for it to finish
     * or fail.
     */
    fun resetSettings(): Completable

    fun getLoggingEnabled(): Flowable<Boolean>
    fun setLoggingEnabled(enabled: Boolean)

    /**
     * The permission flag breaks the pattern: it is read synchronously as a plain Boolean rather
     * than as a stream.
     */
    fun isPermissionRequested(): Boolean
    fun setPermissionRequested(requested: Boolean)
}

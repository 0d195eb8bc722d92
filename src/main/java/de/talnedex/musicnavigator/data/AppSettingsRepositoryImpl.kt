/*
 * Keeps app settings persisted in AppSettingsCache and mirrored in one BehaviorSubject per
 * observable setting, so subscribers get the current value at once and every later change. The
 * init block seeds each subject from the cache before any getter can be called. Each setter writes
 * to the cache first, then pushes a value into the matching subject. Getters expose the subjects
 * as Flowables. Domain and entity enums are converted by constant name, so both enums must declare
 * the same names.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.model.AppThemeEntity
import de.talnedex.musicnavigator.data.model.BrowseGridSizeEntity
import de.talnedex.musicnavigator.data.model.BrowseModeEntity
import de.talnedex.musicnavigator.data.repository.AppSettingsCache
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseMode
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * Stores app level settings like logging, theme and browse options.
 */
class AppSettingsRepositoryImpl @Inject constructor(
    private val appSettingsCache: AppSettingsCache
) : AppSettingsRepository {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late observer still
     * sees the current setting.
     */
    private val loggingEnabledSubject = BehaviorSubject.create<Boolean>()
    private val appThemeSubject = BehaviorSubject.create<AppTheme>()
    private val browseModeSubject = BehaviorSubject.create<BrowseMode>()
    private val browseFullscreenSubject = BehaviorSubject.create<Boolean>()
    private val browseGridSizeSubject = BehaviorSubject.create<BrowseGridSize>()
    private val fastConnect = BehaviorSubject.create<Boolean>()

    /**
     * Seeding here means none of the getters' Flowables start empty. Each valueOf throws
     * IllegalArgumentException if the cached entity's name has no matching domain constant.
     */
    init {
        loggingEnabledSubject.onNext(appSettingsCache.getLoggingEnabled())
        appThemeSubject.onNext(AppTheme.valueOf(appSettingsCache.getAppTheme().name))
        browseModeSubject.onNext(BrowseMode.valueOf(appSettingsCache.getBrowseMode().name))
        browseFullscreenSubject.onNext(appSettingsCache.getBrowseFullscreen())
        browseGridSizeSubject.onNext(BrowseGridSize.valueOf(appSettingsCache.getBrowseGridSize().name))
        fastConnect.onNext(appSettingsCache.isFastConnect())
    }

    override fun getLoggingEnabled(): Flowable<Boolean> {
        // LATEST lets a slow subscriber skip intermediate values and still receive the newest one.
        return loggingEnabledSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        appSettingsCache.setLoggingEnabled(enabled)
        // Emits the value read back from the cache rather than the argument, so observers see what
        // was actually stored.
        loggingEnabledSubject.onNext(appSettingsCache.getLoggingEnabled())
    }

    /**
     * The permission flag has no subject. It is read and written synchronously and cannot be
     * observed.
     */
    override fun isPermissionRequested(): Boolean {
        return appSettingsCache.isPermissionRequested()
    }

    override fun setPermissionRequested(requested: Boolean) {
        appSettingsCache.setPermissionRequested(requested)
    }

    override fun getAppTheme(): Flowable<AppTheme> {
        return appThemeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setAppTheme(theme: AppTheme) {
        appSettingsCache.setAppTheme(AppThemeEntity.valueOf(theme.name))
        // A theme with the domain name X is stored as AppThemeEntity X and re-emitted as AppTheme
        // X after being read back.
        appThemeSubject.onNext(AppTheme.valueOf(appSettingsCache.getAppTheme().name))
    }

    override fun getBrowserMode(): Flowable<BrowseMode> {
        return browseModeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setBrowseMode(mode: BrowseMode) {
        appSettingsCache.setBrowseMode(BrowseModeEntity.valueOf(mode.name))
        // Unlike the logging and theme setters, this emits the argument directly without reading
        // the cache back.
        browseModeSubject.onNext(mode)
    }

    override fun getBrowseFullscreen(): Flowable<Boolean> {
        return browseFullscreenSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setBrowseFullscreen(fullscreen: Boolean) {
        appSettingsCache.setBrowseFullscreen(fullscreen)
        browseFullscreenSubject.onNext(fullscreen)
    }

    override fun getBrowseGridSize(): Flowable<BrowseGridSize> {
        return browseGridSizeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setBrowseGridSize(gridSize: BrowseGridSize) {
        appSettingsCache.setBrowseGridSize(BrowseGridSizeEntity.valueOf(gridSize.name))
        browseGridSizeSubject.onNext(gridSize)
    }

    override fun isFastConnect(): Flowable<Boolean> {
        return fastConnect.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setFastConnect(enabled: Boolean) {
        appSettingsCache.setFastConnect(enabled)
        fastConnect.onNext(enabled)
    }

    override fun resetSettings(): Completable {
        // doOnComplete runs only once the returned Completable is subscribed and completes.
        // Nothing is emitted on error.
        return appSettingsCache.resetSettings().doOnComplete {
            loggingEnabledSubject.onNext(appSettingsCache.getLoggingEnabled())
        }
    }

}

package de.talnedex.musicnavigator.domain.interactor.settings.app.editable

import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository

import javax.inject.Inject

/**
 * Whether the app has asked for the location permission before; read and written at once.
 */
class PermissionRequestedSetting @Inject constructor(
    private val appSettingsRepository: AppSettingsRepository
) {
    /**
     * This returns a plain Boolean rather than a stream, so callers see the value only at the
     * moment of the call.
     */
    fun get(): Boolean = appSettingsRepository.isPermissionRequested()

    fun set(requested: Boolean) {
        appSettingsRepository.setPermissionRequested(requested)
    }
}

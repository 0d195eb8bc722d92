/*
 * Offers five settings rows and turns the path of a chosen row into the Completable that empties
 * the matching stores. getRows pairs each path constant with a translated title, canHandle tests a
 * path against the same constants, and execute maps it to repository calls. Clears that span
 * several stores are chained with andThen, so each step is subscribed only after the previous one
 * completes, and the first failure ends the chain.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action

import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.BrowseRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.PlaylistRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable

import javax.inject.Inject

/**
 * The actions that empty the app's databases: the media servers' database, the playlists, the
 * players with their sources and settings, the app settings, or all of them.
 */
class DeleteDB @Inject constructor(
    private val translation: StringTranslation,
    private val deviceRepository: DeviceRepository,
    private val sourceRepository: SourceRepository,
    private val browseRepository: BrowseRepository,
    private val playlistRepository: PlaylistRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository,
) {

    /**
     * Titles are fetched from StringTranslation on each call, so the returned rows are never
     * cached.
     */
    fun getRows(): List<SettingRow> = listOf(
        SettingRowAction(path = MEDIA_PATH, title = translation.get(StringTranslation.StringId.DELETE_MEDIA_DB)),
        SettingRowAction(path = PLAYLIST_PATH, title = translation.get(StringTranslation.StringId.DELETE_PLAYLIST_DB)),
        SettingRowAction(path = DEVICE_PATH, title = translation.get(StringTranslation.StringId.DELETE_DEVICE_DB)),
        SettingRowAction(path = SETTINGS_PATH, title = translation.get(StringTranslation.StringId.DELETE_SETTINGS_DB)),
        SettingRowAction(path = ALL_PATH, title = translation.get(StringTranslation.StringId.DELETE_ALL_DB)),
    )

    /**
     * Checks the same five paths that execute handles, so a true result means execute will not
     * reach its else branch.
     */
    fun canHandle(path: String): Boolean = path in PATHS

    /**
     * Empties the database that the row with the given path stands for.
     */
    fun execute(path: String): Completable = when (path) {
        // An unknown path yields a failing Completable rather than a thrown exception, so the
        // error reaches the subscriber.
        MEDIA_PATH -> browseRepository.clearMediaDatabase()
        PLAYLIST_PATH -> playlistRepository.clearDatabase()
        DEVICE_PATH -> clearDevices()
        SETTINGS_PATH -> appSettingsRepository.resetSettings()
        // The order is media, playlists, players, then app settings; if clearing the media
        // database fails, the later Completables are never subscribed.
        ALL_PATH -> browseRepository.clearMediaDatabase()
            .andThen(playlistRepository.clearDatabase())
            .andThen(clearDevices())
            .andThen(appSettingsRepository.resetSettings())
        else -> Completable.error(IllegalArgumentException("Unknown database action $path"))
    }

    // The sources and settings belong to the players, so they go with them.
    private fun clearDevices(): Completable =
        sourceRepository.clearDatabase()
            .andThen(deviceSettingsRepository.clearDatabase())
            .andThen(deviceRepository.clearDatabase())

    /**
     * InvokeAppSettingAction asks canHandle before its other branches, so these paths win over any
     * other handler that uses the same text.
     */
    companion object {
        const val MEDIA_PATH = "app:database\\media"
        const val PLAYLIST_PATH = "app:database\\playlists"
        const val DEVICE_PATH = "app:database\\players"
        const val SETTINGS_PATH = "app:database\\settings"
        const val ALL_PATH = "app:database\\all"
        private val PATHS = listOf(MEDIA_PATH, PLAYLIST_PATH, DEVICE_PATH, SETTINGS_PATH, ALL_PATH)
    }
}

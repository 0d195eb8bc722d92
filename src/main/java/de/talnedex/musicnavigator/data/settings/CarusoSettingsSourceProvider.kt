/*
 * Builds the settings root list by zipping the root sections of three browse sources, in the order
 * audio, Caruso, app. It also picks the browse source for a path by the text before the path's
 * first colon. Only the two Caruso lists take their disabled flag from the connection state.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource
import io.reactivex.Flowable
import io.reactivex.Single

@Suppress("TooGenericExceptionThrown")
class CarusoSettingsSourceProvider(
    private val appSettings: AppSettingsBrowse,
    private val carusoSettings: CarusoSettingsBrowse,
    private val carusoAudioSettings: CarusoAudioSettingsBrowse
) : SettingsSourceProvider {

    override fun getRootList(connected: Boolean): Flowable<SettingListEntity> {
        // zip pairs emissions by index: each combined list waits until all three sources have
        // emitted their nth value, so the slowest source sets the pace.
        return Flowable.zip(
            appSettings.getRootSections(),
            carusoSettings.getRootSections().map { it -> withConnection(connected, it) },
            carusoAudioSettings.getRootSections().map { it -> withConnection(connected, it) },
            { appRoots, carusoRoots, carusoAudioRoots ->
                carusoAudioRoots + carusoRoots + appRoots
            }
        )
            .map {
                SettingListEntity(
                    path = ROOT_PATH,
                    sections = it
                )
            }
    }

    private fun withConnection(connected: Boolean, sections: List<SettingSectionEntity>): List<SettingSectionEntity> {
        // Caruso sections are usable only while connected. App sections are never passed through
        // here.
        return sections.map { c -> c.copy(disabled = !connected) }
    }

    override fun getBrowse(path: String): Single<SettingsBrowseSource> {
        return Single.fromCallable { browseSourceFor(path) }
    }

    private fun browseSourceFor(path: String): SettingsBrowseSource {
        // With no colon, the whole path is compared. An unknown prefix throws inside fromCallable,
        // so it reaches the subscriber as an onError instead of being thrown at the call.
        return when (path.substringBefore(':')) {
            "caruso_audio" -> carusoAudioSettings
            "app" -> appSettings
            "caruso" -> carusoSettings
            else -> throw IllegalArgumentException("Unable to find a route for $path")
        }
    }

    companion object {
        const val ROOT_PATH = "root"
    }
}

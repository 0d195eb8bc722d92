/*
 * Builds the root list with device sections first and app sections after, restarting the device
 * stream for each new app list. It routes paths to one of four browse sources. Only the device
 * sections take their disabled flag from the connection state.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.model.SettingListEntity
import de.talnedex.musicnavigator.data.model.SettingSectionEntity
import de.talnedex.musicnavigator.data.repository.SettingsBrowseSource
import io.reactivex.Flowable
import io.reactivex.Single

class MainSettingsSourceProvider(
    private val appSettings: AppSettingsBrowse,
    private val deviceSettings: DeviceSettingsBrowse,
    private val manualsSettingsBrowse: ManualsSettingsBrowse,
    private val tutorialsSettingsBrowse: TutorialsSettingsBrowse
) : SettingsSourceProvider {

    override fun getRootList(connected: Boolean): Flowable<SettingListEntity> {
        // Every app emission starts a new device subscription with switchMap, and the earlier one
        // is cancelled. One device emission therefore produces a single list with the latest app sections.
        return appSettings.getRootSections()
            .switchMap { appRoots -> combineWithDevice(connected, appRoots) }
            .map {
                SettingListEntity(
                    path = ROOT_PATH,
                    sections = it
                )
            }
    }

    private fun combineWithDevice(
        connected: Boolean,
        appRoots: List<SettingSectionEntity>
    ): Flowable<List<SettingSectionEntity>> {
        // Device sections are wrapped per emission, so a change in the device root sections gives
        // a new list paired with the same app sections.
        return deviceSettings.getRootSections()
            .map { it -> withConnection(connected, it) }
            .map { deviceRoots -> deviceRoots + appRoots }
    }

    private fun withConnection(connected: Boolean, sections: List<SettingSectionEntity>): List<SettingSectionEntity> {
        // Device sections are disabled while not connected. App sections keep their own flag.
        return sections.map { c -> c.copy(disabled = !connected) }
    }

    override fun getBrowse(path: String): Single<SettingsBrowseSource> = Single.fromCallable { browseSourceFor(path) }

    /**
     * The manuals and tutorials prefixes are checked first; if the plain "app" branch came before
     * them, those paths would go to appSettings. The literal "\\" stands for a single backslash in
     * the path.
     */
    private fun browseSourceFor(path: String): SettingsBrowseSource = when {
        path.startsWith("app:support\\device_manuals") -> manualsSettingsBrowse
        path.startsWith("app:support\\tutorials") -> tutorialsSettingsBrowse
        path.substringBefore(':') == "app" -> appSettings
        // Paths without a colon are compared whole. Unknown prefixes throw, which arrives as an
        // onError through fromCallable.
        path.substringBefore(':') == DeviceSettingsBrowse.PATH_PREFIX -> deviceSettings
        else -> throw IllegalArgumentException("Unable to find a route for $path")
    }

    companion object {
        const val ROOT_PATH = "root"
    }
}

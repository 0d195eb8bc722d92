/*
 * Builds app settings sections, the row-editing use cases and the action dispatcher over proxies,
 * then checks the rows they list and the writes they make. The AppSettingsRepository proxy serves
 * fixed stored values and notes every other call. recorder answers the remaining repositories: it
 * returns one saved player for getSavedDevices and completes everything else. The platform proxy
 * answers false to every call, and the first case treats that as a phone.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.InvokeAppSettingAction
import de.talnedex.musicnavigator.domain.interactor.settings.app.action.SendLogs
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSizeSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.DevicesDatabaseSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FeedbackSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetBrowseConfigurationSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetDatabaseSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.SupportSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.ChangeEditableAppSettings
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.LogEnabledSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.SelectAppSettingRow
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.BrowseMode
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowHeader
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.PlatformRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.stub

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import org.junit.Assert.assertEquals
import org.junit.Test

class AppSettingsSectionsTest {

    private val calls = mutableListOf<String>()
    /**
     * Every string comes back as its StringId's enum name, so rows and subtitles are compared as
     * those names.
     */
    private val translation = stub<StringTranslation> { _, args -> (args[0] as StringTranslation.StringId).name }
    /**
     * Answers false to any call. The first test reads this as a phone, for which the big grid size
     * and the full screen switch are left out.
     */
    private val phone = stub<PlatformRepository> { _, _ -> false }

    /** Stored settings: grid layout, normal grid size, no full screen, dark theme; writes are noted. */
    private val appSettings = stub<AppSettingsRepository> { name, args ->
        when (name) {
            "getBrowserMode" -> Flowable.just(BrowseMode.GRID)
            "getBrowseGridSize" -> Flowable.just(BrowseGridSize.NORMAL)
            "getBrowseFullscreen" -> Flowable.just(false)
            "getAppTheme" -> Flowable.just(AppTheme.DARK)
            else -> calls.add("$name ${args.joinToString()}").let { null }
        }
    }
    /**
     * One function shared by many proxies, so calls from different repositories land in a single
     * list in call order.
     */
    private val recorder = { name: String, args: List<Any?> ->
        calls.add("$name ${args.joinToString()}")
        if (name == "getSavedDevices") Single.just(listOf(PlayerDevice("u1", "ip", "Kitchen", "", "", "", "", null, null)))
        else Completable.complete()
    }
    private val gridSize = BrowserGridSizeSection(translation, appSettings, phone)
    /**
     * Both repositories given here are recorder proxies, so the one saved player comes from
     * whichever one is asked for getSavedDevices.
     */
    private val devices = DevicesDatabaseSection(translation, stub(recorder), stub(recorder))

    @Test
    fun aPhoneGetsNeitherTheBigGridNorTheFullscreenSwitch() {
        // Only SMALL and NORMAL are offered, and NORMAL is selected because it is the stored size.
        assertEquals(
            listOf(SettingRowSelect(BrowserGridSizeSection.SMALL_PATH, "APP_BROWSER_GRID_SIZE_SMALL", isSelected = false),
                SettingRowSelect(BrowserGridSizeSection.NORMAL_PATH, "APP_BROWSER_GRID_SIZE_NORMAL", isSelected = true)),
            gridSize.getRows().blockingFirst()
        )
        val configuration = GetBrowseConfigurationSection(translation, BrowserGridSetting(translation, appSettings),
            BrowserFullscreenSetting(translation, appSettings), gridSize, phone)
        // The grid switch is checked because the stored mode is GRID, and the size folder's
        // subtitle names the stored size. No full screen row appears.
        assertEquals(
            listOf(SettingRowSwitcher(BrowserGridSetting.PATH, "APP_BROWSER_GRID", isChecked = true),
                SettingRowFolder(BrowserGridSizeSection.PATH, "APP_BROWSER_GRID_SIZE", subtitle = "APP_BROWSER_GRID_SIZE_NORMAL")),
            configuration.getRows().blockingFirst()
        )
    }

    @Test
    fun databaseListsTheSavedPlayersAndDeletesOneByItsPath() {
        val rows = GetDatabaseSection(translation, DeleteDB(translation, stub(recorder), stub(recorder), stub(recorder),
            stub(recorder), appSettings, stub(recorder)), devices).getRows().blockingFirst()
        // The devices section comes first, followed by the delete actions in this order.
        assertEquals(listOf(DevicesDatabaseSection.PATH, DeleteDB.MEDIA_PATH, DeleteDB.PLAYLIST_PATH, DeleteDB.DEVICE_PATH,
            DeleteDB.SETTINGS_PATH, DeleteDB.ALL_PATH), rows.map { it.path })

        // Row paths join the section path and the device uuid with a backslash, and the header row
        // uses "header" in that place.
        assertEquals(listOf(SettingRowHeader("${DevicesDatabaseSection.PATH}\\header", "DEVICES_DATABASE_HEADER"),
            SettingRowAction("${DevicesDatabaseSection.PATH}\\u1", "Kitchen")), devices.getRows().blockingFirst())
        // Invoking by the uuid path removes the device's sources before the device itself, after
        // the saved devices have been read for the rows.
        devices.invokeAction("${DevicesDatabaseSection.PATH}\\u1").blockingAwait()
        assertEquals(listOf("getSavedDevices ", "removeDeviceSources u1", "removeDevice u1"), calls)
    }

    @Test
    fun appSettingRowsReachTheSettingTheirPathNames() {
        val theme = AppThemeSection(translation, appSettings)
        ChangeEditableAppSettings(LogEnabledSetting(translation, appSettings), BrowserGridSetting(translation, appSettings),
            BrowserFullscreenSetting(translation, appSettings), FastConnectSetting(translation, appSettings))
            .execute(SettingRowSwitcher(BrowserGridSetting.PATH, "", isChecked = false)).blockingAwait()
        // Selecting the light row writes LIGHT as the app theme.
        SelectAppSettingRow(theme, gridSize).select(SettingRowSelect(AppThemeSection.LIGHT_PATH, "", isSelected = true)).blockingAwait()
        // The dispatcher gets one handler per action section. The SupportSection proxy answers
        // null to every call, because no support path is invoked here.
        InvokeAppSettingAction(DeleteDB(translation, stub(recorder), stub(recorder), stub(recorder), stub(recorder), appSettings,
            stub(recorder)), SendLogs(translation), DeleteLogs(stub(recorder), translation), devices, stub<SupportSection> { _, _ -> null },
            FeedbackSection(translation)).execute(SettingRowAction(DeleteDB.PLAYLIST_PATH, "")).blockingAwait()

        // Exactly one write is noted per step, in the order the test ran them: the grid switch,
        // the theme row and the delete action.
        assertEquals(listOf("setBrowseMode LIST", "setAppTheme LIGHT", "clearDatabase "), calls)
    }
}

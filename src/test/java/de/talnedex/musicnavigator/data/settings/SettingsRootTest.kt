/*
 * Builds the settings root through SettingsBrowseRepositoryImpl and MainSettingsSourceProvider,
 * using the real app and device browse classes, and checks the rows' paths, titles and hidden
 * flags. The translation answers each StringId with its enum name, so titles are compared as those
 * names. The current device is a connected player that has been set up.
 */
package de.talnedex.musicnavigator.data.settings

import de.talnedex.musicnavigator.data.SettingsBrowseRepositoryImpl
import de.talnedex.musicnavigator.data.fake
import de.talnedex.musicnavigator.data.model.SettingSectionEntityType
import de.talnedex.musicnavigator.data.unbuilt
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.GetRootSection
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowText
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable
import io.reactivex.Observable

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The settings root: a section for each range of the player's settings that holds rows, then the
 * app's own section.
 */
class SettingsRootTest {

    @Test
    fun theRootListsThePlayersSectionsWithRowsBeforeTheAppSection() {
        // Every string comes back as its StringId's enum name, for example SOURCE_SETTINGS.
        val strings = fake<StringTranslation>("get" to { args -> (args[0] as StringTranslation.StringId).name })
        // Answers by the section argument. Only the SOURCE range gives a row, and only on its
        // second emission; every other range stays empty, so only one player section is expected.
        val deviceSettings = fake<DeviceSettingsRepository>("getSettingsForSection" to { args ->
            // the player's source rows come in after a first, empty read of the cache
            if (args[1] == SettingSectionEntityType.SOURCE.from) Flowable.just(emptyList(), listOf<SettingRow>(SettingRowText("device:8192/-1/8192", "Input")))
            else Flowable.just(emptyList<SettingRow>())
        })
        val app = AppSettingsBrowse(GetRootSection(strings, unbuilt(), unbuilt(), unbuilt(), fake(), unbuilt()),
            unbuilt(), unbuilt(), unbuilt(), unbuilt(), unbuilt())
        val device = PlayerDevice("uuid-1", "127.0.0.1", "Player", "Model", "", "", "", null, null,
            setup = true, connectionState = ConnectionState.CONNECTED)
        val repository = SettingsBrowseRepositoryImpl(fake("getCurrentDevice" to { Observable.just(device) }),
            MainSettingsSourceProvider(app, DeviceSettingsBrowse(deviceSettings, strings), unbuilt(), unbuilt()))

        // Takes the last emission, which comes after the source range's second, non-empty read.
        val root = repository.browseRoot().blockingLast()

        assertEquals(MainSettingsSourceProvider.ROOT_PATH, root.path)
        // device:source is the only player section, because the empty ranges give no row, and the
        // app section comes last.
        assertEquals(listOf("device:source", GetRootSection.PATH), root.rows.map { it.path })
        assertEquals(listOf("SOURCE_SETTINGS", "APP_SETTINGS"), root.rows.map { it.title })
        // Neither row is hidden.
        assertEquals(listOf(false, false), root.rows.map { it.isHidden })
    }
}

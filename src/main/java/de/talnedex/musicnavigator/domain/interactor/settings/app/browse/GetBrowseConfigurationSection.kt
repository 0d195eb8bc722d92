package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.PlatformRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Flowable
import io.reactivex.functions.Function3

import javax.inject.Inject

/**
 * Settings section for the layout of the browse screens: list or grid, the grid size, and on
 * tablets the full screen switch.
 */
class GetBrowseConfigurationSection @Inject constructor(
    private val translation: StringTranslation,
    private val gridSetting: BrowserGridSetting,
    private val fullscreenSetting: BrowserFullscreenSetting,
    private val gridSizeSection: BrowserGridSizeSection,
    private val platform: PlatformRepository,
) {
    /**
     * The section and its folder share PATH and title. The root list shows the folder, which leads
     * to this section's rows.
     */
    fun getSection(): SettingSection = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_VIEW_SECTION),
        type = SettingSectionType.OTHER
    )

    /**
     * This folder is fixed; unlike the grid size folder, it carries no current value.
     */
    fun getFolder(): SettingRowFolder = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_VIEW_SECTION)
    )

    /**
     * Re-emits the rows whenever one of the three settings changes. A phone browses full screen
     * anyway, so only a tablet gets that switch.
     */
    fun getRows(): Flowable<List<SettingRow>> = Flowable.combineLatest(
        gridSetting.get(),
        fullscreenSetting.get(),
        gridSizeSection.get(),
        Function3<Boolean, Boolean, BrowseGridSize, List<SettingRow>> { isGrid, isFullscreen, gridSize ->
            listOfNotNull(
                gridSetting.getRow(isGrid),
                gridSizeSection.getFolder(gridSize),
                if (platform.isDeviceTablet()) fullscreenSetting.getRow(isFullscreen) else null
            )
        }
    )

    companion object {
        // ENDPOINT is a bare name, while PATH has the "app:" prefix that GetAppSettingsRows
        // matches on.
        const val ENDPOINT = "browser"
        // This is the parent of the grid switch's path "app:browser\grid". Renaming it alone would
        // cut that child off from it.
        const val PATH = "app:browser"
    }
}

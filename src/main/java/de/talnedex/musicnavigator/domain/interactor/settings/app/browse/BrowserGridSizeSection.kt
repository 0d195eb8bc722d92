/*
 * Presents the stored browse grid size as a settings section, a folder row whose subtitle names
 * the current size, and a list of selectable size rows. The value flows from AppSettingsRepository
 * through get() into getRows(). Selecting a row goes back the other way: selectRow turns the row
 * path into a BrowseGridSize and writes it through set(). The option paths in the companion link
 * the rows that getRows builds to the matching in selectRow.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.BrowseGridSize
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.PlatformRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

class BrowserGridSizeSection @Inject constructor(
    private val translation: StringTranslation,
    private val appSettingsRepository: AppSettingsRepository,
    private val platform: PlatformRepository
) {
    fun getSection() = SettingSection(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE),
        isHidden = false,
        type = SettingSectionType.OTHER,
    )

    fun getFolder(gridSize: BrowseGridSize) = SettingRowFolder(
        path = PATH,
        title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE),
        isHidden = false,
        subtitle = getValueName(gridSize)
    )

    /**
     * Each size that get() emits yields a new list with SMALL and NORMAL rows, plus a BIG row only
     * when platform.isDeviceTablet() is true; listOfNotNull drops the null left on other devices.
     * isSelected compares each row with the emitted value, so a non-tablet device with BIG stored
     * shows no selected row.
     */
    fun getRows(): Flowable<List<SettingRow>> = get()
        .map { selected ->
            listOfNotNull(
                SettingRowSelect(
                    path = SMALL_PATH,
                    title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_SMALL),
                    isSelected = selected == BrowseGridSize.SMALL,
                ),
                SettingRowSelect(
                    path = NORMAL_PATH,
                    title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_NORMAL),
                    isSelected = selected == BrowseGridSize.NORMAL,
                ),
                if (platform.isDeviceTablet())
                    SettingRowSelect(
                        path = BIG_PATH,
                        title = translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_BIG),
                        isSelected = selected == BrowseGridSize.BIG,
                    )
                else null
            )
        }.map { it }

    /**
     * The when has no else branch, so a new BrowseGridSize value stops compilation here until it
     * gets a title.
     */
    private fun getValueName(gridSize: BrowseGridSize): String =
        when (gridSize) {
            BrowseGridSize.SMALL -> translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_SMALL)
            BrowseGridSize.NORMAL -> translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_NORMAL)
            BrowseGridSize.BIG -> translation.get(StringTranslation.StringId.APP_BROWSER_GRID_SIZE_BIG)
        }

    /**
     * The write runs only when the Completable is subscribed. Any path other than SMALL_PATH or
     * BIG_PATH falls to NORMAL, so NORMAL_PATH and an unknown path both store NORMAL; for example,
     * a row with BIG_PATH stores BIG.
     */
    fun selectRow(row: SettingRowSelect): Completable = Completable.fromAction {
        set(
            when (row.path) {
                SMALL_PATH -> BrowseGridSize.SMALL
                BIG_PATH -> BrowseGridSize.BIG
                else -> BrowseGridSize.NORMAL
            }
        )
    }

    fun get(): Flowable<BrowseGridSize> = appSettingsRepository.getBrowseGridSize()
    fun set(value: BrowseGridSize) {
        appSettingsRepository.setBrowseGridSize(value)
    }

    companion object {
        const val ENDPOINT = "grid_size"
        /**
         * Each option path starts with PATH, and selectRow matches rows by exact string equality
         * with these constants.
         */
        const val PATH = "app:browser\\grid_size"
        const val SMALL_PATH = "app:browser\\grid_size//small"
        const val NORMAL_PATH = "app:browser\\grid_size//normal"
        const val BIG_PATH = "app:browser\\grid_size//big"
    }
}

/*
 * Settings rows go to the view through mapToView, which picks the view class by the row's runtime
 * type. They come back through separate methods for each kind the view returns: sections, folders,
 * actions, editable rows and select rows. Most view classes take positional arguments in the order
 * path, title, hidden flag, then a kind-specific value. Sections leave mapToView without children;
 * a caller that has children passes mapped rows to mapSectionToView, and mapSectionFromView drops
 * them again.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.SettingInputType
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowActionBase
import de.talnedex.musicnavigator.domain.model.SettingRowActionReaction
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingRowEditable
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowHeader
import de.talnedex.musicnavigator.domain.model.SettingRowInfo
import de.talnedex.musicnavigator.domain.model.SettingRowInput
import de.talnedex.musicnavigator.domain.model.SettingRowSeeker
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.model.SettingRowText
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.model.SettingSectionType
import de.talnedex.musicnavigator.presentation.model.SettingActionView
import de.talnedex.musicnavigator.presentation.model.SettingActionViewBase
import de.talnedex.musicnavigator.presentation.model.SettingConfirmedActionView
import de.talnedex.musicnavigator.presentation.model.SettingDescriptionView
import de.talnedex.musicnavigator.presentation.model.SettingEditableView
import de.talnedex.musicnavigator.presentation.model.SettingFolderView
import de.talnedex.musicnavigator.presentation.model.SettingHeaderView
import de.talnedex.musicnavigator.presentation.model.SettingInfoView
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingInputViewType
import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingRowActionReactionView
import de.talnedex.musicnavigator.presentation.model.SettingSectionView
import de.talnedex.musicnavigator.presentation.model.SettingSectionViewType
import de.talnedex.musicnavigator.presentation.model.SettingSeekerView
import de.talnedex.musicnavigator.presentation.model.SettingSelectView
import de.talnedex.musicnavigator.presentation.model.SettingSwitcherView

/**
 * Converts settings rows between the domain and the view. The title of a row is its name on the
 * view, the hidden flag its disabled flag; the slider's zero and increment are its mid value and
 * step.
 */
object SettingsViewMapper {

    /**
     * The is-checks run top to bottom and the first match wins, so a class listed later that
     * extends one listed earlier would take the earlier branch. Any other row type throws
     * IllegalArgumentException naming its simple class name. Reaction and input type are matched
     * by constant name and throw the same exception when the view enum lacks the name.
     */
    fun mapToView(row: SettingRow): SettingModelView = when (row) {
        is SettingSection -> mapSectionToView(row)
        is SettingRowFolder -> SettingFolderView(row.path, row.title, row.isHidden, row.subtitle)
        is SettingRowHeader -> SettingHeaderView(row.path, row.title, row.isHidden)
        is SettingRowText -> SettingDescriptionView(row.path, row.title, row.isHidden)
        is SettingRowInfo -> SettingInfoView(row.path, row.title, row.isHidden, row.value)
        is SettingRowSelect -> SettingSelectView(row.path, row.title, row.isHidden, row.isSelected)
        is SettingRowAction -> SettingActionView(
            row.path, row.title, row.isHidden,
            SettingRowActionReactionView.valueOf(row.reaction.name), row.intent
        )
        is SettingRowConfirmedAction -> SettingConfirmedActionView(row.path, row.title, row.isHidden)
        is SettingRowInput -> SettingInputView(
            path = row.path,
            name = row.title,
            disabled = row.isHidden,
            value = row.value,
            default = row.default,
            type = SettingInputViewType.valueOf(row.type.name),
            maxLength = row.maxLength
        )
        is SettingRowSeeker -> SettingSeekerView(
            path = row.path,
            name = row.title,
            disabled = row.isHidden,
            value = row.value,
            minValue = row.min,
            maxValue = row.max,
            midValue = row.zero,
            step = row.increment,
            default = row.default
        )
        is SettingRowSwitcher -> SettingSwitcherView(row.path, row.title, row.isHidden, row.isChecked)
        else -> throw IllegalArgumentException("Can't map setting ${row::class.java.simpleName}")
    }

    /**
     * rows defaults to null, which is what mapToView passes, so a section mapped there has no
     * children; a caller that wants them must map them first and pass them here.
     */
    fun mapSectionToView(section: SettingSection, rows: List<SettingModelView>? = null): SettingSectionView =
        SettingSectionView(
            path = section.path,
            name = section.title,
            disabled = section.isHidden,
            type = SettingSectionViewType.valueOf(section.type.name),
            rows = rows
        )

    /**
     * Child rows are not carried back; the domain section holds only path, title, hidden flag and
     * type.
     */
    fun mapSectionFromView(section: SettingSectionView): SettingSection =
        SettingSection(
            path = section.path,
            title = section.name,
            isHidden = section.disabled,
            type = SettingSectionType.valueOf(section.type.name)
        )

    /**
     * mapToView puts the folder's subtitle into the fourth argument of SettingFolderView, and this
     * reads the view's value back as the fourth argument.
     */
    fun mapFolderFromView(folder: SettingFolderView): SettingRowFolder =
        SettingRowFolder(folder.path, folder.name, folder.disabled, folder.value)

    /**
     * Dispatches on the action's view class: a plain action gets its reaction back by constant
     * name, and a base-class instance that is neither kind throws IllegalArgumentException.
     */
    fun mapActionFromView(action: SettingActionViewBase): SettingRowActionBase = when (action) {
        is SettingActionView -> SettingRowAction(
            action.path, action.name, action.disabled,
            SettingRowActionReaction.valueOf(action.reaction.name), action.intent
        )
        is SettingConfirmedActionView -> mapConfirmedActionFromView(action)
        else -> throw IllegalArgumentException("Can't map action ${action::class.java.simpleName}")
    }

    /**
     * Carries back only path, name and disabled flag, the three values the domain constructor
     * takes.
     */
    fun mapConfirmedActionFromView(action: SettingConfirmedActionView): SettingRowConfirmedAction =
        SettingRowConfirmedAction(action.path, action.name, action.disabled)

    /**
     * Restores the three editable kinds, renaming on the way back: midValue becomes zero, step
     * becomes increment, and the switcher's state fills the slot that mapToView reads as
     * isChecked. The input type lookup throws on an unknown name, and any other editable class
     * throws too.
     */
    fun mapFromViewEditable(setting: SettingEditableView): SettingRowEditable = when (setting) {
        is SettingInputView -> SettingRowInput(
            path = setting.path,
            title = setting.name,
            isHidden = setting.disabled,
            value = setting.value,
            default = setting.default,
            type = SettingInputType.valueOf(setting.type.name),
            maxLength = setting.maxLength
        )
        is SettingSeekerView -> SettingRowSeeker(
            path = setting.path,
            title = setting.name,
            isHidden = setting.disabled,
            min = setting.minValue,
            max = setting.maxValue,
            zero = setting.midValue,
            increment = setting.step,
            default = setting.default,
            value = setting.value
        )
        is SettingSwitcherView -> SettingRowSwitcher(setting.path, setting.name, setting.disabled, setting.state)
        else -> throw IllegalArgumentException("Can't map setting ${setting::class.java.simpleName}")
    }

    /**
     * The view's current selection fills the fourth argument, the slot mapToView reads as
     * isSelected.
     */
    fun mapSelectFromView(setting: SettingSelectView): SettingRowSelect =
        SettingRowSelect(setting.path, setting.name, setting.disabled, setting.current)
}

/*
 * Converts each kind of settings row between its data entity and its domain class. The first three
 * constructor arguments are always the path, the name or title, and the disabled or hidden flag.
 * Fields specific to a kind follow, some under other names: active and isSelected, value and
 * isChecked, mid and zero, step and increment. Enum fields such as an action's reaction and an
 * input's type are matched by constant name. Both directions test the runtime class with is, so a
 * new row kind needs a branch added in both functions to be convertible.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.SettingInputTypeEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowActionReactionEntity
import de.talnedex.musicnavigator.data.model.SettingRowConfirmedActionEntity
import de.talnedex.musicnavigator.data.model.SettingRowEntity
import de.talnedex.musicnavigator.data.model.SettingRowFolderEntity
import de.talnedex.musicnavigator.data.model.SettingRowHeaderEntity
import de.talnedex.musicnavigator.data.model.SettingRowInfoEntity
import de.talnedex.musicnavigator.data.model.SettingRowInputEntity
import de.talnedex.musicnavigator.data.model.SettingRowSeekerEntity
import de.talnedex.musicnavigator.data.model.SettingRowSelectEntity
import de.talnedex.musicnavigator.data.model.SettingRowSwitcherEntity
import de.talnedex.musicnavigator.data.model.SettingRowTextEntity
import de.talnedex.musicnavigator.domain.model.SettingInputType
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowAction
import de.talnedex.musicnavigator.domain.model.SettingRowActionReaction
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.model.SettingRowFolder
import de.talnedex.musicnavigator.domain.model.SettingRowHeader
import de.talnedex.musicnavigator.domain.model.SettingRowInfo
import de.talnedex.musicnavigator.domain.model.SettingRowInput
import de.talnedex.musicnavigator.domain.model.SettingRowSeeker
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher
import de.talnedex.musicnavigator.domain.model.SettingRowText

/**
 * Converts settings rows both ways, keeping the kind of row: a folder stays a folder, a seeker a
 * seeker. The name of an entity is the title of the domain row, and a hidden row is a disabled
 * one. A kind without a counterpart throws IllegalArgumentException.
 */
object SettingRowMapper {
    /**
     * The when tests the entity's runtime class. A folder keeps its subtitle, an info row its
     * value, and an action its intent along with a reaction looked up by name in
     * SettingRowActionReaction, which throws IllegalArgumentException for an unmatched name. A
     * seeker's mid and step land in zero and increment, and min, max, default and value in the
     * fields of the same names; for example, an entity with mid 0 and step 5 yields zero 0 and
     * increment 5. An input's type goes through the same lookup by name into SettingInputType.
     */
    fun mapFromEntity(entity: SettingRowEntity): SettingRow = when (entity) {
        is SettingRowFolderEntity -> SettingRowFolder(entity.path, entity.name, entity.disabled, entity.subtitle)
        is SettingRowHeaderEntity -> SettingRowHeader(entity.path, entity.name, entity.disabled)
        is SettingRowTextEntity -> SettingRowText(entity.path, entity.name, entity.disabled)
        is SettingRowInfoEntity -> SettingRowInfo(entity.path, entity.name, entity.disabled, entity.value)
        is SettingRowActionEntity -> SettingRowAction(
            entity.path, entity.name, entity.disabled,
            SettingRowActionReaction.valueOf(entity.reaction.name), entity.intent
        )
        is SettingRowConfirmedActionEntity -> SettingRowConfirmedAction(entity.path, entity.name, entity.disabled)
        is SettingRowSelectEntity -> SettingRowSelect(entity.path, entity.name, entity.disabled, isSelected = entity.active)
        is SettingRowSwitcherEntity -> SettingRowSwitcher(entity.path, entity.name, entity.disabled, isChecked = entity.value)
        is SettingRowSeekerEntity -> SettingRowSeeker(
            entity.path, entity.name, entity.disabled,
            min = entity.min,
            max = entity.max,
            zero = entity.mid,
            increment = entity.step,
            default = entity.default,
            value = entity.value
        )
        is SettingRowInputEntity -> SettingRowInput(
            entity.path, entity.name, entity.disabled,
            value = entity.value,
            default = entity.default,
            type = SettingInputType.valueOf(entity.type.name),
            maxLength = entity.maxLength
        )
        else -> throw IllegalArgumentException("Unknown setting row $entity")
    }

    /**
     * Inverse of mapFromEntity: each domain row yields the entity kind of the same name, the title
     * becomes the name and isHidden becomes disabled, so converting an entity to a row and back
     * keeps every field shown here. Reaction and input type are looked up by name in the entity
     * enums, which throws IllegalArgumentException for a name missing there.
     */
    fun mapToEntity(row: SettingRow): SettingRowEntity = when (row) {
        is SettingRowFolder -> SettingRowFolderEntity(row.path, row.title, row.isHidden, row.subtitle)
        is SettingRowHeader -> SettingRowHeaderEntity(row.path, row.title, row.isHidden)
        is SettingRowText -> SettingRowTextEntity(row.path, row.title, row.isHidden)
        is SettingRowInfo -> SettingRowInfoEntity(row.path, row.title, row.isHidden, row.value)
        is SettingRowAction -> SettingRowActionEntity(
            row.path, row.title, row.isHidden,
            SettingRowActionReactionEntity.valueOf(row.reaction.name), row.intent
        )
        is SettingRowConfirmedAction -> SettingRowConfirmedActionEntity(row.path, row.title, row.isHidden)
        is SettingRowSelect -> SettingRowSelectEntity(row.path, row.title, row.isHidden, active = row.isSelected)
        is SettingRowSwitcher -> SettingRowSwitcherEntity(row.path, row.title, row.isHidden, value = row.isChecked)
        is SettingRowSeeker -> SettingRowSeekerEntity(
            row.path, row.title, row.isHidden,
            min = row.min,
            max = row.max,
            mid = row.zero,
            step = row.increment,
            default = row.default,
            value = row.value
        )
        is SettingRowInput -> SettingRowInputEntity(
            row.path, row.title, row.isHidden,
            value = row.value,
            default = row.default,
            type = SettingInputTypeEntity.valueOf(row.type.name),
            maxLength = row.maxLength
        )
        else -> throw IllegalArgumentException("Unknown setting row $row")
    }
}

package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormFieldEntity
import de.talnedex.musicnavigator.domain.model.Form
import de.talnedex.musicnavigator.domain.model.FormAction
import de.talnedex.musicnavigator.domain.model.FormField
import de.talnedex.musicnavigator.domain.model.FormFieldType

/**
 * Converts airable form entities into domain forms, turning every id into a path through
 * AirableBrowseMapper.
 */
object FormMapper {
    /**
     * Maps an airable form entity model to a domain model form.
     *
     * @return A Form object.
     */
    fun mapFormFromEntity(airableFormEntity: AirableFormEntity) = Form(
        path = AirableBrowseMapper.mapIdToPath(airableFormEntity.id),
        title = airableFormEntity.title,
        description = airableFormEntity.description,
        fields = airableFormEntity.fields.map { mapFormFieldFromEntity(it) },
        buttons = airableFormEntity.buttons.map { mapFormActionsFromEntity(it) }
    )

    /**
     * Maps an airable model form field to a domain model form field.
     *
     * @return A FormField object.
     */
    private fun mapFormFieldFromEntity(airableField: AirableFormFieldEntity) = FormField(
        path = AirableBrowseMapper.mapIdToPath(airableField.id),
        type = FormFieldType.valueOf(airableField.type.name),
        title = airableField.title,
        description = airableField.description,
        value = airableField.value,
        required = airableField.required,
        options = airableField.options
    )

    /**
     * Maps an airable model form actions to a domain model form actions.
     *
     * @return A FormAction object.
     */
    private fun mapFormActionsFromEntity(action: AirableActionEntity) = FormAction(
        path = AirableBrowseMapper.mapIdToPath(action.id),
        title = action.title,
        url = action.url
    )
}

/*
 * Converts forms in one direction only: the public mapFormToView hands each field and each button
 * to a private helper and collects the results in new lists.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.Form
import de.talnedex.musicnavigator.domain.model.FormAction
import de.talnedex.musicnavigator.domain.model.FormField
import de.talnedex.musicnavigator.presentation.model.FormActionView
import de.talnedex.musicnavigator.presentation.model.FormFieldTypeView
import de.talnedex.musicnavigator.presentation.model.FormFieldView
import de.talnedex.musicnavigator.presentation.model.FormView

/**
 * Maps a form (such as the search form of a source) to the view, keeping the order of fields,
 * buttons and select options.
 */
object FormViewMapper {

    fun mapFormToView(form: Form): FormView {
        return FormView(
            path = form.path,
            title = form.title,
            description = form.description,
            fields = form.fields.map { mapFieldToView(it) },
            buttons = form.buttons.map { mapActionToView(it) }
        )
    }

    /**
     * The field type is matched by constant name and throws IllegalArgumentException without a
     * view counterpart. Options, when present, are copied into a new LinkedHashMap, which iterates
     * in the source map's order; absent options stay null.
     */
    private fun mapFieldToView(field: FormField): FormFieldView {
        return FormFieldView(
            path = field.path,
            type = FormFieldTypeView.valueOf(field.type.name),
            title = field.title,
            description = field.description,
            value = field.value,
            required = field.required,
            options = field.options?.let { LinkedHashMap(it) }
        )
    }

    /**
     * Path, title and url are copied unchanged.
     */
    private fun mapActionToView(action: FormAction): FormActionView {
        return FormActionView(
            path = action.path,
            title = action.title,
            url = action.url
        )
    }
}

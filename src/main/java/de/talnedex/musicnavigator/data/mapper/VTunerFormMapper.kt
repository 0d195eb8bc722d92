/*
 * Builds the domain search form from a vTuner search form entity. Every path hangs off one prefix
 * built from the browse source's root and search paths. The single query field is a required text
 * input titled with the entity's textBox. Two buttons follow: go targets url and cancel targets
 * urlBackup.
 */
package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.browse.vtuner.VTunerBrowseSource
import de.talnedex.musicnavigator.data.model.vtuner.VTunerSearchFormEntity
import de.talnedex.musicnavigator.domain.model.Form
import de.talnedex.musicnavigator.domain.model.FormAction
import de.talnedex.musicnavigator.domain.model.FormField
import de.talnedex.musicnavigator.domain.model.FormFieldType

/**
 * Turns the vTuner search form into a domain form with one query field ("/q") and a submit
 * button ("/submit") that targets the search url.
 */
object VTunerFormMapper {
    /**
     * The form keeps this prefix as its own path, and the field and buttons append /q, /submit and
     * /cancel to it.
     */
    private const val PATH = "${VTunerBrowseSource.ROOT_PATH}${VTunerBrowseSource.SEARCH_PATH}"

    /**
     * The form's description and the field's description, value and options are always null; only
     * the captions and urls come from the entity.
     */
    fun mapFormFromEntity(form: VTunerSearchFormEntity) = Form(
        path = PATH,
        title = form.caption,
        description = null,
        fields = listOf(
            FormField(
                path = "$PATH/q",
                type = FormFieldType.TEXT,
                title = form.textBox,
                description = null,
                value = null,
                required = true,
                options = null
            )
        ),
        buttons = listOf(
            FormAction(path = "$PATH/submit", title = form.buttonGo, url = form.url),
            FormAction(path = "$PATH/cancel", title = form.buttonCancel, url = form.urlBackup)
        )
    )
}

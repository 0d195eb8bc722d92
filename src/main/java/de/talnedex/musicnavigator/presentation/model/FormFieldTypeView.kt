/*
 * Field kinds a FormFieldView can take through its type property.
 */
package de.talnedex.musicnavigator.presentation.model

enum class FormFieldTypeView { TEXT, PASSWORD, HIDDEN, SELECT }

/*
 * Lists the four kinds of input a FormField can be.
 */
package de.talnedex.musicnavigator.domain.model

enum class FormFieldType {
    TEXT,
    PASSWORD,
    HIDDEN,
    SELECT,
}

/*
 * Lists the four kinds a form field's type can take.
 */
package de.talnedex.musicnavigator.data.model.airable

enum class AirableFormFieldTypeEntity {
    TEXT,
    PASSWORD,
    HIDDEN,
    SELECT,
}

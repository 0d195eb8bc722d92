/*
 * Input kinds that a SettingInputView can take through its type field.
 */
package de.talnedex.musicnavigator.presentation.model

enum class SettingInputViewType {
    TEXT,
    PASSWORD
}

/*
 * Supplies the fixed, translated text row shown under the fast-connect switch, always at PATH and
 * never hidden.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse

import de.talnedex.musicnavigator.domain.model.SettingRowText
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import javax.inject.Inject

class FastConnectDescription @Inject constructor(
    private val translation: StringTranslation
) {
    fun getRow(): SettingRowText = SettingRowText(
        path = PATH,
        title = translation.get(StringTranslation.StringId.FAST_CONNECT_DESCRIPTION),
        isHidden = false
    )

    companion object {
        const val PATH = "app:fastConnect\\description"
    }
}

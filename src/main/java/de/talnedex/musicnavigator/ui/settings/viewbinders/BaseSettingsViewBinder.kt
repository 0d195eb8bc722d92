/*
 * Base holder for settings rows that dims and disables a chosen set of views together; the action
 * and description holders extend it.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

abstract class BaseSettingsViewBinder(view: View) : ViewBinder.ViewHolder(view) {

    companion object {

        const val ENABLED_ALPHA = 1.0f
        const val DISABLED_ALPHA = 0.35f
    }

    /**
     * Disabled sets alpha 0.35 and isEnabled false; otherwise 1.0 and enabled, so a recycled row
     * is fully restored.
     */
    fun applyAlpha(disabled: Boolean, viewsList: List<View>) {
        viewsList.forEach {
            it.alpha = if (disabled) DISABLED_ALPHA else ENABLED_ALPHA
            it.isEnabled = !disabled
        }
    }

}

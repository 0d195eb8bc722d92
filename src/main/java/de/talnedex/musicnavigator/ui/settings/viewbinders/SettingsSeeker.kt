/*
 * Wraps one seek-bar setting as a sticky-header list item that uses the setting_seeker_item
 * layout, carrying an optional change callback plus required callbacks for the start and the end
 * of a drag.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingSeekerView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsSeeker(
    val setting: SettingSeekerView,
    val action: ((SettingModelView) -> Unit)? = null,
    val onSeekerStart: (SettingSeekerView) -> Unit,
    val onSeekerStop: (SettingSeekerView) -> Unit
) : DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int {
        return R.layout.setting_seeker_item
    }
}

/*
 * Wraps one switcher setting as a list item using the setting_switcher_item layout, with an
 * optional action that receives a SettingModelView.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingSwitcherView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsSwitcher(val setting: SettingSwitcherView, val action: ((SettingModelView) -> Unit?)? = null) :
    DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int {
        return R.layout.setting_switcher_item
    }
}

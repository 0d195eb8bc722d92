/*
 * Wraps a SettingInfoView as a list entry laid out with setting_info_item; SettingsInfoViewBinder
 * reads its name and value.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingInfoView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsInfo(val settings: SettingInfoView): DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_info_item
}

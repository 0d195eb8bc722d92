/*
 * Wraps a SettingHeaderView as an entry of the sticky-header adapter's data list and has the
 * adapter inflate setting_header_item for it.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingHeaderView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsHeader(val setting: SettingHeaderView) : DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_header_item
}

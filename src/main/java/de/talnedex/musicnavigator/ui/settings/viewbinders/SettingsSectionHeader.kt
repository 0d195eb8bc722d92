/*
 * Wraps a SettingSectionView as a list entry using setting_section_header_item. It also marks the
 * entry sticky, so the adapter treats it as a sticky header.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingSectionView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsSectionHeader(val settings: SettingSectionView) : DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_section_header_item
    override fun shouldSticky() = true
}

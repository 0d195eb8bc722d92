/*
 * Adapter item that pairs an action setting with an optional click callback; it uses
 * setting_action_item, the same layout as SettingsActionViewBinder.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingActionViewBase
import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.ui.R
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsAction(val setting: SettingActionViewBase,
                     val action: ((SettingModelView) -> Unit)? = null): DataBean() {

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int = R.layout.setting_action_item
}

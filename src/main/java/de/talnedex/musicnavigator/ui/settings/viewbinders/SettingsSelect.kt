/*
 * Wraps one select-type setting as a list item using the setting_select_item layout, with an
 * optional click action and a function that takes a path and returns an Observable of string pairs
 * used to mark the selection.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.presentation.model.SettingSelectView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Observable
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsSelect(
    val setting: SettingSelectView,
    val action: ((SettingModelView) -> Unit?)? = null,
    val getInputValues: (String) -> Observable<Pair<String, String>>
) : DataBean() {
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int {
        return R.layout.setting_select_item
    }
}

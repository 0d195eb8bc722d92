/*
 * Adapter item for a folder setting that carries an optional click callback and a function mapping
 * a String to an Observable of string pairs; it uses setting_folder_item.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import de.talnedex.musicnavigator.presentation.model.SettingFolderView
import de.talnedex.musicnavigator.presentation.model.SettingModelView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Observable
import kotlin.Pair
import tellh.com.stickyheaderview_rv.adapter.DataBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class SettingsFolder(val setting: SettingFolderView,
                     val action: ((SettingModelView) -> Unit)? = null,
                     val getInputValues: (String) -> Observable<Pair<String, String>>): DataBean() {

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int = R.layout.setting_folder_item
}

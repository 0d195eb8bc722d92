/*
 * Renders SettingsInfo entries: bindView hands each item to the holder, which writes the info's
 * name and value into two text views, with no subscription or click handling.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsInfoViewBinder : ViewBinder<SettingsInfo, SettingsInfoViewBinder.SettingsInfoHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsInfoHolder?,
        position: Int,
        item: SettingsInfo?
    ) {
        // A null item throws here; a null holder skips binding.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsInfoHolder {
        return SettingsInfoHolder(view)
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?) = R.layout.setting_info_item

    class SettingsInfoHolder(view: View) : BaseSettingsViewBinder(view),
        LayoutContainer {
        override val containerView: View
            get() = itemView

        fun bind(item: SettingsInfo) {
            containerView.findViewById<TextView>(R.id.settingInfoTitle).text = item.settings.name
            // The value is set once per bind, so the row shows only what the item held at that
            // moment.
            containerView.findViewById<TextView>(R.id.settingInfoValue).text = item.settings.value
        }
    }
}

/*
 * Binds SettingsDescription items by writing the setting's name into the description text view.
 * bindView forwards each item to its holder. No dimming or click handling is applied, so
 * description rows are plain text whatever the setting holds.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsDescriptionViewBinder: ViewBinder<SettingsDescription, SettingsDescriptionViewBinder.SettingsDescriptionHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsDescriptionHolder?,
        position: Int,
        item: SettingsDescription?
    ) {
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsDescriptionHolder = SettingsDescriptionHolder(view)

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int = R.layout.setting_description_item

    class SettingsDescriptionHolder(override val containerView: View): BaseSettingsViewBinder(containerView),
        LayoutContainer {

        /**
         * Only the text is set on each bind, so a recycled row shows the new item's name.
         */
        fun bind(item: SettingsDescription) {
            containerView.findViewById<TextView>(R.id.settingDescriptionText).text = item.settings.name
        }

    }
}

/*
 * Renders SettingsHeader entries: bindView hands each item to the holder, which writes the
 * header's name into its title view and does nothing else.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsHeaderViewBinder : ViewBinder<SettingsHeader, SettingsHeaderViewBinder.SettingsHeaderHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsHeaderHolder?,
        position: Int,
        item: SettingsHeader?
    ) {
        // A null item throws here; a null holder skips binding.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsHeaderHolder {
        return SettingsHeaderHolder(view)
    }

    /**
     * This is the same layout that SettingsHeader reports for itself.
     */
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_header_item

    class SettingsHeaderHolder(view: View) : BaseSettingsViewBinder(view),
        LayoutContainer {
        override val containerView: View
            get() = itemView

        fun bind(item: SettingsHeader) {
            // There is no applyAlpha call or click handling here, unlike the folder and input
            // rows.
            containerView.findViewById<TextView>(R.id.settingHeaderTitle).text = item.setting.name
        }
    }
}

/*
 * Renders section headers: bindView passes each SettingsSectionHeader to the holder. The holder
 * sets the title, picks an icon from the section type, and hands the disabled flag with both views
 * to applyAlpha.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnedex.musicnavigator.presentation.model.SettingSectionViewType
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsSectionHeaderViewBinder : ViewBinder<SettingsSectionHeader, SettingsSectionHeaderViewBinder.SettingsHeaderHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsHeaderHolder?,
        position: Int,
        item: SettingsSectionHeader?
    ) {
        // A null item throws here; a null holder skips binding.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsHeaderHolder {
        return SettingsHeaderHolder(view)
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_section_header_item

    class SettingsHeaderHolder(view: View) : BaseSettingsViewBinder(view),
        LayoutContainer {
        override val containerView: View
            get() = itemView

        fun bind(item: SettingsSectionHeader) {
            containerView.findViewById<TextView>(R.id.settingHeaderTitle).text = item.settings.name
            // The icon comes from the type mapping below and is set on every bind, so a recycled
            // header never keeps an old icon.
            containerView.findViewById<ImageView>(R.id.sectionIcon)
                .setImageResource(item.settings.type.getImageForSectionType())

            applyAlpha(
                item.settings.disabled,
                listOf(
                    containerView.findViewById<TextView>(R.id.settingHeaderTitle),
                    containerView.findViewById<ImageView>(R.id.sectionIcon)
                )
            )
        }


        /**
         * A when expression with no else branch must cover every SettingSectionViewType, so a new
         * type fails to compile until it gets an icon here; AMPLIFIER shares DEVICE's icon and APP
         * shares OTHER's gear icon.
         */
        private fun SettingSectionViewType.getImageForSectionType() = when (this) {
            SettingSectionViewType.AMPLIFIER -> R.drawable.ic_device
            SettingSectionViewType.DEVICE -> R.drawable.ic_device
            SettingSectionViewType.OTHER -> R.drawable.ic_gear_settings
            SettingSectionViewType.SOURCE -> R.drawable.ic_other_sources
            SettingSectionViewType.APP -> R.drawable.ic_gear_settings
        }
    }
}

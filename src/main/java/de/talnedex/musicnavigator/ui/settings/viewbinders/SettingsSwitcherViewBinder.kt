/*
 * Binds SettingsSwitcher items into a sticky-header list: the adapter inflates
 * setting_switcher_item, wraps it in a SettingsSwitcherHolder, and bindView hands each item to
 * bind. bind fills the title and the switch, dims disabled rows through applyAlpha, and wires the
 * clicks. A tap on the row is forwarded to the switch unless the setting is disabled. A switch
 * click passes the item's action a copy of the setting that carries the switch's new checked
 * state.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.Switch
import android.widget.TextView

import de.talnedex.musicnavigator.ui.R

import kotlinx.android.extensions.LayoutContainer

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

public class SettingsSwitcherViewBinder: ViewBinder<SettingsSwitcher, SettingsSwitcherViewBinder.SettingsSwitcherHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsSwitcherHolder?,
        position: Int,
        item: SettingsSwitcher?
    ) {
        // A null holder is skipped, but a null item throws here.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsSwitcherHolder {
        return SettingsSwitcherHolder(
            view
        )
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int {
        return R.layout.setting_switcher_item
    }

    public class SettingsSwitcherHolder(view: View): BaseSettingsViewBinder(view), LayoutContainer {
        override val containerView: View
            get() = itemView

        public fun bind(item: SettingsSwitcher){
            containerView.findViewById<TextView>(R.id.settingSwitcherTitle).text = item.setting.name
            containerView.findViewById<Switch>(R.id.settingsSwitch).isChecked = item.setting.state
            applyAlpha(
                item.setting.disabled, listOf(
                    containerView.findViewById<TextView>(R.id.settingSwitcherTitle),
                    containerView.findViewById<Switch>(R.id.settingsSwitch)
                )
            )
            // Listeners are set again on every bind, so a recycled view reports only to the item
            // it currently shows.
            containerView.findViewById<Switch>(R.id.settingsSwitch).setOnClickListener {
                // The switch has already toggled when this listener runs, so isChecked gives the
                // new state; only a copy of the setting changes.
                item.action?.let { action-> action(
                    item.setting.copy(
                        state = containerView.findViewById<Switch>(R.id.settingsSwitch).isChecked
                    )
                ) }

            }
            itemView.setOnClickListener{
                if(!item.setting.disabled) {
                    // performClick toggles the switch and fires the listener above, so row taps
                    // and switch taps share one path.
                    containerView.findViewById<Switch>(R.id.settingsSwitch).performClick()
                }
            }
        }
    }
    
}

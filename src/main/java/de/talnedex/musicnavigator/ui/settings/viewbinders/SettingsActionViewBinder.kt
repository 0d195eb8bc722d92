/*
 * Binds SettingsAction items into rows with the setting name and an icon. bindView forwards to the
 * holder, which sets the title, dims the title and icon when the setting is disabled, and installs
 * a click listener that passes the setting to the item's action.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsActionViewBinder: ViewBinder<SettingsAction, SettingsActionViewBinder.SettingsActionHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsActionHolder?,
        position: Int,
        item: SettingsAction?
    ) {
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsActionHolder = SettingsActionHolder(view)

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?): Int = R.layout.setting_action_item

    class SettingsActionHolder(override val containerView: View): BaseSettingsViewBinder(containerView),
        LayoutContainer {

        fun bind(item: SettingsAction) {
            containerView.findViewById<TextView>(R.id.settingActionTitle).text = item.setting.name

            // Title and icon are dimmed together, so a disabled row looks inactive as a whole.
            applyAlpha(item.setting.disabled, listOf(containerView.findViewById<TextView>(R.id.settingActionTitle), containerView.findViewById<ImageView>(R.id.settingActionIcon)))

            containerView.setOnClickListener {
                // Disabled rows ignore clicks, even though the listener is still installed.
                if (item.setting.disabled) return@setOnClickListener

                // When the item has no action, a click does nothing.
                item.action?.invoke(item.setting)
            }
        }

    }
}

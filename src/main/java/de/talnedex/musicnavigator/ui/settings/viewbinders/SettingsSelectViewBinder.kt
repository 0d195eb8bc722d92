/*
 * Binds select-setting rows, where the title shows the setting's name, starts enabled according to
 * current, and a click passes the setting to the item's action. The holder then subscribes to the
 * item's input values and re-evaluates the enabled state on each emission, keeping one
 * subscription per holder.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder
import timber.log.Timber

class SettingsSelectViewBinder : ViewBinder<SettingsSelect, SettingsSelectViewBinder.SettingsSelectHolder>() {
    override fun bindView(adapter: StickyHeaderViewAdapter?, holder: SettingsSelectHolder?, position: Int, item: SettingsSelect?) {
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View) = SettingsSelectHolder(view)

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?) = R.layout.setting_select_item

    class SettingsSelectHolder(view: View) : BaseSettingsViewBinder(view), LayoutContainer {
        private var disposable: Disposable? = null
        override val containerView: View
            get() = itemView

        fun bind(item: SettingsSelect) {
            // Drops the subscription from the previous bind so a recycled row stops reacting to
            // the old item's stream.
            disposable?.dispose()
            val titleView = containerView!!.findViewById<TextView>(R.id.settingSelectTitle)
            with(item.setting) {
                titleView.text = name
                titleView.isEnabled = current
                itemView.setOnClickListener {
                    item.action?.invoke(item.setting)
                }
            }
            disposable =
                item.getInputValues(item.setting.path.substringBeforeLast("/")).subscribe(
                    {
                        Timber.d("bind: ${item.setting.path} value = $it")
                        with(item.setting) {
                            // The title is enabled only while the emitted pair's second value
                            // equals this setting's name.
                            containerView.findViewById<TextView>(R.id.settingSelectTitle).isEnabled =
                                name == it.second
                        }
                    }, {}, {})
        }
    }
}

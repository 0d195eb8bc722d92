/*
 * Renders SettingsInput entries: bindView passes each item to the holder, which disposes the
 * previous subscription, shows the name, hands the disabled flag and views to applyAlpha, and sets
 * a click handler. It first shows the item's own value. It then subscribes to the item's value
 * source with the full setting path and redraws on each emission. Password settings show a fixed
 * mask instead of the value.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.text.InputType
import android.view.View
import android.widget.TextView
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingInputViewType
import de.talnedex.musicnavigator.ui.R
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class SettingsInputViewBinder : ViewBinder<SettingsInput, SettingsInputViewBinder.SettingsInputHolder>() {
    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsInputHolder?,
        position: Int,
        item: SettingsInput?
    ) {
      holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View) = SettingsInputHolder(view)

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?) = R.layout.setting_input_item

    class SettingsInputHolder(view: View) : BaseSettingsViewBinder(view), LayoutContainer {

        private var disposable: Disposable? = null

        companion object{
            /**
             * The mask length is fixed, so the shown bullets never reflect the real value's
             * length.
             */
            const val PASSWORD_TEXT_LENGHT = 5
        }

        override val containerView: View
            get() = itemView

        fun bind(item: SettingsInput){
            disposable?.dispose()
            containerView.findViewById<TextView>(R.id.settingInputTitle).text = item.setting.name

            applyAlpha(
                item.setting.disabled,
                listOf(
                    containerView.findViewById<TextView>(R.id.settingInputTitle),
                    containerView.findViewById<TextView>(R.id.settingInputValue)
                )
            )

            itemView.setOnClickListener {
                if(item.setting.disabled)
                    return@setOnClickListener
                // The action gets a copy of the setting whose value is the displayed text; for a
                // password setting, that text is the five-bullet mask.
                item.action?.invoke(item.setting.copy(value = containerView.findViewById<TextView>(R.id.settingInputValue).text.toString()))
            }

            setValueText(item.setting)
            // Emissions go through setValueText too, so a password update still shows only the
            // mask; errors and completion are ignored.
            disposable = item.getInputValues.invoke(item.setting.path).subscribe({
                setValueText(item.setting.copy(value = it.second))
            },{},{})
        }

        private fun setValueText(setting: SettingInputView) {
            // Types other than TEXT and PASSWORD leave the value view as it is.
            when (setting.type) {
                SettingInputViewType.TEXT -> {
                    containerView.findViewById<TextView>(R.id.settingInputValue).text =
                        setting.value
                }
                SettingInputViewType.PASSWORD -> {
                    // It is set but never reset, so a recycled holder later bound to TEXT keeps it.
                    containerView.findViewById<TextView>(R.id.settingInputValue).setInputType(
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
                    containerView.findViewById<TextView>(R.id.settingInputValue).text =
                        "\u2022".repeat(PASSWORD_TEXT_LENGHT)
                }
                else -> {}
            }
        }
    }
}

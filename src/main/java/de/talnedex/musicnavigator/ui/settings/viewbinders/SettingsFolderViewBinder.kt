/*
 * Renders SettingsFolder entries in the sticky-header list: the adapter takes the layout and a
 * holder from this binder, then bindView hands the item to the holder. The holder shows the
 * setting's name and passes the disabled flag and its views to applyAlpha. When a value exists, it
 * shows that value and subscribes to updates for a shortened path. A holder keeps one
 * subscription, disposed at the start of every bind, so a recycled row stops taking values meant
 * for its previous setting.
 */
package de.talnedex.musicnavigator.ui.settings.viewbinders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnedex.musicnavigator.ui.R
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder
import timber.log.Timber

class SettingsFolderViewBinder : ViewBinder<SettingsFolder, SettingsFolderViewBinder.SettingsFolderViewHolder>() {

    override fun bindView(
        adapter: StickyHeaderViewAdapter?,
        holder: SettingsFolderViewHolder?,
        position: Int,
        item: SettingsFolder?
    ) {
        // A null item throws here; a null holder skips binding.
        holder?.bind(item!!)
    }

    override fun provideViewHolder(view: View): SettingsFolderViewHolder {
        return SettingsFolderViewHolder(view)
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter?)= R.layout.setting_folder_item

    class SettingsFolderViewHolder(view: View) : BaseSettingsViewBinder(view),
        LayoutContainer {
        override val containerView: View
            get() = itemView
        private var disposable: Disposable? = null

        fun bind(item: SettingsFolder) {
            disposable?.dispose()
            containerView.findViewById<TextView>(R.id.settingFolderTitle).text = item.setting.name

            applyAlpha(
                item.setting.disabled,
                listOf(
                    containerView.findViewById<TextView>(R.id.settingFolderTitle),
                    containerView.findViewById<ImageView>(R.id.settingsFolderIcon),
                    containerView.findViewById<TextView>(R.id.settingFolderValue)
                )
            )

            item.setting.value?.let {
                containerView.findViewById<TextView>(R.id.settingFolderValue).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.settingFolderValue).text = it
                // Keeps the first and last path segments: "a/b/c" gives "a/c", while a path
                // without a slash, "x", gives "x/x".
                val path =
                    item.setting.path.substringBefore("/") + "/" + item.setting.path.substringAfterLast(
                        "/"
                    )
                // Each emission's second element replaces the shown value; errors and completion
                // are ignored.
                disposable = item.getInputValues.invoke(path).subscribe({
                    Timber.d("bind: ${item.setting.path} value = ${it}")
                    containerView.findViewById<TextView>(R.id.settingFolderValue).text =
                        it.second
                }, { }, { })
            } ?: run {
                // Hiding the value view on null keeps a recycled row from showing another
                // setting's value.
                containerView.findViewById<TextView>(R.id.settingFolderValue).visibility =
                    View.GONE
            }


            itemView.setOnClickListener {
                if (item.setting.disabled)
                    return@setOnClickListener
                item.action?.invoke(item.setting)
            }
        }
    }
}

/*
 * Adapter for a single-selection list of networks, where selectedItem holds the chosen index or -1
 * for none. The selection changes in three ways: setItems keeps it on the same network name,
 * checkSelectedNetwork sets it by name, and row clicks toggle it and report the chosen network, or
 * null, to the callback registered with onNetworkSelect. Every change redraws the whole list so
 * each row rebinds its highlight.
 */
package de.talnedex.musicnavigator.ui.wlanwizard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import de.talnedex.musicnavigator.presentation.model.NetworkInfoView
import de.talnedex.musicnavigator.presentation.model.NetworkInterfaceViewType
import de.talnedex.musicnavigator.ui.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.wizard_network_item.*

class NetworksAdapter : RecyclerView.Adapter<NetworksAdapter.NetworkViewHolder>() {

    private val items: MutableList<NetworkInfoView> = mutableListOf()
    private var selectedItem: Int = -1
    private var onSelectNetworkAction: ((NetworkInfoView?) -> Unit)? = null

    // Replaces the whole list and keeps the selection on the network with the same name, if it is
    // still present.
    fun setItems(newItems: List<NetworkInfoView>) {
        val selectedName = items.getOrNull(selectedItem)?.name
        items.clear()
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }
        // Example: with "Home" selected at index 2 and a new list of Office, Home, the selection
        // moves to index 1; indexOfFirst gives -1 when the name is gone and the first match when
        // names repeat.
        selectedItem = if (selectedName == null) -1 else items.indexOfFirst { it.name == selectedName }
        notifyDataSetChanged()
    }

    fun checkSelectedNetwork(networkName: String) {
        // An unknown name yields -1 and so clears the selection.
        selectedItem = items.indexOfFirst { it.name == networkName }
        notifyDataSetChanged()
    }

    fun onNetworkSelect(action: (selected: NetworkInfoView?) -> Unit) {
        onSelectNetworkAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        return NetworkViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class NetworkViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.wizard_network_item, parent, false)
    ), LayoutContainer {

        override val containerView: View
            get() = itemView

        fun bind(item: NetworkInfoView, position: Int) {
            itemView.isSelected = position == selectedItem
            name.text = item.name

            icon.setImageResource(getNetworkIcon(item.type, item.strength))

            // The listener keeps the position and item from bind time; notifyDataSetChanged
            // rebinds every row, which sets fresh listeners with current positions.
            itemView.setOnClickListener {
                if (selectedItem != position) {
                    selectedItem = position
                    onSelectNetworkAction?.invoke(item)
                } else {
                    selectedItem = -1
                    onSelectNetworkAction?.invoke(null)
                }
                notifyDataSetChanged()
            }
        }

        @DrawableRes
        private fun getNetworkIcon(
            type: NetworkInterfaceViewType,
            strength: Int?
        ): Int =
            when (type) {
                NetworkInterfaceViewType.ETHERNET -> R.drawable.ic_ethernet
                NetworkInterfaceViewType.WLAN -> when {
                    // 66 matches this range first, so 34 to 66 give the middle icon, 67 to 100 the
                    // full one, and null or anything outside 34..100 the weakest.
                    strength in 34..66 -> R.drawable.ic_wlan66
                    strength in 66..100 -> R.drawable.ic_wlan100
                    else -> R.drawable.ic_wlan33
                }
                NetworkInterfaceViewType.OTHER -> R.drawable.ic_gear_settings
            }
    }
}

/*
 * Shows the device list fixed at construction, which cannot be changed later. Each bind marks the
 * connected row as selected, fills in the name and address, and starts a Glide load of the icon.
 * It also sets a click listener that passes that row's device to onDeviceClick. The holder keeps
 * no view references, so every bind looks its views up again.
 */
package de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.DeviceImageProvider

/**
 * Rows of the configured players: icon, name and address; the connected one is shown selected.
 */
class ConfiguredDevicesAdapter(
    private val devices: List<PlayerDeviceView>,
    private val onDeviceClick: (PlayerDeviceView) -> Unit
) : RecyclerView.Adapter<ConfiguredDevicesAdapter.ConfiguredDeviceHolder>() {

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfiguredDeviceHolder {
        return ConfiguredDeviceHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.configured_device_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ConfiguredDeviceHolder, position: Int) {
        val device = devices[position]
        // Every state other than CONNECTED clears the selection, which also resets recycled rows.
        holder.itemView.isSelected = device.connectionState == ConnectionStateView.CONNECTED
        holder.itemView.findViewById<TextView>(R.id.deviceName).text = device.friendlyName
        holder.itemView.findViewById<TextView>(R.id.deviceIp).text = device.ip
        val deviceIcon = holder.itemView.findViewById<ImageView>(R.id.deviceIcon)
        // As on the device selection, the icon comes from the player itself, else the default one.
        Glide.with(deviceIcon)
            .load("http://${device.ip}${device.iconUrl}")
            .apply(RequestOptions.errorOf(DeviceImageProvider.getDefaultIcon(device)))
            .into(deviceIcon)
        // Replaced on each bind, so a recycled row reports the device it now shows.
        holder.itemView.setOnClickListener { onDeviceClick(device) }
    }

    /**
     * Holds no fields, so onBindViewHolder calls findViewById each time.
     */
    class ConfiguredDeviceHolder(view: View) : RecyclerView.ViewHolder(view)
}

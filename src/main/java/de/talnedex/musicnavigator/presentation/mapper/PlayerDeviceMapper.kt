/*
 * Moves players between layers in both directions. On the way to the view it adds a default icon
 * derived from the model name, which mapFromView does not carry back.
 */
package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.DefaultDeviceIcon
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView

/**
 * Converts players between the domain and the view. The default icon is a view matter: a player
 * whose model name spells one of the DefaultDeviceIcon names gets that icon, any other the
 * general one.
 */
object PlayerDeviceMapper {

    fun mapToView(device: PlayerDevice): PlayerDeviceView {
        return PlayerDeviceView(
            uuid = device.uuid,
            ip = device.ip,
            friendlyName = device.friendlyName,
            modelName = device.modelName,
            modelDescription = device.modelDescription,
            modelNumber = device.modelNumber,
            manufacturer = device.manufacturer,
            iconUrl = device.iconUrl,
            smallIconUrl = device.smallIconUrl,
            defaultIcon = getDefaultIcon(device.modelName),
            setup = device.setup,
            connectionState = ConnectionStateView.valueOf(device.connectionState.name)
        )
    }

    /**
     * connectionState is matched by constant name and throws IllegalArgumentException without a
     * domain counterpart.
     */
    fun mapFromView(device: PlayerDeviceView): PlayerDevice {
        return PlayerDevice(
            uuid = device.uuid,
            ip = device.ip,
            friendlyName = device.friendlyName,
            modelName = device.modelName,
            modelDescription = device.modelDescription,
            modelNumber = device.modelNumber,
            manufacturer = device.manufacturer,
            iconUrl = device.iconUrl,
            smallIconUrl = device.smallIconUrl,
            setup = device.setup,
            connectionState = ConnectionState.valueOf(device.connectionState.name)
        )
    }

    /**
     * The model name is normalised before the comparison. For example, " ab cd " becomes "AB CD"
     * and then "AB_CD", which matches a constant of that name if one exists; no match yields
     * GENERAL. Only spaces are replaced, so names with other separators keep them.
     */
    private fun getDefaultIcon(modelName: String): DefaultDeviceIcon {
        // Kotlin's uppercase() ignores the device locale, so the result does not change with the
        // phone's language.
        val name = modelName.trim().uppercase().replace(' ', '_')
        return DefaultDeviceIcon.values().firstOrNull { it.name == name } ?: DefaultDeviceIcon.GENERAL
    }
}

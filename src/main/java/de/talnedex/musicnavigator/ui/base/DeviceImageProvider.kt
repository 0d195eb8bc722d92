/*
 * Maps a device's default icon setting to a drawable resource id, with the generic device drawable
 * for every value that has no image of its own.
 */
package de.talnedex.musicnavigator.ui.base

import de.talnedex.musicnavigator.presentation.model.DefaultDeviceIcon
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.R

object DeviceImageProvider {

    fun getDefaultIcon(device: PlayerDeviceView): Int {
        return when (device.defaultIcon) {
            DefaultDeviceIcon.CARUSO_TOUCH -> R.drawable.ic_device_caruso_touch
            DefaultDeviceIcon.CARUSO_R -> R.drawable.ic_device_caruso_r
            else -> R.drawable.ic_device
        }
    }

}

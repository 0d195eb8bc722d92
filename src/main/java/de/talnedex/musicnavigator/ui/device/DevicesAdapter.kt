/*
 * Feeds a ViewPager with one page per discovered player device, showing its name, IP and an icon
 * loaded by Glide from the device itself. setDevices replaces the list and notifies the pager, and
 * getDevice maps a page position back to its device. Each page view built in instantiateItem is
 * also returned as the page's key, which destroyItem and isViewFromObject rely on.
 */
package de.talnedex.musicnavigator.ui.device

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.talnedex.musicnavigator.presentation.model.PlayerDeviceView
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.base.DeviceImageProvider

class DevicesAdapter(private val context: Context, private val onItemClickAction: () -> Unit) : PagerAdapter() {

    private var devices: List<PlayerDeviceView> = emptyList()

    fun setDevices(newDevices: List<PlayerDeviceView>) {
        devices = newDevices
        // Makes the pager query getCount again for the new list.
        notifyDataSetChanged()
    }

    fun getDevice(position: Int): PlayerDeviceView {
        // Throws for a position outside the current list, such as a page index kept from before
        // setDevices.
        return devices[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.discovered_device_item, container, false)
        val device = devices[position]
        view.findViewById<TextView>(R.id.deviceName).text = device.friendlyName
        view.findViewById<TextView>(R.id.deviceIp).text = device.ip
        val deviceIcon = view.findViewById<ImageView>(R.id.deviceIcon)
        // The URL is the device IP followed directly by iconUrl, with nothing inserted between
        // them; if the load fails, the device's default icon is shown.
        Glide.with(deviceIcon)
                .load("http://${device.ip}${device.iconUrl}")
                .apply(RequestOptions.errorOf(DeviceImageProvider.getDefaultIcon(device)))
                .into(deviceIcon)
        view.setOnClickListener {
            // The callback receives no position or device, so the click itself does not say which
            // page was tapped.
            onItemClickAction()
        }

        // PagerAdapter requires instantiateItem to add the page to the container itself.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Obj is the view returned by instantiateItem, so the cast holds.
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount() = devices.size
}
